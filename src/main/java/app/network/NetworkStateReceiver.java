package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Follows the device's connectivity broadcasts and tells its listeners: showLoading when the
 * network is there, hideLoading when it is gone.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {

    /** What a screen does when the network comes or goes. */
    public interface LoadingCallbacks {
        void showLoading();

        void hideLoading();
    }

    public final ArrayList<LoadingCallbacks> listeners = new ArrayList<>();

    /** Null until the first broadcast arrives. */
    public Boolean isConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        isConnected = network != null && network.isConnected();
        for (LoadingCallbacks listener : new ArrayList<>(listeners)) {
            if (isConnected) {
                listener.showLoading();
            } else {
                listener.hideLoading();
            }
        }
    }
}
