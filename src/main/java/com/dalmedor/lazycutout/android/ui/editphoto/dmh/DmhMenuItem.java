package com.dalmedor.lazycutout.android.ui.editphoto.dmh;

/**
 * One effect in the cartoon (dmh) menu: icon resource and label.
 */
public class DmhMenuItem {
    private int resId;
    private String name;

    public DmhMenuItem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
