package com.zalrofen.moreshopping.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats a millisecond timestamp in the device's time zone.
     */
    public static String formatUTC(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * True when the date start (year-month-day, padding optional) is later than end; false also
     * when either cannot be read.
     */
    public static boolean isDateOneBigger(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return format.parse(start).after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
