/*
 * Holds typed, non-null references to the views of the layer_edit_certificates layout. Both
 * inflate methods end in bind, which can also be called directly on a view that was inflated
 * elsewhere. bind resolves eight child ids under the root and calls the private constructor only
 * when all of them are found, so every instance carries a full set of views. getRoot hands back
 * the LinearLayout that the lookups started from.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerEditCertificatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonFaceMakeup;

  @NonNull
  public final LinearLayout buttonLiquifyFace;

  @NonNull
  public final LinearLayout buttonRetouchSkin;

  @NonNull
  public final ImageView editCertificatesFinish;

  @NonNull
  public final ImageView editCertificatesImage;

  @NonNull
  public final ImageButton editCertificatesOutput;

  @NonNull
  public final RelativeLayout rlImageViewContainer;

  @NonNull
  public final LinearLayout widthcontainer;

  private LayerEditCertificatesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonFaceMakeup, @NonNull LinearLayout buttonLiquifyFace,
      @NonNull LinearLayout buttonRetouchSkin, @NonNull ImageView editCertificatesFinish,
      @NonNull ImageView editCertificatesImage, @NonNull ImageButton editCertificatesOutput,
      @NonNull RelativeLayout rlImageViewContainer, @NonNull LinearLayout widthcontainer) {
    this.rootView = rootView;
    this.buttonFaceMakeup = buttonFaceMakeup;
    this.buttonLiquifyFace = buttonLiquifyFace;
    this.buttonRetouchSkin = buttonRetouchSkin;
    this.editCertificatesFinish = editCertificatesFinish;
    this.editCertificatesImage = editCertificatesImage;
    this.editCertificatesOutput = editCertificatesOutput;
    this.rlImageViewContainer = rlImageViewContainer;
    this.widthcontainer = widthcontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the returned View is
    // the layout root and not the parent that LayoutInflater returns when it attaches. The parent
    // still supplies layout params, and the adding is done by hand below.
    View root = inflater.inflate(R.layout.layer_edit_certificates, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditCertificatesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    // If button_FaceMakeup is found but button_LiquifyFace is not, the break leaves id equal to
    // R.id.button_LiquifyFace, so the error names that view. Lookups run top to bottom, and only
    // the first missing one is reported.
    missingId: {
      id = R.id.button_FaceMakeup;
      LinearLayout buttonFaceMakeup = ViewBindings.findChildViewById(rootView, id);
      if (buttonFaceMakeup == null) {
        break missingId;
      }

      id = R.id.button_LiquifyFace;
      LinearLayout buttonLiquifyFace = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiquifyFace == null) {
        break missingId;
      }

      id = R.id.button_RetouchSkin;
      LinearLayout buttonRetouchSkin = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetouchSkin == null) {
        break missingId;
      }

      id = R.id.edit_certificates_finish;
      ImageView editCertificatesFinish = ViewBindings.findChildViewById(rootView, id);
      if (editCertificatesFinish == null) {
        break missingId;
      }

      id = R.id.edit_certificates_image;
      ImageView editCertificatesImage = ViewBindings.findChildViewById(rootView, id);
      if (editCertificatesImage == null) {
        break missingId;
      }

      id = R.id.edit_certificates_output;
      ImageButton editCertificatesOutput = ViewBindings.findChildViewById(rootView, id);
      if (editCertificatesOutput == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      RelativeLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new LayerEditCertificatesBinding((LinearLayout) rootView, buttonFaceMakeup,
          buttonLiquifyFace, buttonRetouchSkin, editCertificatesFinish, editCertificatesImage,
          editCertificatesOutput, rlImageViewContainer, widthcontainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
