/*
 * Binds the layer_certificatesselector_dialog layout. Its RelativeLayout root holds a title, an
 * EditText for input, a warning TextView, cancel and confirm containers of the project's
 * CornerRelativeLayout class, and a close image. Callers get an instance from inflate, or from
 * bind when the view already exists. bind resolves all six children by id before constructing
 * anything, and throws a NullPointerException naming the first absent id. The fields only expose
 * the views: reading the EditText, showing the warning and reacting to the buttons are left to the
 * holder of the binding.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

public final class LayerCertificatesselectorDialogBinding implements ViewBinding {
  /**
   * The dialog's root view, returned by getRoot with its RelativeLayout type so no cast is needed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerRelativeLayout certificatesSelectorDialogLayerCancel;

  @NonNull
  public final CornerRelativeLayout certificatesSelectorDialogLayerConfirm;

  /**
   * User input is read from this EditText directly; the binding keeps no copy of the text.
   */
  @NonNull
  public final EditText certificatesSelectorDialogLayerEdittext;

  @NonNull
  public final TextView certificatesSelectorDialogLayerTitle;

  @NonNull
  public final TextView certificatesSelectorDialogLayerWarning;

  /**
   * This id uses the main_layerDialog prefix instead of the certificatesSelectorDialogLayer prefix
   * of the other ids. It is still looked up under this layout's root like the rest.
   */
  @NonNull
  public final ImageView mainLayerDialogBtnClose;

  /**
   * Private, so instances come only through bind, after all six views have been found.
   */
  private LayerCertificatesselectorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerRelativeLayout certificatesSelectorDialogLayerCancel,
      @NonNull CornerRelativeLayout certificatesSelectorDialogLayerConfirm,
      @NonNull EditText certificatesSelectorDialogLayerEdittext,
      @NonNull TextView certificatesSelectorDialogLayerTitle,
      @NonNull TextView certificatesSelectorDialogLayerWarning,
      @NonNull ImageView mainLayerDialogBtnClose) {
    this.rootView = rootView;
    this.certificatesSelectorDialogLayerCancel = certificatesSelectorDialogLayerCancel;
    this.certificatesSelectorDialogLayerConfirm = certificatesSelectorDialogLayerConfirm;
    this.certificatesSelectorDialogLayerEdittext = certificatesSelectorDialogLayerEdittext;
    this.certificatesSelectorDialogLayerTitle = certificatesSelectorDialogLayerTitle;
    this.certificatesSelectorDialogLayerWarning = certificatesSelectorDialogLayerWarning;
    this.mainLayerDialogBtnClose = mainLayerDialogBtnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerCertificatesselectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view to parent afterwards when attachToParent is true.
   * The parent must then be non-null, and it is also used to build the root's layout parameters.
   */
  @NonNull
  public static LayerCertificatesselectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_certificatesselector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerCertificatesselectorDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each check below sets id first, so leaving the block by break carries the id of the view
    // that was not found.
    missingId: {
      id = R.id.certificatesSelectorDialogLayer_cancel;
      CornerRelativeLayout certificatesSelectorDialogLayerCancel = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorDialogLayerCancel == null) {
        break missingId;
      }

      id = R.id.certificatesSelectorDialogLayer_confirm;
      CornerRelativeLayout certificatesSelectorDialogLayerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorDialogLayerConfirm == null) {
        break missingId;
      }

      // A view with this id that is not an EditText throws ClassCastException on assignment
      // instead of breaking out.
      id = R.id.certificatesSelectorDialogLayer_edittext;
      EditText certificatesSelectorDialogLayerEdittext = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorDialogLayerEdittext == null) {
        break missingId;
      }

      id = R.id.certificatesSelectorDialogLayer_title;
      TextView certificatesSelectorDialogLayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorDialogLayerTitle == null) {
        break missingId;
      }

      id = R.id.certificatesSelectorDialogLayer_warning;
      TextView certificatesSelectorDialogLayerWarning = ViewBindings.findChildViewById(rootView, id);
      if (certificatesSelectorDialogLayerWarning == null) {
        break missingId;
      }

      // This is the last check, so its id is reported only when the five earlier views were all
      // found.
      id = R.id.main_layerDialog_btnClose;
      ImageView mainLayerDialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialogBtnClose == null) {
        break missingId;
      }

      return new LayerCertificatesselectorDialogBinding((RelativeLayout) rootView,
          certificatesSelectorDialogLayerCancel, certificatesSelectorDialogLayerConfirm,
          certificatesSelectorDialogLayerEdittext, certificatesSelectorDialogLayerTitle,
          certificatesSelectorDialogLayerWarning, mainLayerDialogBtnClose);
    }
    // The message ends with the full resource name of the missing id, such as one ending in
    // id/certificatesSelectorDialogLayer_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
