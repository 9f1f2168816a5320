/*
 * Holds one preset: title, subtitle, preview resource and listener are fixed by the constructor,
 * and only the selected flag can change afterwards.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

/**
 * One preset ID-photo size. subTitle reads "<w>x<h>mm", three spaces, "<w>x<h>px"; previewResId
 * is the head picture shown for the preset.
 */
public class CertificatesSelectorItem {
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly as
     * well as through getTitle.
     */
    String title;
    private String subTitle;
    private int preiewResId;
    /**
     * Starts unselected; setSelected is the only way to change it.
     */
    private boolean selected = false;
    private OnCertificatesSelectorItemClickedListener clickedListener;

    public CertificatesSelectorItem(String title, String subTitle, int preiewResId, OnCertificatesSelectorItemClickedListener clickedListener) {
        this.title = title;
        this.subTitle = subTitle;
        this.preiewResId = preiewResId;
        this.clickedListener = clickedListener;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getPreiewResId() {
        return preiewResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnCertificatesSelectorItemClickedListener getClickedListener() {
        return clickedListener;
    }
}
