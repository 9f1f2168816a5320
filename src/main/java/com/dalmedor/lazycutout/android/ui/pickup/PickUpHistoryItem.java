/*
 * Holds one history entry: an id, a PNG URL, a thumbnail URL, a date string and an optional click
 * callback, all through plain getters and setters. PickUpPhotoHistoryAdapter loads pngUrl into the
 * cell and calls the callback with this item when the cell is tapped.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import com.dalmedor.lazycutout.android.model.OnHistoryItemClicked;

public class PickUpHistoryItem {
    private int id;
    private String pngUrl;
    private String thumburl;
    private String date;
    /**
     * When this is null the adapter makes the cell unclickable. It is checked on every bind.
     */
    private OnHistoryItemClicked onHistoryItemClicked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPngUrl() {
        return pngUrl;
    }

    public void setPngUrl(String pngUrl) {
        this.pngUrl = pngUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public OnHistoryItemClicked getOnHistoryItemClicked() {
        return onHistoryItemClicked;
    }

    public void setOnHistoryItemClicked(OnHistoryItemClicked onHistoryItemClicked) {
        this.onHistoryItemClicked = onHistoryItemClicked;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
