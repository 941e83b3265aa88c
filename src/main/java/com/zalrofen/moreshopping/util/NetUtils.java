/*
 * Checks connectivity through the application context, so callers need not pass a Context.
 */
package com.zalrofen.moreshopping.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrofen.moreshopping.base.MyApplication;

public class NetUtils {

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkReachable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unreachable; an active network must also
        // report itself connected.
        return info != null && info.isConnected();
    }
}
