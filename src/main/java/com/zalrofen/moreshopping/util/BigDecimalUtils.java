/*
 * Each double goes through BigDecimal.valueOf, which reads its shortest decimal text. The
 * operation is done exactly, and the result is turned back into a double.
 */
package com.zalrofen.moreshopping.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles, e.g. add(0.1, 0.2) is 0.3.
 */
public class BigDecimalUtils {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * The product itself is exact, but turning it back into a double can round it once more.
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Rounds half up to scale decimal places.
     */
    public static double round(double v, int scale) {
        // For example, round(2.345, 2) gives 2.35 under HALF_UP; a negative scale rounds to tens,
        // hundreds and so on.
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
