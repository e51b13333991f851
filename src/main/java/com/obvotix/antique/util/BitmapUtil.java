package com.obvotix.antique.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 地图图标着色工具类
 */
public class BitmapUtil {

    /**
     * Returns a copy whose non-transparent pixels all take the colour (e.g. "#ff0000"); the alpha
     * of each pixel is kept.
     */
    public static Bitmap convertBitmapColor(Bitmap bitmap, String color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Returns a copy of the same size filled with the background colour, the bitmap drawn on top.
     */
    public static Bitmap setBitmapBackground(Bitmap bitmap, String backgroundColor) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor(backgroundColor));
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
