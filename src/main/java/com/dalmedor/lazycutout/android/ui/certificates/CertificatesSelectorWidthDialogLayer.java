/*
 * Width-entry dialog layer built on CertificatesSelectorDialogLayer: confirm parses the typed
 * number, caps it at numberLimit, hides the soft keyboard and sends it as message 1106, then sends
 * 1092. Cancel hides the keyboard and sends only 1092. setUnit and setLimit rebuild the inherited
 * title and warning strings.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;

public class CertificatesSelectorWidthDialogLayer extends CertificatesSelectorDialogLayer {
    public CertificatesSelectorWidthDialogLayer(AppCompatActivity activity) {
        super(activity);
        binding.certificatesSelectorDialogLayerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1092);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        binding.certificatesSelectorDialogLayerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text does nothing and keeps the dialog open; text that fails to parse as
                // an int, such as a number beyond int range, falls back to the limit, and larger
                // values are capped, so 900 with limit 400 sends 400. Only the upper bound is
                // enforced.
                if ("".equals(binding.certificatesSelectorDialogLayerEdittext.getText().toString()))
                    return;
                else {
                    int n;
                    try {
                        n = Integer.parseInt(binding.certificatesSelectorDialogLayerEdittext.getText().toString());
                    } catch (NumberFormatException e) {
                        n = numberLimit;
                    }
                    if (n > numberLimit) {
                        n = numberLimit;
                    }
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    MessageMgr.getInstance().sendMessage(1106, n);
                    MessageMgr.getInstance().sendMessage(1092);
                }
            }
        });
    }

    public void setUnit(String unit) {
        this.unit = unit;
        this.title = "请输入照片宽度  (" + this.unit + ")";
    }

    /**
     * The warning embeds the current unit, so call setUnit first: setUnit("mm") then setLimit(400)
     * ends the warning with 400mm.
     */
    public void setLimit(int limit) {
        this.numberLimit = limit;
        this.warning = "* 照片宽度请勿超过" + this.numberLimit + this.unit;
    }
}
