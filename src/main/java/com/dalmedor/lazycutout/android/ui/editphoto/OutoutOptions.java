package com.dalmedor.lazycutout.android.ui.editphoto;

/**
 * Export offset of a person layer on the background bitmap, in pixels.
 */
public class OutoutOptions {
    private int left;
    private int top;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
