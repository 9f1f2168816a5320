/*
 * Binds the privacy policy layout to WebPageLayer by passing its return button, its WebView and
 * the page address.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyBinding;

/**
 * Shows the privacy policy in a WebView (1007); return and back send 1008.
 */
public class PrivacyPolicyLayer extends WebPageLayer {

    public PrivacyPolicyLayer(AppCompatActivity context) {
        this(LayerPrivacypolicyBinding.inflate(context.getLayoutInflater()));
    }

    /**
     * Lets the public constructor inflate the binding once and hand its views to super, since no
     * local can be stored before this or super runs.
     */
    private PrivacyPolicyLayer(LayerPrivacypolicyBinding binding) {
        super(binding, binding.privacyPolicyReturn, binding.privacyPolicyWebview, "https://docs.example/yszhengce.html", 1008);
    }
}
