/*
 * Callback that receives the ChangeSizeDialogUnitItem a user picked.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

import com.dalmedor.lazycutout.android.ui.editphoto.ChangeSizeDialogUnitItem;

public interface OnChangeSizeDialogUnitItemClickedListener {
    void onClicked(ChangeSizeDialogUnitItem item);
}
