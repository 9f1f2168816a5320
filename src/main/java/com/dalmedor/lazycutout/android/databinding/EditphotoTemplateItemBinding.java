/*
 * Binds an editphoto_template_item view, a LinearLayout, to four children: an image, the
 * CornerRelativeLayout editPhotoTemplateItemImageRarent, a name label and a second image,
 * imageSelected. inflate builds the tree and hands its root to bind. bind resolves the children in
 * that order and throws NullPointerException naming the first id it cannot find. The resulting
 * references are final, so the binding stays tied to the view it was created from.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;

public final class EditphotoTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editPhotoTemplateItemImage;

  @NonNull
  public final CornerRelativeLayout editPhotoTemplateItemImageRarent;

  @NonNull
  public final TextView editPhotoTemplateItemName;

  @NonNull
  public final ImageView imageSelected;

  private EditphotoTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editPhotoTemplateItemImage,
      @NonNull CornerRelativeLayout editPhotoTemplateItemImageRarent,
      @NonNull TextView editPhotoTemplateItemName, @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.editPhotoTemplateItemImage = editPhotoTemplateItemImage;
    this.editPhotoTemplateItemImageRarent = editPhotoTemplateItemImageRarent;
    this.editPhotoTemplateItemName = editPhotoTemplateItemName;
    this.imageSelected = imageSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditphotoTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditphotoTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated LinearLayout, not parent, is returned for
    // binding. The optional addView after it needs parent to be non-null.
    View root = inflater.inflate(R.layout.editphoto_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditphotoTemplateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.editPhotoTemplateItem_image;
      ImageView editPhotoTemplateItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTemplateItemImage == null) {
        break missingId;
      }

      id = R.id.editPhotoTemplateItem_imageRarent;
      // The generic lookup result is checked at this assignment. A view with this id of another
      // type throws ClassCastException instead of being reported as missing.
      CornerRelativeLayout editPhotoTemplateItemImageRarent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTemplateItemImageRarent == null) {
        break missingId;
      }

      id = R.id.editPhotoTemplateItem_name;
      TextView editPhotoTemplateItemName = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoTemplateItemName == null) {
        break missingId;
      }

      id = R.id.imageSelected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The root cast requires the layout root to
      // be a LinearLayout.
      return new EditphotoTemplateItemBinding((LinearLayout) rootView, editPhotoTemplateItemImage,
          editPhotoTemplateItemImageRarent, editPhotoTemplateItemName, imageSelected);
    }
    // Lookup order decides which id is reported. If both editPhotoTemplateItem_name and
    // imageSelected are absent, only the name id appears, as its full package:id/... resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
