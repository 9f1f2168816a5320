/*
 * Plain holder for one unit choice, shaped like the DPI item: name, selected flag and click
 * listener each have a getter and setter and no checks.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.OnChangeSizeDialogUnitItemClickedListener;

/**
 * One unit choice in the change-size dialog.
 */
public class ChangeSizeDialogUnitItem {
    private String name;
    private boolean selected;
    /**
     * Null until setClickedListener is called; this class only stores the listener and never
     * invokes it.
     */
    private OnChangeSizeDialogUnitItemClickedListener clickedListener;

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

    public OnChangeSizeDialogUnitItemClickedListener getClickedListener() {
        return clickedListener;
    }

    public void setClickedListener(OnChangeSizeDialogUnitItemClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }
}
