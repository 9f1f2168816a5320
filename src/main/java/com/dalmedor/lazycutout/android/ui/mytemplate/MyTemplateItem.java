/*
 * Mutable record for one saved work: the ids and two image addresses under snake_case names such
 * as templet_id, plus the edit-mode and selection flags and a tap callback, all filled through
 * setters.
 */
package com.dalmedor.lazycutout.android.ui.mytemplate;

/**
 * One saved work in My works. effect_url holds the work's full image, thumb_url its thumbnail.
 */
public class MyTemplateItem {
    private int id;
    private int templet_id;
    private String effect_url;
    private String thumb_url;
    /**
     * editable and selected are separate flags; setting editable to false does not clear selected,
     * so the selection stays as it was.
     */
    private boolean editable;
    private boolean selected;
    /**
     * Null until setOnMyTemplateItemClicked runs, so any code that calls it on a tap must check
     * for null first.
     */
    private OnMyTemplateItemClicked onMyTemplateItemClicked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTemplet_id(int templet_id) {
        this.templet_id = templet_id;
    }

    /**
     * effect_url and thumb_url both stay null until their setters run.
     */
    public String getEffect_url() {
        return effect_url;
    }

    public void setEffect_url(String effect_url) {
        this.effect_url = effect_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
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

    public OnMyTemplateItemClicked getOnMyTemplateItemClicked() {
        return onMyTemplateItemClicked;
    }

    public void setOnMyTemplateItemClicked(OnMyTemplateItemClicked onMyTemplateItemClicked) {
        this.onMyTemplateItemClicked = onMyTemplateItemClicked;
    }
}
