package com.zalrofen.moreshopping.util;

public class FastClick {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when the click comes within MIN_DELAY_TIME ms of the last accepted one and should be
     * dropped.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
