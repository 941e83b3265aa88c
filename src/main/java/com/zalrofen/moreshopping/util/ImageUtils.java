/*
 * Draws a filled circle, then draws the bitmap on top with SRC_IN so only pixels inside the circle
 * remain. The result is a square with the shorter side's length and transparent corners.
 */
package com.zalrofen.moreshopping.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

public class ImageUtils {

    /**
     * Crops the bitmap to a centred circle; uri (where the picture came from) is not needed.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = Math.min(width, height);
        // ARGB_8888 has an alpha channel, which the transparent area outside the circle needs.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer side: a 200x100 bitmap gives size 100 and is drawn at
        // x = -50, cutting 50 px off each side.
        canvas.drawBitmap(bitmap, (size - width) / 2f, (size - height) / 2f, paint);
        return output;
    }
}
