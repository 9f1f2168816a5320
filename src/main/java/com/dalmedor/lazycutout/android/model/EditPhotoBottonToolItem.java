package com.dalmedor.lazycutout.android.model;

import android.view.View;

/**
 * One button of the editor's bottom tool bar: label, icon and click listener (may be null).
 */
public class EditPhotoBottonToolItem {
    private String name;
    private int iconResId;
    private View.OnClickListener onClickListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
