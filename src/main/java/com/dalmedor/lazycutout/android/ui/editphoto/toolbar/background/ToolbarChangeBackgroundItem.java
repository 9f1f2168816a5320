/*
 * Holds one background choice: its kind, an optional color string, a selected flag and a click
 * listener, all set by the caller and read by the adapter during binding and clicks.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.background;

import com.dalmedor.lazycutout.android.model.OnChangeBackgroundItemClickListener;

public class ToolbarChangeBackgroundItem {

    /**
     * GALLERY and RESET cells draw fixed images. Only NORMAL cells draw colorStr and take part in
     * color matching when a cell is clicked.
     */
    public enum ChangeBackgroundItemType {
        GALLERY,         //0-从相册获取
        RESET,           //1-重置
        NORMAL           //2-常规item
    }

    boolean selected = false;
    private String colorStr;
    private OnChangeBackgroundItemClickListener onClickListener;
    private ChangeBackgroundItemType type;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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
}
