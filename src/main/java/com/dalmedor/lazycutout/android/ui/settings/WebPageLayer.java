/*
 * Shows one web page inside a layer whose views come from the given binding. The constructor wires
 * the return button, sets up the WebView and starts the load, so the page begins loading as soon
 * as the layer is built.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

/**
 * A page shown in a WebView, like UserAgreementLayer. The page load starts in the constructor,
 * followed links stay in the WebView, and return and back both send closeMessage.
 */
public class WebPageLayer extends BaseLayer {
    private final ViewBinding binding;
    private final int closeMessage;

    public WebPageLayer(ViewBinding binding, View returnButton, WebView webView, String url, int closeMessage) {
        this.binding = binding;
        this.closeMessage = closeMessage;
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layer does not close itself; it only sends closeMessage through the shared
                // MessageMgr, and whoever handles that message does the closing.
                MessageMgr.getInstance().sendMessage(closeMessage);
            }
        });

        // JavaScript is switched on before loadUrl, so scripts on the first page already run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the request itself, so a tapped link is
                // not passed to another app.
                return false;
            }
        });
        webView.loadUrl(url);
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
        MessageMgr.getInstance().sendMessage(closeMessage);
        return false;
    }
}
