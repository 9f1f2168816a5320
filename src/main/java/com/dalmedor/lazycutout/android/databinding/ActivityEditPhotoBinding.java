/*
 * Binds the photo-editing screen: a RelativeLayout root and eight required children. The children
 * are a RecyclerView, a TextView, an ImageButton, an ImageView and four RelativeLayouts. inflate
 * builds the tree from activity_edit_photo and passes it to bind, which alone creates instances.
 * bind resolves each child by id in a fixed order and stops at the first one that is missing. The
 * fields are final and set once, so they refer to the same views for the life of that tree.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class ActivityEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ids use both the editPhoto_ and editphoto_ prefixes, and each field name follows its own
   * id, for example editPhotoBottom next to editphotoOutput.
   */
  @NonNull
  public final RecyclerView editPhotoBottom;

  @NonNull
  public final RelativeLayout editPhotoLayBottom;

  @NonNull
  public final RelativeLayout editPhotoLayerCenter;

  @NonNull
  public final TextView editPhotoTvLabel;

  @NonNull
  public final RelativeLayout editphotoOutput;

  @NonNull
  public final ImageButton editphotoOutputBackground;

  @NonNull
  public final ImageView editphotoReturn;

  @NonNull
  public final RelativeLayout editphotoTop;

  /**
   * Private, because bind is the only caller and it passes views that are already known to be
   * non-null.
   */
  private ActivityEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView editPhotoBottom, @NonNull RelativeLayout editPhotoLayBottom,
      @NonNull RelativeLayout editPhotoLayerCenter, @NonNull TextView editPhotoTvLabel,
      @NonNull RelativeLayout editphotoOutput, @NonNull ImageButton editphotoOutputBackground,
      @NonNull ImageView editphotoReturn, @NonNull RelativeLayout editphotoTop) {
    this.rootView = rootView;
    this.editPhotoBottom = editPhotoBottom;
    this.editPhotoLayBottom = editPhotoLayBottom;
    this.editPhotoLayerCenter = editPhotoLayerCenter;
    this.editPhotoTvLabel = editPhotoTvLabel;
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

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The root is added to the parent below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each of the eight lookups. If editPhoto_tvLabel and editphoto_top
    // are both missing, only editPhoto_tvLabel is reported, because it is checked fourth and
    // editphoto_top last.
    missingId: {
      id = R.id.editPhoto_bottom;
      RecyclerView editPhotoBottom = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoBottom == null) {
        break missingId;
      }

      id = R.id.editPhoto_layBottom;
      RelativeLayout editPhotoLayBottom = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayBottom == null) {
        break missingId;
      }

      id = R.id.editPhoto_layerCenter;
      RelativeLayout editPhotoLayerCenter = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoLayerCenter == null) {
        break missingId;
      }

      id = R.id.editPhoto_tvLabel;
      TextView editPhotoTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTvLabel == null) {
        break missingId;
      }

      id = R.id.editphoto_output;
      RelativeLayout editphotoOutput = ViewBindings.findChildViewById(rootView, id);
      if (editphotoOutput == null) {
        break missingId;
      }

      // The generic lookup returns whatever type it is assigned to. A view of another class under
      // this id therefore fails here with ClassCastException, not with the missing-view error.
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

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityEditPhotoBinding((RelativeLayout) rootView, editPhotoBottom,
          editPhotoLayBottom, editPhotoLayerCenter, editPhotoTvLabel, editphotoOutput,
          editphotoOutputBackground, editphotoReturn, editphotoTop);
    }
    // The name is resolved from rootView's own resources, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
