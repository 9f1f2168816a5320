/*
 * Small unit chooser layer: cancel or a tap on the background pops it with UiMgr.hideTop, while
 * the millimetre and pixel buttons do nothing until a caller attaches handlers through the two
 * setters. The selector layer attaches them right after pushing it with replaceTop, and those
 * handlers also hide it.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerCertificatesSelectorUnitBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class CertificatesUnitSelectorDialog extends BaseLayer {
    AppCompatActivity context;
    LayerCertificatesSelectorUnitBinding binding;

    public CertificatesUnitSelectorDialog(AppCompatActivity context) {
        this.context = context;
        binding = LayerCertificatesSelectorUnitBinding.inflate(context.getLayoutInflater());
        binding.selectorUnitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiMgr.getInstance().hideTop();
            }
        });
        binding.selectorUnitBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiMgr.getInstance().hideTop();
            }
        });
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * Each setter replaces any listener on its button; the handler must pop the dialog itself,
     * since nothing here calls hideTop for these buttons.
     */
    public void setOnPxClicked(View.OnClickListener onPxClickedListener) {
        binding.selectorUnitPx.setOnClickListener(onPxClickedListener);
    }

    public void setOnMmClicked(View.OnClickListener onMmClickedListener) {
        binding.selectorUnitMm.setOnClickListener(onMmClickedListener);
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
