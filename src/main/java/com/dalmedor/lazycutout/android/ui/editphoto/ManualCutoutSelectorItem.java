package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;

import com.dalmedor.lazycutout.android.model.OnManualCutoutSelectorClicked;

/**
 * One person thumbnail in the layer selector. A tap reports the item's sort to its listener.
 */
public class ManualCutoutSelectorItem {
    /**
     * The bitmap reference is stored as given, not copied.
     */
    private Bitmap bitmap;
    /**
     * Value the adapter passes to the click callback when this thumbnail is tapped.
     */
    private int sort;
    private boolean selected;
    /**
     * Null means a tap does nothing; the adapter checks for null before calling it.
     */
    private OnManualCutoutSelectorClicked onManualCutoutSelectorClicked;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnManualCutoutSelectorClicked getOnManualCutoutSelectorClicked() {
        return onManualCutoutSelectorClicked;
    }

    public void setOnManualCutoutSelectorClicked(OnManualCutoutSelectorClicked onManualCutoutSelectorClicked) {
        this.onManualCutoutSelectorClicked = onManualCutoutSelectorClicked;
    }
}
