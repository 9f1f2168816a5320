/*
 * Binds the fifteen required views of the photo-editing screen, under a RelativeLayout root, to
 * typed public fields. The two inflate methods inflate the layout and pass the root to bind, and
 * bind also serves trees that were inflated elsewhere. bind looks up each id in a fixed order,
 * keeping the current id in a local variable so that the first failure can be reported by name. It
 * constructs the binding only once every view has been found, so a caller never sees a partially
 * filled instance. Nothing else in the class writes to the fields afterwards.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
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

public final class LayerEditphotoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the cast bind applies to the view it is
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field below, this is assigned once in the constructor, which only bind reaches
   * after a successful lookup, so it is never null.
   */
  @NonNull
  public final RecyclerView editPhotoBottom;

  @NonNull
  public final TextView editPhotoButtonNext;

  @NonNull
  public final RelativeLayout editPhotoLayBottom;

  @NonNull
  public final RelativeLayout editPhotoLayDialog;

  @NonNull
  public final LinearLayout editPhotoLaySize;

  /**
   * The declared type must match the view in the layout: the lookup's result is cast when it is
   * assigned in bind, so a different widget class there fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final AbsoluteLayout editPhotoLayerCenter;

  @NonNull
  public final RelativeLayout editPhotoLayerCenterParent;

  @NonNull
  public final RecyclerView editPhotoRvLayerSelector;

  @NonNull
  public final TextView editPhotoTvHeight;

  @NonNull
  public final TextView editPhotoTvLabel;

  @NonNull
  public final TextView editPhotoTvWidth;

  @NonNull
  public final RelativeLayout editphotoOutput;

  @NonNull
  public final ImageButton editphotoOutputBackground;

  @NonNull
  public final ImageView editphotoReturn;

  @NonNull
  public final RelativeLayout editphotoTop;

  /**
   * Private, so instances come only from bind, and bind passes arguments in the same order as the
   * fields are declared here.
   */
  private LayerEditphotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView editPhotoBottom, @NonNull TextView editPhotoButtonNext,
      @NonNull RelativeLayout editPhotoLayBottom, @NonNull RelativeLayout editPhotoLayDialog,
      @NonNull LinearLayout editPhotoLaySize, @NonNull AbsoluteLayout editPhotoLayerCenter,
      @NonNull RelativeLayout editPhotoLayerCenterParent,
      @NonNull RecyclerView editPhotoRvLayerSelector, @NonNull TextView editPhotoTvHeight,
      @NonNull TextView editPhotoTvLabel, @NonNull TextView editPhotoTvWidth,
      @NonNull RelativeLayout editphotoOutput, @NonNull ImageButton editphotoOutputBackground,
      @NonNull ImageView editphotoReturn, @NonNull RelativeLayout editphotoTop) {
    this.rootView = rootView;
    this.editPhotoBottom = editPhotoBottom;
    this.editPhotoButtonNext = editPhotoButtonNext;
    this.editPhotoLayBottom = editPhotoLayBottom;
    this.editPhotoLayDialog = editPhotoLayDialog;
    this.editPhotoLaySize = editPhotoLaySize;
    this.editPhotoLayerCenter = editPhotoLayerCenter;
    this.editPhotoLayerCenterParent = editPhotoLayerCenterParent;
    this.editPhotoRvLayerSelector = editPhotoRvLayerSelector;
    this.editPhotoTvHeight = editPhotoTvHeight;
    this.editPhotoTvLabel = editPhotoTvLabel;
    this.editPhotoTvWidth = editPhotoTvWidth;
    this.editphotoOutput = editphotoOutput;
    this.editphotoOutputBackground = editphotoOutputBackground;
    this.editphotoReturn = editphotoReturn;
    this.editphotoTop = editphotoTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static LayerEditphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always the layout's
    // root. That is what bind must receive, because it casts this view and searches under it.
    View root = inflater.inflate(R.layout.layer_editphoto, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookups are ordered as the fields are declared. When several ids are missing, the one
      // reached first here is the one named in the error.
      id = R.id.editPhoto_bottom;
      RecyclerView editPhotoBottom = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoBottom == null) {
        break missingId;
      }

      id = R.id.editPhoto_button_next;
      TextView editPhotoButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoButtonNext == null) {
        break missingId;
      }

      id = R.id.editPhoto_layBottom;
      RelativeLayout editPhotoLayBottom = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayBottom == null) {
        break missingId;
      }

      id = R.id.editPhoto_layDialog;
      RelativeLayout editPhotoLayDialog = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayDialog == null) {
        break missingId;
      }

      id = R.id.editPhoto_laySize;
      LinearLayout editPhotoLaySize = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLaySize == null) {
        break missingId;
      }

      // The lookup's result is cast to AbsoluteLayout when assigned, so a different class in the
      // layout throws here instead of breaking out.
      id = R.id.editPhoto_layerCenter;
      AbsoluteLayout editPhotoLayerCenter = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayerCenter == null) {
        break missingId;
      }

      id = R.id.editPhoto_layerCenterParent;
      RelativeLayout editPhotoLayerCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayerCenterParent == null) {
        break missingId;
      }

      id = R.id.editPhoto_rvLayerSelector;
      RecyclerView editPhotoRvLayerSelector = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoRvLayerSelector == null) {
        break missingId;
      }

      id = R.id.editPhoto_tvHeight;
      TextView editPhotoTvHeight = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTvHeight == null) {
        break missingId;
      }

      id = R.id.editPhoto_tvLabel;
      TextView editPhotoTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTvLabel == null) {
        break missingId;
      }

      id = R.id.editPhoto_tvWidth;
      TextView editPhotoTvWidth = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTvWidth == null) {
        break missingId;
      }

      id = R.id.editphoto_output;
      RelativeLayout editphotoOutput = ViewBindings.findChildViewById(rootView, id);
      if (editphotoOutput == null) {
        break missingId;
      }

      // The filter layout's binding looks up an id of the same name. Each bind searches only under
      // the root it is passed, so what this finds depends on which tree the caller supplies.
      id = R.id.editphoto_output_background;
      ImageButton editphotoOutputBackground = ViewBindings.findChildViewById(rootView, id);
      if (editphotoOutputBackground == null) {
        break missingId;
      }

      id = R.id.editphoto_return;
      ImageView editphotoReturn = ViewBindings.findChildViewById(rootView, id);
      if (editphotoReturn == null) {
        break missingId;
      }

      id = R.id.editphoto_top;
      RelativeLayout editphotoTop = ViewBindings.findChildViewById(rootView, id);
      if (editphotoTop == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // fifteen lookups have succeeded.
      return new LayerEditphotoBinding((RelativeLayout) rootView, editPhotoBottom,
          editPhotoButtonNext, editPhotoLayBottom, editPhotoLayDialog, editPhotoLaySize,
          editPhotoLayerCenter, editPhotoLayerCenterParent, editPhotoRvLayerSelector,
          editPhotoTvHeight, editPhotoTvLabel, editPhotoTvWidth, editphotoOutput,
          editphotoOutputBackground, editphotoReturn, editphotoTop);
    }
    // The id still holds the last value assigned before the break. For example, if only
    // editPhoto_tvLabel is missing, the nine lookups before it succeed and the message names
    // editPhoto_tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
