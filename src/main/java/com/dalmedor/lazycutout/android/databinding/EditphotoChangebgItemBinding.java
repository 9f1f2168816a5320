/*
 * Binds an editphoto_changebg_item view, a RelativeLayout, to its five required children: three
 * ImageViews and two CornerRelativeLayout containers. inflate creates the tree and passes its root
 * to bind. bind searches for each child in a fixed order and stops at the first one absent, so the
 * exception names that id and never a later one. The resulting binding holds final references set
 * once in the private constructor and exposes the root through getRoot.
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
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

public final class EditphotoChangebgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blackBackground;

  @NonNull
  public final ImageView editPhotoChangeBackgroundItemImage;

  @NonNull
  public final CornerRelativeLayout editPhotoChangeBackgroundItemLay;

  @NonNull
  public final CornerRelativeLayout editPhotoChangeBackgroundItemLay2;

  @NonNull
  public final ImageView editPhotoChangeBackgroundItemSelected;

  private EditphotoChangebgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blackBackground, @NonNull ImageView editPhotoChangeBackgroundItemImage,
      @NonNull CornerRelativeLayout editPhotoChangeBackgroundItemLay,
      @NonNull CornerRelativeLayout editPhotoChangeBackgroundItemLay2,
      @NonNull ImageView editPhotoChangeBackgroundItemSelected) {
    this.rootView = rootView;
    this.blackBackground = blackBackground;
    this.editPhotoChangeBackgroundItemImage = editPhotoChangeBackgroundItemImage;
    this.editPhotoChangeBackgroundItemLay = editPhotoChangeBackgroundItemLay;
    this.editPhotoChangeBackgroundItemLay2 = editPhotoChangeBackgroundItemLay2;
    this.editPhotoChangeBackgroundItemSelected = editPhotoChangeBackgroundItemSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditphotoChangebgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditphotoChangebgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root that bind expects. The
    // separate addView runs only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.editphoto_changebg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditphotoChangebgItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.black_background;
      ImageView blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.editPhoto_changeBackground_item_image;
      ImageView editPhotoChangeBackgroundItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoChangeBackgroundItemImage == null) {
        break missingId;
      }

      id = R.id.editPhoto_changeBackground_item_lay;
      // findChildViewById returns a generic View subtype, so the type is checked here at
      // assignment. A view with this id that is not a CornerRelativeLayout throws
      // ClassCastException rather than taking the missing-view path.
      CornerRelativeLayout editPhotoChangeBackgroundItemLay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoChangeBackgroundItemLay == null) {
        break missingId;
      }

      id = R.id.editPhoto_changeBackground_item_lay2;
      CornerRelativeLayout editPhotoChangeBackgroundItemLay2 = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoChangeBackgroundItemLay2 == null) {
        break missingId;
      }

      id = R.id.editPhoto_changeBackground_item_selected;
      ImageView editPhotoChangeBackgroundItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoChangeBackgroundItemSelected == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast requires the layout
      // root to be a RelativeLayout.
      return new EditphotoChangebgItemBinding((RelativeLayout) rootView, blackBackground,
          editPhotoChangeBackgroundItemImage, editPhotoChangeBackgroundItemLay,
          editPhotoChangeBackgroundItemLay2, editPhotoChangeBackgroundItemSelected);
    }
    // For example, if black_background and the item image are present but
    // editPhoto_changeBackground_item_lay is absent, id holds that third id here. getResourceName
    // turns it into the full package:id/name string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
