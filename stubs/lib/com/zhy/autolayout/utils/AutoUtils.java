// Stand-in for AutoLayout (com.zhy.autolayout), written from this app's callers.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * Sizes are kept as laid out; the stand-in does no screen scaling.
     */
    public static void autoSize(View view) {
    }
}
