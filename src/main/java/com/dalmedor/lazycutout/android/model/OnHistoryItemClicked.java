/*
 * Single-method callback that receives the clicked PickUpHistoryItem.
 */
package com.dalmedor.lazycutout.android.model;

import com.dalmedor.lazycutout.android.ui.pickup.PickUpHistoryItem;

public interface OnHistoryItemClicked {
    void onClicked(PickUpHistoryItem item);
}
