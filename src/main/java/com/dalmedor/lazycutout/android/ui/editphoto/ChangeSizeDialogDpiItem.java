/*
 * Plain holder for one DPI choice: name, selected flag and click listener are each set and read
 * through their own accessors, with no checks.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.OnChangeSizeDialogDpiItemClickedListener;

/**
 * One DPI choice in the change-size dialog.
 */
public class ChangeSizeDialogDpiItem {
    private String name;
    /**
     * False until set; keeping a single choice selected among several is left to the caller.
     */
    private boolean selected;
    private OnChangeSizeDialogDpiItemClickedListener clickedListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnChangeSizeDialogDpiItemClickedListener getClickedListener() {
        return clickedListener;
    }

    public void setClickedListener(OnChangeSizeDialogDpiItemClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }
}
