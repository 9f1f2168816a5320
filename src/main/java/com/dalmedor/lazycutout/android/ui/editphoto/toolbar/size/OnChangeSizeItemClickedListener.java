/*
 * Callback that receives the ToolbarChangeSizeItem that was tapped.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

public interface OnChangeSizeItemClickedListener {
    void onClicked(ToolbarChangeSizeItem item);
}
