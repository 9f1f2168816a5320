/*
 * Holds one size option's label, its two icon resource ids and its selected flag, all unset (null,
 * 0, false) until the setters run after the default constructor.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

/**
 * One size choice in the size toolbar ("原图", "3:4", "自定义"...), with its normal and selected icons.
 */
public class ToolbarChangeSizeItem {
    private String name;
    private int resId;
    /**
     * Icon id for the chosen state; together with selected it decides which of the two icons
     * applies.
     */
    private int selectedResId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getSelectedResId() {
        return selectedResId;
    }

    public void setSelectedResId(int selectedResId) {
        this.selectedResId = selectedResId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only stores the flag; nothing in this class keeps a single option selected at a time.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
