package com.dalmedor.lazycutout.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes from the 375 x 812 design scaled to this screen: dip2pxW by the screen width, dip2pxH by
 * the screen height, so a layout keeps its proportions on every phone.
 */
public class DensityUtil {
    private static final float DESIGN_WIDTH = 375f;
    private static final float DESIGN_HEIGHT = 812f;

    public static float dip2pxW(Context context, float dpValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dpValue * dm.widthPixels / DESIGN_WIDTH;
    }

    public static float dip2pxH(Context context, float dpValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dpValue * dm.heightPixels / DESIGN_HEIGHT;
    }

    /**
     * The density bucket of this screen ("ldpi" … "xxxhdpi"), the name the resource folders and
     * the template list use.
     */
    public static String getResolution(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
