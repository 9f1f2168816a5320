/*
 * Binds the layer_pickup_photo_item layout, whose RelativeLayout root must hold an ImageView with
 * id import_gallery_item_image. inflate creates the tree, and bind verifies that view before
 * building the binding.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerPickupPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView importGalleryItemImage;

  /**
   * Private, so bind's null check always runs before an instance exists.
   */
  private LayerPickupPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView importGalleryItemImage) {
    this.rootView = rootView;
    this.importGalleryItemImage = importGalleryItemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerPickupPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent-derived layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerPickupPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layer_pickup_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerPickupPhotoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.import_gallery_item_image.
    missingId: {
      id = R.id.import_gallery_item_image;
      ImageView importGalleryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (importGalleryItemImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayerPickupPhotoItemBinding((RelativeLayout) rootView, importGalleryItemImage);
    }
    // The resource name, in package:id/name form, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
