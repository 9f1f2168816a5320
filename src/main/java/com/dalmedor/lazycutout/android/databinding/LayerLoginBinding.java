/*
 * Binds the login layer. inflate builds R.layout.layer_login, and bind resolves nine views beneath
 * the root in a fixed order, from loginCheckbox through oneclickProgressbar to oneclickWechat.
 * Every lookup must succeed. The first one that returns null stops the block, and its id, turned
 * into a resource name, becomes the message of a NullPointerException. Callers get one holder
 * whose final fields stay tied to that inflated tree, with the root reached through getRoot.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayerLoginBinding implements ViewBinding {
  /**
   * Root of the layer, kept private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox loginCheckbox;

  @NonNull
  public final RelativeLayout oneclickCenter;

  @NonNull
  public final TextView oneclickPrivacyPolicy;

  /**
   * A Material Components progress indicator; its type is enforced by the cast on assignment in
   * bind.
   */
  @NonNull
  public final CircularProgressIndicator oneclickProgressbar;

  @NonNull
  public final ImageView oneclickReturn;

  @NonNull
  public final ImageButton oneclickSubmitBackground;

  @NonNull
  public final LinearLayout oneclickText;

  @NonNull
  public final TextView oneclickUserAgreement;

  @NonNull
  public final ImageView oneclickWechat;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private LayerLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox loginCheckbox,
      @NonNull RelativeLayout oneclickCenter, @NonNull TextView oneclickPrivacyPolicy,
      @NonNull CircularProgressIndicator oneclickProgressbar, @NonNull ImageView oneclickReturn,
      @NonNull ImageButton oneclickSubmitBackground, @NonNull LinearLayout oneclickText,
      @NonNull TextView oneclickUserAgreement, @NonNull ImageView oneclickWechat) {
    this.rootView = rootView;
    this.loginCheckbox = loginCheckbox;
    this.oneclickCenter = oneclickCenter;
    this.oneclickPrivacyPolicy = oneclickPrivacyPolicy;
    this.oneclickProgressbar = oneclickProgressbar;
    this.oneclickReturn = oneclickReturn;
    this.oneclickSubmitBackground = oneclickSubmitBackground;
    this.oneclickText = oneclickText;
    this.oneclickUserAgreement = oneclickUserAgreement;
    this.oneclickWechat = oneclickWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; adding the view to it happens
    // separately so that bind receives the layout root, not the parent. attachToParent set to true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layer_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and id is reassigned before each, so a break
      // always carries the id of the lookup that failed.
      id = R.id.login_checkbox;
      CheckBox loginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.oneclick_center;
      RelativeLayout oneclickCenter = ViewBindings.findChildViewById(rootView, id);
      if (oneclickCenter == null) {
        break missingId;
      }

      id = R.id.oneclick_privacyPolicy;
      TextView oneclickPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (oneclickPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.oneclick_progressbar;
      // A view with this id but another class throws ClassCastException here, because the generic
      // result is cast on assignment.
      CircularProgressIndicator oneclickProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (oneclickProgressbar == null) {
        break missingId;
      }

      id = R.id.oneclick_return;
      ImageView oneclickReturn = ViewBindings.findChildViewById(rootView, id);
      if (oneclickReturn == null) {
        break missingId;
      }

      id = R.id.oneclick_submit_background;
      ImageButton oneclickSubmitBackground = ViewBindings.findChildViewById(rootView, id);
      if (oneclickSubmitBackground == null) {
        break missingId;
      }

      id = R.id.oneclick_text;
      LinearLayout oneclickText = ViewBindings.findChildViewById(rootView, id);
      if (oneclickText == null) {
        break missingId;
      }

      id = R.id.oneclick_userAgreement;
      TextView oneclickUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (oneclickUserAgreement == null) {
        break missingId;
      }

      id = R.id.oneclick_wechat;
      ImageView oneclickWechat = ViewBindings.findChildViewById(rootView, id);
      if (oneclickWechat == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast assumes the layout's root is a
      // RelativeLayout.
      return new LayerLoginBinding((RelativeLayout) rootView, loginCheckbox, oneclickCenter,
          oneclickPrivacyPolicy, oneclickProgressbar, oneclickReturn, oneclickSubmitBackground,
          oneclickText, oneclickUserAgreement, oneclickWechat);
    }
    // The resource name identifies the first missing view only. For example, with oneclick_text
    // and oneclick_wechat both absent, the message names oneclick_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
