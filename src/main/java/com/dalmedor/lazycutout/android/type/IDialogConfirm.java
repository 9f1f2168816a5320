/*
 * Callback run when the user confirms a dialog.
 */
package com.dalmedor.lazycutout.android.type;

public interface IDialogConfirm
{
    void onConfirm();
}
