package com.zalrofen.moreshopping.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * True for null or for a value whose text is empty.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * True when s is exactly len digits.
     */
    public static boolean isNumber(String s, int len) {
        return s != null && s.matches("\\d{" + len + "}");
    }

    /**
     * Two decimal places, rounded half up: 12.5 gives "12.50".
     */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDNum(double num) {
        return formatPrice(num);
    }

    public static String formatMoney(double money) {
        return formatPrice(money);
    }

    /**
     * Reformats a number given as text with two decimals; empty text gives "" and other
     * non-numbers come back unchanged.
     */
    public static String formatPrice2(String price) {
        if (isEmpty(price)) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Keeps only the Chinese characters.
     */
    public static String clearNotChinese(String s) {
        return s.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }
}
