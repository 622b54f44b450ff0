package com.fenbenor.zhimashanghu.utils;

import android.graphics.Bitmap;

/**
 * Shrinks photos before they are uploaded.
 */
public class ImageCompressUtil {

    /**
     * Scales the bitmap down, keeping its proportions, until it fits in targetWidth x
     * targetHeight. A bitmap that already fits is returned as it is.
     */
    public static Bitmap compressBySize(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) targetWidth / width, (float) targetHeight / height);
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
