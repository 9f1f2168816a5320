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

/**
 * The type Layer useragreement binding.
 */
public final class LayerUseragreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView userAgreementReturn;

  @NonNull
  public final WebView userAgreementWebview;

  private LayerUseragreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout title, @NonNull ImageView userAgreementReturn,
      @NonNull WebView userAgreementWebview) {
    this.rootView = rootView;
    this.title = title;
    this.userAgreementReturn = userAgreementReturn;
    this.userAgreementWebview = userAgreementWebview;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflate layer useragreement binding.
   *
   * @param inflater the inflater
   * @return the layer useragreement binding
   */
  @NonNull
  public static LayerUseragreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams, so
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate layer useragreement binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the layer useragreement binding
   */
  @NonNull
  public static LayerUseragreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root, not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layer_useragreement, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind layer useragreement binding.
   *
   * @param rootView the root view
   * @return the layer useragreement binding
   */
  @NonNull
  public static LayerUseragreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Stops at the first absent view in this order, so a layout missing several ids reports only
    // the earliest.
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
      WebView userAgreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementWebview == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayerUseragreementBinding((LinearLayoutCompat) rootView, title, userAgreementReturn,
          userAgreementWebview);
    }
    // Resolves the int id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
