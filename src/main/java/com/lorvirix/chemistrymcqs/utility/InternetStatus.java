/*
 * Reports whether the device has a network that is both active and connected, asking the system
 * ConnectivityManager again on each isOnline call. getInstance builds a new object on every call,
 * and that object holds only the service.
 */
package com.lorvirix.chemistrymcqs.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class InternetStatus {

    private final ConnectivityManager connectivityManager;

    private InternetStatus(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static InternetStatus getInstance(Context context) {
        return new InternetStatus(context);
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
