/*
 * Binds the layer_certificates_selector_dpi layout, whose RelativeLayout root holds a background
 * image, a LinearLayout, and three RelativeLayout options named for 72, 150 and 300. Both inflate
 * overloads load the layout and pass it to bind. bind finds each child by id in a fixed order and
 * builds the instance only when all five exist; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerCertificatesSelectorDpiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectorDpiBg;

  /**
   * The three option fields are plain RelativeLayout references. The binding attaches no
   * listeners, so handling a selection falls to whoever holds this instance.
   */
  @NonNull
  public final RelativeLayout selectorDpiDpi150;

  @NonNull
  public final RelativeLayout selectorDpiDpi300;

  @NonNull
  public final RelativeLayout selectorDpiDpi72;

  @NonNull
  public final LinearLayout selectorDpiLay;

  private LayerCertificatesSelectorDpiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectorDpiBg, @NonNull RelativeLayout selectorDpiDpi150,
      @NonNull RelativeLayout selectorDpiDpi300, @NonNull RelativeLayout selectorDpiDpi72,
      @NonNull LinearLayout selectorDpiLay) {
    this.rootView = rootView;
    this.selectorDpiBg = selectorDpiBg;
    this.selectorDpiDpi150 = selectorDpiDpi150;
    this.selectorDpiDpi300 = selectorDpiDpi300;
    this.selectorDpiDpi72 = selectorDpiDpi72;
    this.selectorDpiLay = selectorDpiLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerCertificatesSelectorDpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching and then added to parent here if requested. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static LayerCertificatesSelectorDpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_certificates_selector_dpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCertificatesSelectorDpiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks below decides which id is reported when several views are missing.
    missingId: {
      id = R.id.selectorDpi_bg;
      ImageView selectorDpiBg = ViewBindings.findChildViewById(rootView, id);
      if (selectorDpiBg == null) {
        break missingId;
      }

      id = R.id.selectorDpi_dpi150;
      RelativeLayout selectorDpiDpi150 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDpiDpi150 == null) {
        break missingId;
      }

      id = R.id.selectorDpi_dpi300;
      RelativeLayout selectorDpiDpi300 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDpiDpi300 == null) {
        break missingId;
      }

      id = R.id.selectorDpi_dpi72;
      RelativeLayout selectorDpiDpi72 = ViewBindings.findChildViewById(rootView, id);
      if (selectorDpiDpi72 == null) {
        break missingId;
      }

      id = R.id.selectorDpi_lay;
      LinearLayout selectorDpiLay = ViewBindings.findChildViewById(rootView, id);
      if (selectorDpiLay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup has succeeded.
      return new LayerCertificatesSelectorDpiBinding((RelativeLayout) rootView, selectorDpiBg,
          selectorDpiDpi150, selectorDpiDpi300, selectorDpiDpi72, selectorDpiLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
