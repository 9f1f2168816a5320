package com.dalmedor.lazycutout.android.ui.dashboard;

/**
 * One feature entry of the dashboard menu. The adapter matches the action by resId.
 */
public class DashboardMenuItem {
    private int resId;
    private String name;

    public DashboardMenuItem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
