/*
 * Forwards to android.util.Log. String.valueOf turns a null message into "null", so Log is never
 * handed null.
 */
package com.zalrofen.moreshopping.util;

import android.util.Log;

public class LogUtils {

    /**
     * Logcat cuts longer lines.
     */
    private static final int MAX_LENGTH = 2000;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a long message in pieces of MAX_LENGTH characters.
     */
    public static void longLogd(String tag, String msg) {
        String text = String.valueOf(msg);
        // For example, a 4500-character message is logged as 0–2000, 2000–4000 and 4000–4500; an
        // empty message logs nothing.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
