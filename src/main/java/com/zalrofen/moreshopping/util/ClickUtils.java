package com.zalrofen.moreshopping.util;

/**
 * Despite the name, isFastClick is true when the click is allowed (FastClick says the opposite).
 */
public class ClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when at least MIN_DELAY_TIME ms passed since the last allowed click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
