/*
 * Binds the editphoto_watermark_dialog layout, a RelativeLayout root containing six required
 * children: a title, a message, a close image, a button row, a cancel Button and a confirm
 * ImageView. inflate builds the view tree and passes its root to bind. bind looks up each child in
 * declaration order and either returns a binding with final references to all six or throws
 * NullPointerException naming the first id not found. getRoot returns the RelativeLayout the
 * binding was made from.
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

public final class EditphotoWatermarkDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonsType1;

  @NonNull
  public final Button editphotoWatermarkBtnCancel;

  /**
   * The confirm control is an ImageView while cancel is a Button, so code handling both alike
   * should treat them as View.
   */
  @NonNull
  public final ImageView editphotoWatermarkBtnConfirm;

  @NonNull
  public final ImageView mainLayerDialogBtnClose;

  @NonNull
  public final TextView mainLayerDialogMessage;

  @NonNull
  public final TextView mainLayerDialogTitle;

  private EditphotoWatermarkDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogButtonsType1, @NonNull Button editphotoWatermarkBtnCancel,
      @NonNull ImageView editphotoWatermarkBtnConfirm, @NonNull ImageView mainLayerDialogBtnClose,
      @NonNull TextView mainLayerDialogMessage, @NonNull TextView mainLayerDialogTitle) {
    this.rootView = rootView;
    this.dialogButtonsType1 = dialogButtonsType1;
    this.editphotoWatermarkBtnCancel = editphotoWatermarkBtnCancel;
    this.editphotoWatermarkBtnConfirm = editphotoWatermarkBtnConfirm;
    this.mainLayerDialogBtnClose = mainLayerDialogBtnClose;
    this.mainLayerDialogMessage = mainLayerDialogMessage;
    this.mainLayerDialogTitle = mainLayerDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditphotoWatermarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditphotoWatermarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated dialog root, not parent, is returned and bound. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.editphoto_watermark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditphotoWatermarkDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.dialog_buttons_type1;
      LinearLayout dialogButtonsType1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsType1 == null) {
        break missingId;
      }

      // This id contains a double underscore, unlike the confirm id, while the field name has
      // none. Searching the layout for the id by the field's spelling will not find it.
      id = R.id.editphoto_watermark__btnCancel;
      Button editphotoWatermarkBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (editphotoWatermarkBtnCancel == null) {
        break missingId;
      }

      id = R.id.editphoto_watermark_btnConfirm;
      ImageView editphotoWatermarkBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editphotoWatermarkBtnConfirm == null) {
        break missingId;
      }

      // These three ids carry the main_layerDialog prefix, but findChildViewById searches only
      // under this dialog's root. Views with the same ids elsewhere in the app do not affect the
      // lookup.
      id = R.id.main_layerDialog_btnClose;
      ImageView mainLayerDialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnClose == null) {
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

      // Reached only when all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new EditphotoWatermarkDialogBinding((RelativeLayout) rootView, dialogButtonsType1,
          editphotoWatermarkBtnCancel, editphotoWatermarkBtnConfirm, mainLayerDialogBtnClose,
          mainLayerDialogMessage, mainLayerDialogTitle);
    }
    // id holds the lookup that broke out. For example, with the button row and cancel button
    // present but the confirm image missing, the message ends with
    // package:id/editphoto_watermark_btnConfirm, and the later three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
