/*
 * Converts between dp and pixels and reads the screen size from the application's display metrics.
 * AppGlobals supplies those metrics on every call, so the application object must exist before any
 * of these methods runs.
 */
package com.example.nicholas.a6hifi.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.example.nicholas.a6hifi.AppGlobals;

public class PixUtils {

    public static int dp2px(int dp) {
        float density = AppGlobals.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(float dp) {
        float density = AppGlobals.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        Resources resources = AppGlobals.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        Resources resources = AppGlobals.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 像素转dip
     */
    public static int px2dip(float pxValue) {
        float density = AppGlobals.getApplication().getResources().getDisplayMetrics().density;
        // This is the inverse of dp2px with the same rounding, e.g. 28 px at density 2.75 gives
        // 10.18 + 0.5, truncated to 10.
        return (int) (pxValue / density + 0.5f);
    }

}
