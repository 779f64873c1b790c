package com.example.nicholas.a6hifi.common;

import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * The largest power of two that still leaves both sides at least the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
