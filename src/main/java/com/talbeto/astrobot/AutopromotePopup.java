/*
 * Builds a dialog advertising an AutoPromote message, filling in its title, text and optional
 * image, and displays it only when showPopupWindow is called. Each of the two buttons dismisses
 * the dialog and then reports to the listener: close for the refusal, or go with the message's
 * store value for the download.
 */
package com.talbeto.astrobot;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class AutopromotePopup {
    private final Activity callerActivity;
    private final PopupAutopromotionListener listener;
    private final View popupView;

    AlertDialog dialog;

    public AutopromotePopup(Activity callerActivity, final AutoPromote.message messageAuto, final PopupAutopromotionListener listener) {
        this.callerActivity = callerActivity;
        this.listener = listener;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(callerActivity);
        // Back presses and outside taps cannot close the dialog; only the two buttons do.
        dialogBuilder.setCancelable(false);
        LayoutInflater layoutInflater = (LayoutInflater) callerActivity.getLayoutInflater();
        popupView = layoutInflater.inflate(R.layout.contentdialog_autopromote, null);
        dialogBuilder.setView(popupView);

        dialog = dialogBuilder.create();

        TextView lblTitolo = popupView.findViewById(R.id.lblTitolo);
        TextView lblDescrizione = popupView.findViewById(R.id.lblDescrizione);

        ImageView imgAdvert = popupView.findViewById(R.id.imgAdvert);

        Button bttnNo = popupView.findViewById(R.id.bttnNo);
        Button bttnDownload = popupView.findViewById(R.id.bttnDownload);

        lblTitolo.setText(messageAuto.title);
        lblDescrizione.setText(messageAuto.message);
        if (messageAuto.imageBmp != null) {
            int intrinsicWidth = messageAuto.imageBmp.getWidth();
            int intrinsicHeight = messageAuto.imageBmp.getHeight();
            // The cast makes this a float division; an image 400 wide and 300 high gives 0.75.
            float aspectRatio = (float) intrinsicHeight/intrinsicWidth;
            // The layout's width and height are treated as pixel sizes. The height first follows
            // the width through the ratio; if it exceeds the layout height, the height is capped
            // and the width shrunk instead. With a 300 by 200 layout, a 400 by 300 image gives
            // height 225, which is over 200, so the height becomes 200 and the width 266.
            float widthDefault = imgAdvert.getLayoutParams().width;
            float heightLimite = imgAdvert.getLayoutParams().height;
            imgAdvert.getLayoutParams().height = (int) (widthDefault * aspectRatio);
            if (imgAdvert.getLayoutParams().height>heightLimite){
                imgAdvert.getLayoutParams().height = (int) (heightLimite);
                imgAdvert.getLayoutParams().width = (int) (heightLimite / aspectRatio);
            }
            imgAdvert.setImageBitmap(messageAuto.imageBmp);
        }


        bttnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When the listener is null, the button only dismisses the dialog.
                if (listener != null) listener.close();
            }
        });
        bttnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.go(messageAuto.store);
            }
        });

    }
    public void showPopupWindow(){
        dialog.show();
    }
    /**
     * Decodes the bytes, scales them to the given width and height without filtering, re-encodes
     * the result as PNG, then recycles the bitmaps.
     */
    private byte[] getScaledImage(byte[] imageByteArray, int wheight, int hheight) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        int intrinsicWidth = bitmap.getWidth();
        int intrinsicHeight = bitmap.getHeight();

        Bitmap resized = Bitmap.createScaledBitmap(bitmap, wheight, hheight, false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
        byte[] byteArray = stream.toByteArray();
        // createScaledBitmap can return the source bitmap when the size is unchanged, so this
        // check keeps one bitmap from being recycled twice.
        if(resized!=bitmap){
            resized.recycle();
        }
        bitmap.recycle();
        return byteArray;
    }

    public interface PopupAutopromotionListener {
        void go(String store);       //riscontro corretto
        void close();       //riscontro corretto
    }

}
