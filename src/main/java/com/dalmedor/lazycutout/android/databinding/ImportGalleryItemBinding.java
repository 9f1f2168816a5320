/*
 * Binds the import_gallery_item layout, a RelativeLayout root with one required ImageView. Both
 * inflate overloads end in bind, which finds the image and wraps it with the root. If the image is
 * missing, bind throws and names its id.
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

public final class ImportGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView importGalleryItemImage;

  private ImportGalleryItemBinding(@NonNull RelativeLayout rootView,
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
  public static ImportGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the attach branch below is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this item's root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.import_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportGalleryItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    // A null lookup breaks out of the block with id still holding import_gallery_item_image for
    // the message below.
    missingId: {
      id = R.id.import_gallery_item_image;
      ImageView importGalleryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (importGalleryItemImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ImportGalleryItemBinding((RelativeLayout) rootView, importGalleryItemImage);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
