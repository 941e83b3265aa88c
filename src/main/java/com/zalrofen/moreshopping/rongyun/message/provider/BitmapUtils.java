package com.zalrofen.moreshopping.rongyun.message.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Saves the bitmap as fileName.jpg in Constans.CAMERA_PATH and returns its absolute path, or
     * null when it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Constans.CAMERA_PATH);
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("BitmapUtils", "saveBitmap: " + e);
            return null;
        }
    }
}
