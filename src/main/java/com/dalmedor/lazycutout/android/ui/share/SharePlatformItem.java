/*
 * Plain mutable holder for one entry of the share list. Its fields are boxed Integer and an object
 * reference, so each stays null until its setter is called.
 */
package com.dalmedor.lazycutout.android.ui.share;

/**
 * One share target. name is a string resource id, which also identifies the platform.
 */
public class SharePlatformItem {
    private Integer name;
    private Integer iconResId;
    /**
     * The item only stores this handler; nothing in this class calls it.
     */
    private OnSharePlatformClicked onSharePlatformClicked;

    public Integer getName() {
        return name;
    }

    public void setName(Integer name) {
        this.name = name;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public OnSharePlatformClicked getOnSharePlatformClicked() {
        return onSharePlatformClicked;
    }

    public void setOnSharePlatformClicked(OnSharePlatformClicked onSharePlatformClicked) {
        this.onSharePlatformClicked = onSharePlatformClicked;
    }
}
