/*
 * Binds the privacy-policy screen: a LinearLayoutCompat root holding a return ImageView, a WebView
 * and a RelativeLayout bound from the id title, all required. inflate builds the tree from
 * activity_privacy_policy and passes it to bind. bind resolves each view by id and throws, naming
 * the first one that is absent.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView privacyPolicyReturn;

  /**
   * Only a reference to the WebView. Nothing here configures it or loads content into it.
   */
  @NonNull
  public final WebView privacyPolicyWebview;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ActivityPrivacyPolicyBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, and addView below attaches on request. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is privacyPolicy_return, privacyPolicy_webview, title. If the WebView and title
    // are both absent, the message names privacyPolicy_webview.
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

      // Throws ClassCastException if the layout's top element is not a LinearLayoutCompat.
      return new ActivityPrivacyPolicyBinding((LinearLayoutCompat) rootView, privacyPolicyReturn,
          privacyPolicyWebview, title);
    }
    // The failing id is shown by its resource name in the form package:id/entry, so a missing
    // title reads as a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
