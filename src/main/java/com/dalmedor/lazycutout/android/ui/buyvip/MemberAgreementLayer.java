package com.dalmedor.lazycutout.android.ui.buyvip;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerMemberagreementBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

/**
 * Shows the 会员服务协议 page in a WebView, like UserAgreementLayer. The page load starts in the
 * constructor; return and back both send 1110, which closes the top level.
 */
public class MemberAgreementLayer extends BaseLayer {
    LayerMemberagreementBinding binding;

    public MemberAgreementLayer(AppCompatActivity context){
        binding = LayerMemberagreementBinding.inflate(context.getLayoutInflater());
        binding.memberAgreementReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1110);
            }
        });

        binding.userAgreementWebview.getSettings().setJavaScriptEnabled(true);
        // Followed links stay in this WebView.
        binding.userAgreementWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        binding.userAgreementWebview.loadUrl("https://docs.example/hyxieyi.html");
    }
    @Override
    public ViewBinding getBinding() {
        return this.binding;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1110);
        return false;
    }
}
