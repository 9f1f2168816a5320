/*
 * Binds the one-click-login screen: a RelativeLayout root with seven required children. The
 * children are a RelativeLayout, two TextViews, two ImageViews, an ImageButton and a Material
 * CircularProgressIndicator. inflate builds the tree from activity_one_click_login and passes it
 * to bind, the only creator of instances. bind resolves each child by id in a fixed order and
 * throws at the first absent one. The fields are final and set once.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityOneClickLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout oneclickCenter;

  @NonNull
  public final TextView oneclickPrivacyPolicy;

  /**
   * Typed as the Material Components CircularProgressIndicator. A view of another class under
   * oneclick_progressbar makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator oneclickProgressbar;

  @NonNull
  public final ImageView oneclickReturn;

  @NonNull
  public final ImageButton oneclickSubmitBackground;

  @NonNull
  public final TextView oneclickUserAgreement;

  @NonNull
  public final ImageView oneclickWechat;

  /**
   * Private, so every binding passes through bind's checks before it exists.
   */
  private ActivityOneClickLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout oneclickCenter, @NonNull TextView oneclickPrivacyPolicy,
      @NonNull CircularProgressIndicator oneclickProgressbar, @NonNull ImageView oneclickReturn,
      @NonNull ImageButton oneclickSubmitBackground, @NonNull TextView oneclickUserAgreement,
      @NonNull ImageView oneclickWechat) {
    this.rootView = rootView;
    this.oneclickCenter = oneclickCenter;
    this.oneclickPrivacyPolicy = oneclickPrivacyPolicy;
    this.oneclickProgressbar = oneclickProgressbar;
    this.oneclickReturn = oneclickReturn;
    this.oneclickSubmitBackground = oneclickSubmitBackground;
    this.oneclickUserAgreement = oneclickUserAgreement;
    this.oneclickWechat = oneclickWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters. The root is attached by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_one_click_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seven lookups run in the order below. If oneclick_return and oneclick_wechat are both
    // missing, the message names oneclick_return, since it is fourth and oneclick_wechat is last.
    // The views found before the break are dropped.
    missingId: {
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

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityOneClickLoginBinding((RelativeLayout) rootView, oneclickCenter,
          oneclickPrivacyPolicy, oneclickProgressbar, oneclickReturn, oneclickSubmitBackground,
          oneclickUserAgreement, oneclickWechat);
    }
    // getResourceName gives a name of the form package:id/entry, for example one ending in
    // id/oneclick_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
