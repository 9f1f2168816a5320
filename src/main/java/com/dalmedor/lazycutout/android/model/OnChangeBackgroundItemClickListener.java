/*
 * Callback that receives a background color string and the selected item index.
 */
package com.dalmedor.lazycutout.android.model;

public interface OnChangeBackgroundItemClickListener {
    void onClicked(String backgroundColor, int selectedIndex);
}
