/*
 * Mutable record of one history cell: a numeric id, the image address and a date, plus the
 * edit-mode and selection flags and the tap callback, each filled through its setter after the
 * default constructor.
 */
package com.dalmedor.lazycutout.android.ui.history;

/**
 * One cell of the cut-out history. In edit mode a tap goes to onHistoryItemClicked and toggles
 * selected.
 */
public class HistoryItem {
    private int id;
    private String pngUrl;
    private String date;
    /**
     * editable and selected are separate fields, so setting editable to false leaves selected as
     * it was.
     */
    private boolean editable;
    private boolean selected;
    /**
     * Null until setOnHistoryItemClicked runs, so any code that calls it on a tap must check for
     * null first.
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

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnHistoryItemClicked getOnHistoryItemClicked() {
        return onHistoryItemClicked;
    }

    public void setOnHistoryItemClicked(OnHistoryItemClicked onHistoryItemClicked) {
        this.onHistoryItemClicked = onHistoryItemClicked;
    }
}
