/*
 * fetchSvgIntoDB reads every byte behind a URL on a new thread and passes them to the callback on
 * that same thread. fromstreamSvg parses an SVG stream and shows it in an ImageView as a
 * PictureDrawable. The two methods share no state.
 */
package com.talbeto.astrobot.natale;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** The natal wheel as SVG: downloaded for the profile's row, and drawn into a view. */
public class SharpUtils {

    /**
     * gotSvg runs on the download thread and not on the main thread, so an implementation that
     * updates views has to post that work to the main thread.
     */
    public interface sharpCallbackInfo {
        void gotSvg(byte[] bytesSvg);
    }

    /** Downloads the SVG at url on a worker thread and hands its bytes to the callback. */
    public static void fetchSvgIntoDB(Context context, String url, sharpCallbackInfo callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream. It returns 0 only for an empty buffer,
                // which never happens with 8192 bytes, so the loop ends only at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                // The callback gets the bytes only after the whole body is read. On an IOException
                // it is never called and only a log line is written.
                callback.gotSvg(out.toByteArray());
            } catch (IOException e) {
                Log.e("com.talbeto.astrobot.api", "wheel download failed " + e);
            }
        }).start();
    }

    public static void fromstreamSvg(Context context, InputStream stream, ImageView view) {
        try {
            SVG svg = SVG.getFromInputStream(stream);
            // Drawing a Picture is not supported with hardware acceleration on older Android
            // versions, so the view draws in software.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
        } catch (SVGParseException e) {
            Log.e("com.talbeto.astrobot.api", "wheel not drawn " + e);
        }
    }
}
