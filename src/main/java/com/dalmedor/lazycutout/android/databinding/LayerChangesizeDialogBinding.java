/*
 * Collects the twelve named child views of the layer_changesize_dialog layout into typed public
 * fields under a RelativeLayout root. The inflate overloads inflate that layout and pass the
 * result to bind. bind resolves each id in declaration order, aborts with the first missing one
 * named in the exception, and otherwise builds the binding through the private constructor. The
 * binding holds the views and does nothing else: it sets no text, listeners, adapters or layout
 * managers, which is left to whoever uses it.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class LayerChangesizeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changeSizeDialogBtnCancel;

  /**
   * The confirm control is an ImageView while the cancel control is a Button, so code handling
   * both must not assume one widget type.
   */
  @NonNull
  public final ImageView changeSizeDialogBtnConfirm;

  @NonNull
  public final EditText changeSizeDialogEdittextHeight;

  @NonNull
  public final EditText changeSizeDialogEdittextWidth;

  @NonNull
  public final ImageView changeSizeDialogFinish;

  @NonNull
  public final TextView changeSizeDialogLabelDpi;

  /**
   * No adapter or layout manager is attached here. The caller must set both before this list can
   * show any items.
   */
  @NonNull
  public final RecyclerView changeSizeDialogRvDpi;

  /**
   * Same as the other list: the caller must supply an adapter and layout manager before anything
   * is displayed.
   */
  @NonNull
  public final RecyclerView changeSizeDialogRvUnit;

  @NonNull
  public final TextView changeSizeDialogTips;

  /**
   * The ids dialog_buttons_type1, main_layerDialog_message and main_layerDialog_title also appear
   * in LayerDialogBinding. Lookups are scoped to this binding's own rootView, so the two layouts
   * do not interfere.
   */
  @NonNull
  public final LinearLayout dialogButtonsType1;

  @NonNull
  public final TextView mainLayerDialogMessage;

  @NonNull
  public final TextView mainLayerDialogTitle;

  /**
   * Only bind calls this, after it has checked every view for null.
   */
  private LayerChangesizeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeSizeDialogBtnCancel, @NonNull ImageView changeSizeDialogBtnConfirm,
      @NonNull EditText changeSizeDialogEdittextHeight,
      @NonNull EditText changeSizeDialogEdittextWidth, @NonNull ImageView changeSizeDialogFinish,
      @NonNull TextView changeSizeDialogLabelDpi, @NonNull RecyclerView changeSizeDialogRvDpi,
      @NonNull RecyclerView changeSizeDialogRvUnit, @NonNull TextView changeSizeDialogTips,
      @NonNull LinearLayout dialogButtonsType1, @NonNull TextView mainLayerDialogMessage,
      @NonNull TextView mainLayerDialogTitle) {
    this.rootView = rootView;
    this.changeSizeDialogBtnCancel = changeSizeDialogBtnCancel;
    this.changeSizeDialogBtnConfirm = changeSizeDialogBtnConfirm;
    this.changeSizeDialogEdittextHeight = changeSizeDialogEdittextHeight;
    this.changeSizeDialogEdittextWidth = changeSizeDialogEdittextWidth;
    this.changeSizeDialogFinish = changeSizeDialogFinish;
    this.changeSizeDialogLabelDpi = changeSizeDialogLabelDpi;
    this.changeSizeDialogRvDpi = changeSizeDialogRvDpi;
    this.changeSizeDialogRvUnit = changeSizeDialogRvUnit;
    this.changeSizeDialogTips = changeSizeDialogTips;
    this.dialogButtonsType1 = dialogButtonsType1;
    this.mainLayerDialogMessage = mainLayerDialogMessage;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerChangesizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved until the view is
    // placed in a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerChangesizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs. The
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.layer_changesize_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerChangesizeDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break from any lookup lands after this block, where id still holds the id that failed.
    missingId: {
      id = R.id.changeSizeDialog_btnCancel;
      Button changeSizeDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_btnConfirm;
      ImageView changeSizeDialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_edittextHeight;
      EditText changeSizeDialogEdittextHeight = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogEdittextHeight == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_edittextWidth;
      EditText changeSizeDialogEdittextWidth = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogEdittextWidth == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_finish;
      ImageView changeSizeDialogFinish = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogFinish == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_labelDpi;
      TextView changeSizeDialogLabelDpi = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogLabelDpi == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_rvDpi;
      RecyclerView changeSizeDialogRvDpi = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogRvDpi == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_rvUnit;
      RecyclerView changeSizeDialogRvUnit = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogRvUnit == null) {
        break missingId;
      }

      id = R.id.changeSizeDialog_tips;
      TextView changeSizeDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (changeSizeDialogTips == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_type1;
      LinearLayout dialogButtonsType1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsType1 == null) {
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

      // The cast requires the layout root to be a RelativeLayout. A different root type fails with
      // ClassCastException once all twelve lookups have succeeded.
      return new LayerChangesizeDialogBinding((RelativeLayout) rootView, changeSizeDialogBtnCancel,
          changeSizeDialogBtnConfirm, changeSizeDialogEdittextHeight,
          changeSizeDialogEdittextWidth, changeSizeDialogFinish, changeSizeDialogLabelDpi,
          changeSizeDialogRvDpi, changeSizeDialogRvUnit, changeSizeDialogTips, dialogButtonsType1,
          mainLayerDialogMessage, mainLayerDialogTitle);
    }
    // Reports only the first missing view in lookup order. If both changeSizeDialog_tips and
    // main_layerDialog_title are absent, only changeSizeDialog_tips is named, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
