/*
 * Groups the five required child views of the layer_edit_dmh layout, whose root is a
 * LinearLayoutCompat, into one object with final fields. Instances come only from bind, which is
 * reached directly or through either inflate method, and only after every lookup succeeds. getRoot
 * returns the view that was bound.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Fields are assigned once in the private constructor and never changed, so a binding stays tied
 * to the views of a single inflation.
 */
public final class LayerEditDmhBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView editDmhFinish;

  @NonNull
  public final ImageView editDmhImage;

  @NonNull
  public final RecyclerView editDmhMenu;

  @NonNull
  public final RelativeLayout editDmhTop;

  @NonNull
  public final ImageButton editphotoOutputBackground;

  private LayerEditDmhBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView editDmhFinish, @NonNull ImageView editDmhImage,
      @NonNull RecyclerView editDmhMenu, @NonNull RelativeLayout editDmhTop,
      @NonNull ImageButton editphotoOutputBackground) {
    this.rootView = rootView;
    this.editDmhFinish = editDmhFinish;
    this.editDmhImage = editDmhImage;
    this.editDmhMenu = editDmhMenu;
    this.editDmhTop = editDmhTop;
    this.editphotoOutputBackground = editphotoOutputBackground;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditDmhBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditDmhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching is left to the check
    // below, so root stays the inflated layout.
    View root = inflater.inflate(R.layout.layer_edit_dmh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditDmhBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edit_dmh_finish;
      // ViewBindings.findChildViewById yields null when no matching view is found under rootView,
      // which routes to the error. A match of another class instead fails with ClassCastException
      // on this assignment.
      ImageView editDmhFinish = ViewBindings.findChildViewById(rootView, id);
      if (editDmhFinish == null) {
        break missingId;
      }

      id = R.id.edit_dmh_image;
      ImageView editDmhImage = ViewBindings.findChildViewById(rootView, id);
      if (editDmhImage == null) {
        break missingId;
      }

      id = R.id.edit_dmh_menu;
      RecyclerView editDmhMenu = ViewBindings.findChildViewById(rootView, id);
      if (editDmhMenu == null) {
        break missingId;
      }

      id = R.id.edit_dmh_top;
      RelativeLayout editDmhTop = ViewBindings.findChildViewById(rootView, id);
      if (editDmhTop == null) {
        break missingId;
      }

      id = R.id.editphoto_output_background;
      ImageButton editphotoOutputBackground = ViewBindings.findChildViewById(rootView, id);
      if (editphotoOutputBackground == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat for this cast to succeed.
      return new LayerEditDmhBinding((LinearLayoutCompat) rootView, editDmhFinish, editDmhImage,
          editDmhMenu, editDmhTop, editphotoOutputBackground);
    }
    // Here id still holds the last id tried, for example R.id.edit_dmh_menu when the menu is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
