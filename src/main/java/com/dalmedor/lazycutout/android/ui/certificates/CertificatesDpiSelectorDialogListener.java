/*
 * Callback that receives the DPI value picked in the selector layer.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

interface CertificatesDpiSelectorDialogListener {
    void onDpiClicked(int dpi);
}
