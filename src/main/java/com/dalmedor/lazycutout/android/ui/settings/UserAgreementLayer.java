/*
 * Shows the user agreement as a web page inside a WebView and sends message 1010 when the user
 * leaves by the return arrow or the back key. The page is requested once in the constructor;
 * initView does nothing, so showing the layer again does not reload it.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerUseragreementBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class UserAgreementLayer extends BaseLayer {
    LayerUseragreementBinding binding;

    public UserAgreementLayer(AppCompatActivity context){
        binding = LayerUseragreementBinding.inflate(context.getLayoutInflater());
        binding.userAgreementReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1010);
            }
        });

        binding.userAgreementWebview.getSettings().setJavaScriptEnabled(true);
        // Returning false lets the WebView load tapped links itself instead of handing them to
        // another app.
        binding.userAgreementWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        binding.userAgreementWebview.loadUrl("https://docs.example/yhxieyi.html");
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
        MessageMgr.getInstance().sendMessage(1010);
        return false;
    }
}
