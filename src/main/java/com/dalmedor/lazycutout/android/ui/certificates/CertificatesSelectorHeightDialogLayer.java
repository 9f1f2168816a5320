/*
 * Height-entry version of the number dialog. setUnit and setLimit build the title and warning
 * texts. Confirm sends the clamped height with message 1107 and then sends 1095, while cancel
 * sends only 1095; both hide the keyboard.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;

public class CertificatesSelectorHeightDialogLayer extends CertificatesSelectorDialogLayer {
    public CertificatesSelectorHeightDialogLayer(AppCompatActivity context) {
        super(context);
        binding.certificatesSelectorDialogLayerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1095);
                //键盘
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getCurrentFocus().
                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        binding.certificatesSelectorDialogLayerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input leaves the dialog open and sends nothing; otherwise the parsed
                // height is capped at numberLimit before it is sent.
                if ("".equals(binding.certificatesSelectorDialogLayerEdittext.getText().toString())) {
                    return;
                }
                int tt = Integer.parseInt(binding.certificatesSelectorDialogLayerEdittext.getText().toString());
                if (tt > numberLimit) tt = numberLimit;

                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(context.getCurrentFocus().
                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The height goes out with 1107 before 1095, the same message that cancel sends.
                MessageMgr.getInstance().sendMessage(1107, tt);
                MessageMgr.getInstance().sendMessage(1095);
            }
        });
    }
    public void setUnit(String s) {
        this.unit = s;
        this.title = "请输入照片高度  (" + this.unit + ")";
    }
    /**
     * The warning uses the unit as it is at the time of this call, so setUnit has to come first.
     * For example, setUnit("mm") then setLimit(50) gives "* 照片高度请勿超过50mm".
     */
    public void setLimit(int c) {
        this.numberLimit = c;
        this.warning = "* 照片高度请勿超过" + this.numberLimit + this.unit;
    }


}
