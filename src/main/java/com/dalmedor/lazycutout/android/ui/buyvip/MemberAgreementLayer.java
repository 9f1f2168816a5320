package com.dalmedor.lazycutout.android.ui.buyvip;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.databinding.LayerMemberagreementBinding;
import com.dalmedor.lazycutout.android.ui.settings.WebPageLayer;

/**
 * Shows the 会员服务协议 page in a WebView (1109); return and back send 1110, which closes the top
 * level.
 */
public class MemberAgreementLayer extends WebPageLayer {

    public MemberAgreementLayer(AppCompatActivity context) {
        this(LayerMemberagreementBinding.inflate(context.getLayoutInflater()));
    }

    private MemberAgreementLayer(LayerMemberagreementBinding binding) {
        super(binding, binding.memberAgreementReturn, binding.userAgreementWebview, "https://docs.example/hyxieyi.html", 1110);
    }
}
