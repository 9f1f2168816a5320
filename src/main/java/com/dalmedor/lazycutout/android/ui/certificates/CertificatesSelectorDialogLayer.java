/*
 * Base layer for a number-entry dialog. It has an edit text whose value is clamped to numberLimit
 * with a warning line, and a title and warning copied from fields when initView runs; subclasses
 * attach the cancel and confirm actions. Subclasses must set title, warning, unit and numberLimit
 * before initView, because initView copies them into the views at that moment.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.databinding.LayerCertificatesselectorDialogBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class CertificatesSelectorDialogLayer extends BaseLayer {
    protected String unit = "mm";
    protected String title = "";
    protected String warning = "";
    /**
     * The largest value the field accepts; at the default of 0, any positive entry is cut down to
     * 0.
     */
    protected int numberLimit = 0;

    LayerCertificatesselectorDialogBinding binding;
    AppCompatActivity context;
    public CertificatesSelectorDialogLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerCertificatesselectorDialogBinding.inflate(context.getLayoutInflater());
        binding.certificatesSelectorDialogLayerCancel.setRadius(90, 90,90, 90);
        binding.certificatesSelectorDialogLayerConfirm.setRadius(90, 90,90, 90);
        binding.certificatesSelectorDialogLayerEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the warning and skips parsing, since Integer.parseInt
                // throws on an empty string.
                if ("".equals(s.toString())) {
                    binding.certificatesSelectorDialogLayerWarning.setVisibility(View.GONE);
                    return;
                }
                // Example with numberLimit 50: typing 123 replaces the text with 50 and moves the
                // cursor to its end. setText re-enters this watcher with 50, which is not above
                // the limit, so that nested call hides the warning. The warning is therefore made
                // visible only after setText returns, so that it stays shown.
                if (Integer.parseInt(s.toString()) > numberLimit) {
                    String t = "" + numberLimit;
                    binding.certificatesSelectorDialogLayerEdittext.setText(t);
                    binding.certificatesSelectorDialogLayerEdittext.setSelection(t.length());
                    binding.certificatesSelectorDialogLayerWarning.setVisibility(View.VISIBLE);
                } else {
                    binding.certificatesSelectorDialogLayerWarning.setVisibility(View.GONE);
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {

        binding.certificatesSelectorDialogLayerTitle.setText(title);
        binding.certificatesSelectorDialogLayerWarning.setVisibility(View.GONE);
        binding.certificatesSelectorDialogLayerWarning.setText(warning);
        // post defers the focus request and the soft keyboard until the view has been attached and
        // laid out.
        binding.certificatesSelectorDialogLayerEdittext.post(new Runnable() {
            @Override
            public void run() {
                binding.certificatesSelectorDialogLayerEdittext.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.certificatesSelectorDialogLayerEdittext, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
