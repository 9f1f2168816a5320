/*
 * Binds the layer_certificates_selector_unit layout to typed fields. The layout has a
 * RelativeLayout root, a background image, a LinearLayout, and RelativeLayout entries named for
 * mm, px and cancel. Both inflate overloads end in bind. bind checks each of the five child ids in
 * turn and either returns a fully populated instance or throws a NullPointerException naming the
 * first id it could not find.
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

public final class LayerCertificatesSelectorUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectorUnitBg;

  /**
   * selectorUnitCancel, selectorUnitMm and selectorUnitPx are only references. Click handling is
   * added by the code that owns the binding.
   */
  @NonNull
  public final RelativeLayout selectorUnitCancel;

  @NonNull
  public final LinearLayout selectorUnitLay;

  @NonNull
  public final RelativeLayout selectorUnitMm;

  @NonNull
  public final RelativeLayout selectorUnitPx;

  private LayerCertificatesSelectorUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectorUnitBg, @NonNull RelativeLayout selectorUnitCancel,
      @NonNull LinearLayout selectorUnitLay, @NonNull RelativeLayout selectorUnitMm,
      @NonNull RelativeLayout selectorUnitPx) {
    this.rootView = rootView;
    this.selectorUnitBg = selectorUnitBg;
    this.selectorUnitCancel = selectorUnitCancel;
    this.selectorUnitLay = selectorUnitLay;
    this.selectorUnitMm = selectorUnitMm;
    this.selectorUnitPx = selectorUnitPx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is left detached, and the caller decides where getRoot()
   * goes.
   */
  @NonNull
  public static LayerCertificatesSelectorUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerCertificatesSelectorUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_certificates_selector_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCertificatesSelectorUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.selectorUnit_bg;
      ImageView selectorUnitBg = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnitBg == null) {
        break missingId;
      }

      id = R.id.selectorUnit_cancel;
      RelativeLayout selectorUnitCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnitCancel == null) {
        break missingId;
      }

      id = R.id.selectorUnit_lay;
      LinearLayout selectorUnitLay = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnitLay == null) {
        break missingId;
      }

      id = R.id.selectorUnit_mm;
      RelativeLayout selectorUnitMm = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnitMm == null) {
        break missingId;
      }

      id = R.id.selectorUnit_px;
      RelativeLayout selectorUnitPx = ViewBindings.findChildViewById(rootView, id);
      if (selectorUnitPx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new LayerCertificatesSelectorUnitBinding((RelativeLayout) rootView, selectorUnitBg,
          selectorUnitCancel, selectorUnitLay, selectorUnitMm, selectorUnitPx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
