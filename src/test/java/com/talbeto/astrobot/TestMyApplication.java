package com.talbeto.astrobot;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as a device starts it, for the start and every test. Robolectric does not run the
 * manifest's providers, so they are started here, before MyApplication.onCreate, as Android would.
 * It also gives the host what a device has: connected WIFI and MOBILE networks that carry their
 * type names (Robolectric's have none, and PageNatale.hasInternetConnection reads them), and media
 * info for the app's sounds (Robolectric's MediaPlayer.create returns null without it, as for the
 * card draw's sound).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        ConnectivityManager connessioni = getSystemService(ConnectivityManager.class);
        shadowOf(connessioni).setNetworkInfo(ConnectivityManager.TYPE_WIFI, rete(ConnectivityManager.TYPE_WIFI, "WIFI"));
        NetworkInfo mobile = rete(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        shadowOf(connessioni).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connessioni).setActiveNetworkInfo(mobile);
        ShadowMediaPlayer.setMediaInfoProvider(suono -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talbeto.astrobot.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talbeto.astrobot.androidx-startup");
        super.onCreate();
    }

    private static NetworkInfo rete(int tipo, String nome) {
        NetworkInfo rete = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(rete, "mTypeName", nome);
        return rete;
    }
}
