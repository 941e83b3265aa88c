/*
 * Copies what a laid-out view draws into a new ARGB_8888 bitmap of the view's size.
 */
package com.zalrofen.moreshopping.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截图工具
 */
public class ScreenshotUtils {

    /**
     * 把已布局的 view 画到一张同尺寸的 Bitmap 上。
     */
    public static Bitmap screenshot(View view) {
        // A view with zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
