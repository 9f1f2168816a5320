/*
 * Callback the adapter calls with a tapped item and its position in edit mode.
 */
package com.dalmedor.lazycutout.android.ui.history;

public interface OnHistoryItemClicked {
    void onClicked(HistoryItem item,int index);
}
