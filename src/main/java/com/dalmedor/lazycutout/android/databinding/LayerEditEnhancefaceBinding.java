/*
 * Collects the eight required child views of the layer_edit_enhanceface layout behind a single
 * object whose root is a LinearLayoutCompat. Control always ends in bind: the inflate overloads
 * inflate the layout and pass its root on. bind looks up each id in a fixed order and builds the
 * binding only when none is missing; otherwise it throws, naming the first absent id. The
 * resulting fields are final, so one instance refers to the views of one inflation for its whole
 * life.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * The private constructor means code outside this class obtains instances only through bind or the
 * inflate methods.
 */
public final class LayerEditEnhancefaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout editEnhanceFaceBottom;

  @NonNull
  public final ImageButton editEnhanceFaceConfirm;

  @NonNull
  public final ImageView editEnhanceFaceImage;

  @NonNull
  public final ImageView editEnhanceFaceNewBitmap;

  @NonNull
  public final TextView editEnhanceFaceNewBitmapText;

  @NonNull
  public final ImageView editEnhanceFaceOldBitmap;

  @NonNull
  public final TextView editEnhanceFaceOldBitmapText;

  @NonNull
  public final ImageView editErasepersonFiniish;

  /**
   * Takes the views already checked by bind and stores them unchanged; it performs no checks of
   * its own.
   */
  private LayerEditEnhancefaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout editEnhanceFaceBottom,
      @NonNull ImageButton editEnhanceFaceConfirm, @NonNull ImageView editEnhanceFaceImage,
      @NonNull ImageView editEnhanceFaceNewBitmap, @NonNull TextView editEnhanceFaceNewBitmapText,
      @NonNull ImageView editEnhanceFaceOldBitmap, @NonNull TextView editEnhanceFaceOldBitmapText,
      @NonNull ImageView editErasepersonFiniish) {
    this.rootView = rootView;
    this.editEnhanceFaceBottom = editEnhanceFaceBottom;
    this.editEnhanceFaceConfirm = editEnhanceFaceConfirm;
    this.editEnhanceFaceImage = editEnhanceFaceImage;
    this.editEnhanceFaceNewBitmap = editEnhanceFaceNewBitmap;
    this.editEnhanceFaceNewBitmapText = editEnhanceFaceNewBitmapText;
    this.editEnhanceFaceOldBitmap = editEnhanceFaceOldBitmap;
    this.editEnhanceFaceOldBitmapText = editEnhanceFaceOldBitmapText;
    this.editErasepersonFiniish = editErasepersonFiniish;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditEnhancefaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller is responsible for
    // placing the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditEnhancefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_edit_enhanceface, parent, false);
    // This branch dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditEnhancefaceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edit_enhanceFace_bottom;
      RelativeLayout editEnhanceFaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceBottom == null) {
        break missingId;
      }

      id = R.id.edit_enhanceFace_confirm;
      ImageButton editEnhanceFaceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceConfirm == null) {
        break missingId;
      }

      id = R.id.edit_enhanceFace_image;
      ImageView editEnhanceFaceImage = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceImage == null) {
        break missingId;
      }

      id = R.id.edit_enhanceFace_newBitmap;
      ImageView editEnhanceFaceNewBitmap = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceNewBitmap == null) {
        break missingId;
      }

      // The new and old bitmap views and their text views are looked up in turn. If
      // edit_enhanceFace_newBitmap exists but its text view does not, id is left at
      // R.id.edit_enhanceFace_newBitmap_text when the block is exited.
      id = R.id.edit_enhanceFace_newBitmap_text;
      TextView editEnhanceFaceNewBitmapText = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceNewBitmapText == null) {
        break missingId;
      }

      id = R.id.edit_enhanceFace_oldBitmap;
      ImageView editEnhanceFaceOldBitmap = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceOldBitmap == null) {
        break missingId;
      }

      id = R.id.edit_enhanceFace_oldBitmap_text;
      TextView editEnhanceFaceOldBitmapText = ViewBindings.findChildViewById(rootView, id);
      if (editEnhanceFaceOldBitmapText == null) {
        break missingId;
      }

      // This layout's finish view is looked up by the id edit_eraseperson_finiish, the same id the
      // eraseperson binding uses, and is stored in a field named editErasepersonFiniish here as
      // well.
      id = R.id.edit_eraseperson_finiish;
      ImageView editErasepersonFiniish = ViewBindings.findChildViewById(rootView, id);
      if (editErasepersonFiniish == null) {
        break missingId;
      }

      return new LayerEditEnhancefaceBinding((LinearLayoutCompat) rootView, editEnhanceFaceBottom,
          editEnhanceFaceConfirm, editEnhanceFaceImage, editEnhanceFaceNewBitmap,
          editEnhanceFaceNewBitmapText, editEnhanceFaceOldBitmap, editEnhanceFaceOldBitmapText,
          editErasepersonFiniish);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
