/*
 * Shows a DPI picker layer with buttons for 72, 150 and 300. Tapping the backdrop closes the top
 * layer through UiMgr, and onDpiClicked wires the three buttons to a listener the caller supplies.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerCertificatesSelectorDpiBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class CertificatesDpiSelectorDialog  extends BaseLayer {
    LayerCertificatesSelectorDpiBinding binding;
    AppCompatActivity context;

    public CertificatesDpiSelectorDialog(AppCompatActivity context) {
        this.context = context;
        binding = LayerCertificatesSelectorDpiBinding.inflate(context.getLayoutInflater());
        binding.selectorDpiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiMgr.getInstance().hideTop();
            }
        });
    }

    /**
     * The DPI buttons have no listeners until this is called, and each call replaces the previous
     * ones. Each button passes its fixed DPI value to the listener, and the layer does not close
     * itself after a pick.
     */
    public void onDpiClicked(CertificatesDpiSelectorDialogListener onClickListener) {
        binding.selectorDpiDpi72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.onDpiClicked(72);
            }
        });
        binding.selectorDpiDpi150.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.onDpiClicked(150);
            }
        });
        binding.selectorDpiDpi300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.onDpiClicked(300);
            }
        });


    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
