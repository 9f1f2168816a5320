/*
 * Callback that receives the ChangeSizeDialogDpiItem a user picked.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

import com.dalmedor.lazycutout.android.ui.editphoto.ChangeSizeDialogDpiItem;

public interface OnChangeSizeDialogDpiItemClickedListener {
    void onClicked(ChangeSizeDialogDpiItem item);
}
