/*
 * Describes one picker cell: its kind, file path, display name, content Uri, a decoded thumbnail
 * Bitmap and the click handler for the cell, each set through a setter.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

/**
 * One cell of the gallery picker: the camera tile (create) or a gallery image (normal).
 */
public class PhotoItem {

    /**
     * Only two kinds exist, and the type decides whether the cell is the camera tile or an image
     * from the gallery.
     */
    public enum PhotoItemType {
        normal,         // 相册图片
        create          // 拍照
    }

    /**
     * Null until setType runs, and a switch on a null enum throws NullPointerException, so every
     * item needs its type set.
     */
    private PhotoItemType type;
    private String path;
    private String displayName;
    private Uri uri;
    /**
     * Holds the decoded Bitmap itself, so each item keeps its thumbnail in memory for as long as
     * the item is referenced.
     */
    private Bitmap thumbnails;
    /**
     * Handler for taps on the cell; it stays null until setClickListener runs.
     */
    private View.OnClickListener clickListener;

    public PhotoItemType getType() {
        return type;
    }

    public void setType(PhotoItemType type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Bitmap thumbnails) {
        this.thumbnails = thumbnails;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
