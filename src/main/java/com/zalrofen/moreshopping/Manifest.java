/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class.
 */
package com.zalrofen.moreshopping;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalrofen.moreshopping.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zalrofen.moreshopping.permission.MIPUSH_RECEIVE";
    }
}
