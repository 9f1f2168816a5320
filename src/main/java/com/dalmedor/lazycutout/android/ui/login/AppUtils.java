/*
 * Static helpers that convert between dp and px with the display density, and read the screen's
 * pixel width and height from the WindowManager.
 */
package com.dalmedor.lazycutout.android.ui.login;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    public static int dp2px(Context context, float dpValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28. If reading the density throws, the input is returned truncated.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // The reverse rounding: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取手机屏幕像素宽
     */
    public static int getPhoneWidthPixels(Context context) {
        int w = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager, dm keeps its freshly constructed zero metrics, so the result is
        // 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        w = dm.widthPixels;

        return w;
    }

    public static int getPhoneHeightPixels(Context context) {
        int h = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        h = dm.heightPixels;

        return h;
    }
}
