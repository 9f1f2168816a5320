/*
 * Binds the activity_user_agreement layout: a LinearLayoutCompat root holding a title
 * RelativeLayout, a return ImageView and a WebView. bind resolves the three children in order and
 * builds the instance only when all of them are present. Otherwise it throws with the name of the
 * first one missing.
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

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This uses R.id.title, the same id name the problem feedback binding uses; each lookup searches
   * only its own root.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView userAgreementReturn;

  @NonNull
  public final WebView userAgreementWebview;

  private ActivityUserAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout title, @NonNull ImageView userAgreementReturn,
      @NonNull WebView userAgreementWebview) {
    this.rootView = rootView;
    this.title = title;
    this.userAgreementReturn = userAgreementReturn;
    this.userAgreementWebview = userAgreementWebview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent, and the inflater still returns the root, not the parent.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup, so on a break it names exactly the child that failed.
    missingId: {
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAgreement_return;
      ImageView userAgreementReturn = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementReturn == null) {
        break missingId;
      }

      id = R.id.userAgreement_webview;
      // Any view under this id must be a WebView, or the inferred assignment throws
      // ClassCastException.
      WebView userAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityUserAgreementBinding((LinearLayoutCompat) rootView, title,
          userAgreementReturn, userAgreementWebview);
    }
    // A missing web view gives a message ending in id/userAgreement_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
