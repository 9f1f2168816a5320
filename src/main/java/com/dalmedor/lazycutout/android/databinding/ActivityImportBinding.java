/*
 * Binds the import screen: a ConstraintLayout root with a RecyclerView, two ImageViews and two
 * TextViews, all required. inflate builds the tree from activity_import and passes it to bind, the
 * only creator of instances. bind looks up each child by id and throws, naming the first one that
 * is absent.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class ActivityImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView importGalleryLayout;

  @NonNull
  public final ImageView importTestImage;

  @NonNull
  public final TextView selectBtnPick;

  @NonNull
  public final TextView selectBtnPickContent;

  @NonNull
  public final ImageView selectBtnReturn;

  /**
   * Private, so a binding exists only after bind has found every child.
   */
  private ActivityImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView importGalleryLayout, @NonNull ImageView importTestImage,
      @NonNull TextView selectBtnPick, @NonNull TextView selectBtnPickContent,
      @NonNull ImageView selectBtnReturn) {
    this.rootView = rootView;
    this.importGalleryLayout = importGalleryLayout;
    this.importTestImage = importTestImage;
    this.selectBtnPick = selectBtnPick;
    this.selectBtnPickContent = selectBtnPickContent;
    this.selectBtnReturn = selectBtnReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. attachToParent true adds the root explicitly
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order: import_gallery_layout, import_test_image, select_btnPick,
    // select_btnPickContent, select_btnReturn. If only select_btnReturn is missing, the first four
    // are found, then the break discards them and the exception names select_btnReturn.
    missingId: {
      id = R.id.import_gallery_layout;
      RecyclerView importGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (importGalleryLayout == null) {
        break missingId;
      }

      id = R.id.import_test_image;
      ImageView importTestImage = ViewBindings.findChildViewById(rootView, id);
      if (importTestImage == null) {
        break missingId;
      }

      id = R.id.select_btnPick;
      TextView selectBtnPick = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnPick == null) {
        break missingId;
      }

      id = R.id.select_btnPickContent;
      TextView selectBtnPickContent = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnPickContent == null) {
        break missingId;
      }

      id = R.id.select_btnReturn;
      ImageView selectBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtnReturn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityImportBinding((ConstraintLayout) rootView, importGalleryLayout,
          importTestImage, selectBtnPick, selectBtnPickContent, selectBtnReturn);
    }
    // The id becomes a readable name such as one ending in id/import_test_image before it goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
