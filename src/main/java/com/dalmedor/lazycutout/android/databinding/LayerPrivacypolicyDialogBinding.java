/*
 * Binds the layer_privacypolicy_dialog layout. inflate creates the view tree from that resource
 * and passes its root to bind. bind requires two ImageViews and three TextViews by id before
 * calling the private constructor, so no public field of a returned binding is null. The root must
 * be a RelativeLayout, since bind casts it.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerPrivacypolicyDialogBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the ids in camel case: mainLayerDialogBtnCancel comes from
   * R.id.main_layerDialog_btnCancel, and textviewYinsizhengce from R.id.textview_yinsizhengce.
   */
  @NonNull
  public final ImageView mainLayerDialogBtnCancel;

  @NonNull
  public final ImageView mainLayerDialogBtnConfirm;

  @NonNull
  public final TextView mainLayerDialogTitle;

  @NonNull
  public final TextView textviewYinsizhengce;

  @NonNull
  public final TextView textviewYonghuxieyi;

  /**
   * Only bind calls this, passing views that each passed a null check.
   */
  private LayerPrivacypolicyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mainLayerDialogBtnCancel,
      @NonNull ImageView mainLayerDialogBtnConfirm, @NonNull TextView mainLayerDialogTitle,
      @NonNull TextView textviewYinsizhengce, @NonNull TextView textviewYonghuxieyi) {
    this.rootView = rootView;
    this.mainLayerDialogBtnCancel = mainLayerDialogBtnCancel;
    this.mainLayerDialogBtnConfirm = mainLayerDialogBtnConfirm;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
    this.textviewYinsizhengce = textviewYinsizhengce;
    this.textviewYonghuxieyi = textviewYonghuxieyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPrivacypolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no parent-derived layout params after inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerPrivacypolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the parent serves only for layout params; addView attaches
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layer_privacypolicy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPrivacypolicyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks stop at the first absent view in this order; for example, if both buttons are found
    // but main_layerDialog_title is not, id is R.id.main_layerDialog_title and the two remaining
    // text views are never searched.
    missingId: {
      id = R.id.main_layerDialog_btnCancel;
      ImageView mainLayerDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnConfirm;
      ImageView mainLayerDialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_title;
      // The lookup result is typed by this variable, so a view with this id that is not a TextView
      // throws ClassCastException here.
      TextView mainLayerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_yinsizhengce;
      TextView textviewYinsizhengce = ViewBindings.findChildViewById(rootView, id);
      if (textviewYinsizhengce == null) {
        break missingId;
      }

      id = R.id.textview_yonghuxieyi;
      TextView textviewYonghuxieyi = ViewBindings.findChildViewById(rootView, id);
      if (textviewYonghuxieyi == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a RelativeLayout makes
      // this cast throw ClassCastException.
      return new LayerPrivacypolicyDialogBinding((RelativeLayout) rootView,
          mainLayerDialogBtnCancel, mainLayerDialogBtnConfirm, mainLayerDialogTitle,
          textviewYinsizhengce, textviewYonghuxieyi);
    }
    // Resolves the failing id to its package:id/name resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
