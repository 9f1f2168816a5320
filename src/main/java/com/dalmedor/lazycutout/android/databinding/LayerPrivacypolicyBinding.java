/*
 * Binds the layer_privacypolicy layout. inflate creates the view tree, whose root must be a
 * LinearLayoutCompat, and passes it to bind. bind requires an ImageView, a WebView and a
 * RelativeLayout by id before constructing, so every public field of a returned binding is
 * non-null.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerPrivacypolicyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayoutCompat, so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView privacyPolicyReturn;

  @NonNull
  public final WebView privacyPolicyWebview;

  /**
   * Despite its name, this field is a RelativeLayout container bound from R.id.title, not a text
   * view.
   */
  @NonNull
  public final RelativeLayout title;

  /**
   * Only bind calls this, with views already checked for null.
   */
  private LayerPrivacypolicyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView privacyPolicyReturn, @NonNull WebView privacyPolicyWebview,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.privacyPolicyReturn = privacyPolicyReturn;
    this.privacyPolicyWebview = privacyPolicyWebview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerPrivacypolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and addView attaches; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_privacypolicy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPrivacypolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run return button, then WebView, then title; if the WebView alone is absent, id is
    // R.id.privacyPolicy_webview at the break and title is never searched.
    missingId: {
      id = R.id.privacyPolicy_return;
      ImageView privacyPolicyReturn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyReturn == null) {
        break missingId;
      }

      id = R.id.privacyPolicy_webview;
      WebView privacyPolicyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebview == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LayerPrivacypolicyBinding((LinearLayoutCompat) rootView, privacyPolicyReturn,
          privacyPolicyWebview, title);
    }
    // Converts the id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
