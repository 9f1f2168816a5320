package com.dalmedor.lazycutout.android.ui.editphoto.filter;

/**
 * One filter in the filter menu: icon resource, label and whether it is the chosen one.
 */
public class FilterMenuItem {
    private int resId;
    private String name;
    private boolean selected;

    public FilterMenuItem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
