package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

/**
 * Watches the phone's network for the SDK (QvOpenSDK.setNetworkWatch).
 */
public class NetUtil {

    public interface CallBack {
        void isAvailable(boolean isAvailable);
    }

    /**
     * Tells callBack true when a network with internet comes up, and on each loss whether another
     * one is still connected. Calls come on the system's connectivity thread.
     */
    public static void bindNetState(Context context, CallBack callBack) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                callBack.isAvailable(true);
            }

            @Override
            public void onLost(Network network) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                callBack.isAvailable(info != null && info.isConnected());
            }
        });
    }
}
