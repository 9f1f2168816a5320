/*
 * Binds the nine named views of the layer_dialog layout under a RelativeLayout root. They are two
 * button containers, two cancel controls, two confirm controls, a close control, a message and a
 * title. Both inflate overloads end in bind, which looks up each id in declaration order and
 * throws on the first one absent, naming it. Otherwise bind passes all views to the private
 * constructor. The binding only holds references: which button group is shown, and what each
 * control does, is left entirely to the code that uses it.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LayerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both button containers are always bound, because bind requires both to be present. Hiding one
   * of them is the caller's task.
   */
  @NonNull
  public final LinearLayout dialogButtonsType1;

  @NonNull
  public final LinearLayout dialogButtonsType2;

  /**
   * The two cancel fields differ in type: this one is a Button and the numbered one an ImageView.
   * Code handling both must treat them as separate widget types.
   */
  @NonNull
  public final Button mainLayerDialogBtnCancel;

  @NonNull
  public final ImageView mainLayerDialogBtnCancel2;

  @NonNull
  public final ImageView mainLayerDialogBtnClose;

  /**
   * Confirm mirrors cancel with the types swapped: this one is an ImageView and the numbered one a
   * Button.
   */
  @NonNull
  public final ImageView mainLayerDialogBtnConfirm;

  @NonNull
  public final Button mainLayerDialogBtnConfirm2;

  @NonNull
  public final TextView mainLayerDialogMessage;

  @NonNull
  public final TextView mainLayerDialogTitle;

  /**
   * Only bind calls this, once each view has been found non-null.
   */
  private LayerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogButtonsType1, @NonNull LinearLayout dialogButtonsType2,
      @NonNull Button mainLayerDialogBtnCancel, @NonNull ImageView mainLayerDialogBtnCancel2,
      @NonNull ImageView mainLayerDialogBtnClose, @NonNull ImageView mainLayerDialogBtnConfirm,
      @NonNull Button mainLayerDialogBtnConfirm2, @NonNull TextView mainLayerDialogMessage,
      @NonNull TextView mainLayerDialogTitle) {
    this.rootView = rootView;
    this.dialogButtonsType1 = dialogButtonsType1;
    this.dialogButtonsType2 = dialogButtonsType2;
    this.mainLayerDialogBtnCancel = mainLayerDialogBtnCancel;
    this.mainLayerDialogBtnCancel2 = mainLayerDialogBtnCancel2;
    this.mainLayerDialogBtnClose = mainLayerDialogBtnClose;
    this.mainLayerDialogBtnConfirm = mainLayerDialogBtnConfirm;
    this.mainLayerDialogBtnConfirm2 = mainLayerDialogBtnConfirm2;
    this.mainLayerDialogMessage = mainLayerDialogMessage;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, so a caller adding the root
    // to a container later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.layer_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the error code below, with id holding the
    // failing id.
    missingId: {
      id = R.id.dialog_buttons_type1;
      LinearLayout dialogButtonsType1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsType1 == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_type2;
      LinearLayout dialogButtonsType2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsType2 == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnCancel;
      Button mainLayerDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnCancel2;
      ImageView mainLayerDialogBtnCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnCancel2 == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnClose;
      ImageView mainLayerDialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnClose == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnConfirm;
      ImageView mainLayerDialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_btnConfirm2;
      Button mainLayerDialogBtnConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnConfirm2 == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_message;
      TextView mainLayerDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogMessage == null) {
        break missingId;
      }

      id = R.id.main_layerDialog_title;
      TextView mainLayerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Another root type throws
      // ClassCastException after all nine lookups succeed.
      return new LayerDialogBinding((RelativeLayout) rootView, dialogButtonsType1,
          dialogButtonsType2, mainLayerDialogBtnCancel, mainLayerDialogBtnCancel2,
          mainLayerDialogBtnClose, mainLayerDialogBtnConfirm, mainLayerDialogBtnConfirm2,
          mainLayerDialogMessage, mainLayerDialogTitle);
    }
    // Only the earliest missing view in lookup order is named. If main_layerDialog_btnClose and
    // main_layerDialog_title are both absent, the message names main_layerDialog_btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
