/*
 * Adds up file lengths recursively, then prints the total in the largest unit it reaches, using
 * steps of 1024 and two decimals.
 */
package com.zalrofen.moreshopping.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * Size of a file or of everything under a directory, as text in B, KB, MB or GB.
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path, so that file's length is used,
        // which is 0 when the path does not exist.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Under 1024 there are no decimals, e.g. "512B". 1536 is not under 1024, so 1536/1024.0 =
        // 1.5 prints as "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
