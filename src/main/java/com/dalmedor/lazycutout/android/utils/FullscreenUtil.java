package com.dalmedor.lazycutout.android.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Status bar handling for the single activity. Call on the main thread.
 */
public class FullscreenUtil {
    /**
     * Paints the status bar with a colour such as "#E563D9" (Color.parseColor format) and picks
     * dark icons on a light colour and light icons on a dark one.
     */
    public static void setStatusBarBackgroundColor(Activity activity, String colorHex) {
        int color = Color.parseColor(colorHex);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(color) > 0.5);
    }

    /**
     * Lets the layer fill the whole window under the status bar: no action bar, status bar kept.
     * The layer's views need no change for that.
     */
    public static void setFullScreenWithStatusBar(AppCompatActivity activity, ViewBinding binding) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
