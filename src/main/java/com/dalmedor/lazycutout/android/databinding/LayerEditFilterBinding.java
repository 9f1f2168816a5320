/*
 * Binds the views of the filter-editing layout to typed fields, so callers can reach them without
 * doing their own lookups. Callers get an instance from an inflate method, which inflates the
 * layout resource and hands the new root to bind. They can also call bind directly when the view
 * tree already exists. bind resolves each required id in turn and then either builds the binding
 * or throws, naming the first id it could not find. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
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

public final class LayerEditFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayoutCompat,
   * the class bind casts the root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is set only through the private constructor, which only bind calls
   * after that lookup returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView editFilterFinish;

  @NonNull
  public final ImageView editFilterImage;

  @NonNull
  public final RecyclerView editFilterMenu;

  @NonNull
  public final RelativeLayout editFilterTop;

  @NonNull
  public final ImageButton editphotoOutputBackground;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument.
   */
  private LayerEditFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView editFilterFinish, @NonNull ImageView editFilterImage,
      @NonNull RecyclerView editFilterMenu, @NonNull RelativeLayout editFilterTop,
      @NonNull ImageButton editphotoOutputBackground) {
    this.rootView = rootView;
    this.editFilterFinish = editFilterFinish;
    this.editFilterImage = editFilterImage;
    this.editFilterMenu = editFilterMenu;
    this.editFilterTop = editFilterTop;
    this.editphotoOutputBackground = editphotoOutputBackground;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static LayerEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root's layout
    // parameters are built for it. Attaching is done by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layer_edit_filter, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditFilterBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_filter_finish;
      // Lookups run in this fixed order, so when several views are missing only the first one here
      // is reported.
      ImageView editFilterFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFilterFinish == null) {
        break missingId;
      }

      id = R.id.edit_filter_image;
      ImageView editFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (editFilterImage == null) {
        break missingId;
      }

      id = R.id.edit_filter_menu;
      RecyclerView editFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (editFilterMenu == null) {
        break missingId;
      }

      id = R.id.edit_filter_top;
      RelativeLayout editFilterTop = ViewBindings.findChildViewById(rootView, id);
      if (editFilterTop == null) {
        break missingId;
      }

      id = R.id.editphoto_output_background;
      ImageButton editphotoOutputBackground = ViewBindings.findChildViewById(rootView, id);
      if (editphotoOutputBackground == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // five views were found.
      return new LayerEditFilterBinding((LinearLayoutCompat) rootView, editFilterFinish,
          editFilterImage, editFilterMenu, editFilterTop, editphotoOutputBackground);
    }
    // Turns the id left by the last lookup into its resource name. For example, if
    // edit_filter_image is missing, id still holds R.id.edit_filter_image and the message ends
    // with id/edit_filter_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
