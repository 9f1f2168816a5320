/*
 * Binds the member agreement layer. inflate builds R.layout.layer_memberagreement, and bind checks
 * for the return icon, the title bar and a WebView, then wraps them with the LinearLayoutCompat
 * root. A missing view aborts binding with a NullPointerException naming its id, so every field of
 * a returned instance is non-null.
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

public final class LayerMemberagreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView memberAgreementReturn;

  @NonNull
  public final RelativeLayout title;

  /**
   * The WebView is only located here; loading content into it and configuring it is left to
   * whoever holds the binding.
   */
  @NonNull
  public final WebView userAgreementWebview;

  private LayerMemberagreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView memberAgreementReturn, @NonNull RelativeLayout title,
      @NonNull WebView userAgreementWebview) {
    this.rootView = rootView;
    this.memberAgreementReturn = memberAgreementReturn;
    this.title = title;
    this.userAgreementWebview = userAgreementWebview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMemberagreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerMemberagreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the returned view is the layout root, while the parent still
    // supplies its layout params. attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layer_memberagreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerMemberagreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The order here decides which id is reported when several views are absent, since the block
      // stops at the first failure.
      id = R.id.memberAgreement_return;
      ImageView memberAgreementReturn = ViewBindings.findChildViewById(rootView, id);
      if (memberAgreementReturn == null) {
        break missingId;
      }

      id = R.id.title;
      // title is cast to RelativeLayout on assignment; a view with this id of another class throws
      // ClassCastException instead of the missing-view exception.
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAgreement_webview;
      WebView userAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementWebview == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast requires a LinearLayoutCompat
      // root.
      return new LayerMemberagreementBinding((LinearLayoutCompat) rootView, memberAgreementReturn,
          title, userAgreementWebview);
    }
    // With the return icon present but the title absent, id holds R.id.title, and the message ends
    // in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
