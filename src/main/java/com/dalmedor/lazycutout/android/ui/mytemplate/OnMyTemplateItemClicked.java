/*
 * Callback that receives a tapped item and its bound adapter position.
 */
package com.dalmedor.lazycutout.android.ui.mytemplate;

public interface OnMyTemplateItemClicked {
    public void onClicked(MyTemplateItem myTemplateItem, int index);
}
