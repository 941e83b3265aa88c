/*
 * Empties the app cache depth first, so each folder's contents are deleted before the folder
 * itself.
 */
package com.zalrofen.moreshopping.util;

import android.content.Context;

import java.io.File;

public class CleanUtils {

    /**
     * Deletes everything inside the app's internal cache directory.
     */
    public static void cleanInternalCache(Context context) {
        // The cache directory itself is kept; only what it contains is deleted.
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a plain file, which ends the recursion there.
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
