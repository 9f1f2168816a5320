/*
 * Binds an editphoto_changesize_item view, a LinearLayout with one image and one text label, so
 * callers can reach both without searching by id. inflate produces the view tree, and bind checks
 * both children. If either is missing, bind throws NullPointerException naming whichever id is
 * missing first, checking the image before the text. getRoot returns the LinearLayout the binding
 * was created from.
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

public final class EditphotoChangesizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changesizeItemImage;

  @NonNull
  public final TextView changesizeItemText;

  private EditphotoChangesizeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changesizeItemImage, @NonNull TextView changesizeItemText) {
    this.rootView = rootView;
    this.changesizeItemImage = changesizeItemImage;
    this.changesizeItemText = changesizeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditphotoChangesizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditphotoChangesizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root itself because attachToRoot is false. Attaching is a
    // separate optional step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.editphoto_changesize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditphotoChangesizeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.changesize_item_image;
      ImageView changesizeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (changesizeItemImage == null) {
        break missingId;
      }

      id = R.id.changesize_item_text;
      TextView changesizeItemText = ViewBindings.findChildViewById(rootView, id);
      if (changesizeItemText == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new EditphotoChangesizeItemBinding((LinearLayout) rootView, changesizeItemImage,
          changesizeItemText);
    }
    // id holds the failed lookup. If changesize_item_image is absent, the text view is never
    // searched for, and the message ends with package:id/changesize_item_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
