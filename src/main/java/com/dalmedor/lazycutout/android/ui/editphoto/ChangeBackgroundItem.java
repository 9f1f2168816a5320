/*
 * Holds one swatch entry for ChangeBackgroundAdapter: an optional color string, a click listener,
 * and a type that tells the adapter whether to paint the color or show the gallery or reset image.
 * All three fields start null and change only through their setters.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import com.dalmedor.lazycutout.android.model.OnChangeBackgroundItemClickListener;

public class ChangeBackgroundItem {
    private String colorStr;
    private OnChangeBackgroundItemClickListener onClickListener;

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public OnChangeBackgroundItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnChangeBackgroundItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ChangeBackgroundItemType getType() {
        return type;
    }

    public void setType(ChangeBackgroundItemType type) {
        this.type = type;
    }

    private ChangeBackgroundItemType type;

    public static enum ChangeBackgroundItemType {
        GALLERY, RESET, NORMAL
    }
}
