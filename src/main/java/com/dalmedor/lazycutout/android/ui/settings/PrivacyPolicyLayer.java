package com.dalmedor.lazycutout.android.ui.settings;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

/**
 * Shows the privacy policy in a WebView (1007); return and back send 1008. The page load starts in
 * the constructor, not in initView.
 */
public class PrivacyPolicyLayer extends BaseLayer {
    LayerPrivacypolicyBinding binding;

    public PrivacyPolicyLayer(AppCompatActivity context){
        binding = LayerPrivacypolicyBinding.inflate(context.getLayoutInflater());
        binding.privacyPolicyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1008);
            }
        });

        binding.privacyPolicyWebview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView.
        binding.privacyPolicyWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        binding.privacyPolicyWebview.loadUrl("https://docs.example/yszhengce.html");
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
        MessageMgr.getInstance().sendMessage(1008);
        return false;
    }
}
