// Stand-in for Stetho's LogUtil (com.facebook.stetho.common), written from this app's callers.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
