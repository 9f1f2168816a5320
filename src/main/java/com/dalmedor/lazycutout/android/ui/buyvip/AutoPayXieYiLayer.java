package com.dalmedor.lazycutout.android.ui.buyvip;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.databinding.LayerAutopayXieyiBinding;
import com.dalmedor.lazycutout.android.ui.settings.WebPageLayer;

/**
 * Shows the 自动续费协议 page in a WebView (1111); return and back send 1112, which closes the top
 * level.
 */
public class AutoPayXieYiLayer extends WebPageLayer {

    public AutoPayXieYiLayer(AppCompatActivity context) {
        this(LayerAutopayXieyiBinding.inflate(context.getLayoutInflater()));
    }

    private AutoPayXieYiLayer(LayerAutopayXieyiBinding binding) {
        super(binding, binding.memberAgreementReturn, binding.userAgreementWebview, "https://docs.example/zdxfxieyi.html", 1112);
    }
}
