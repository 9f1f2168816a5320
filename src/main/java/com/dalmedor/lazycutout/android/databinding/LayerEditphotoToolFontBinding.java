/*
 * Exposes the font tool layout's required views through typed fields: two image views, a recycler
 * view and a nested RelativeLayout, all under a RelativeLayout root. The inflate methods inflate
 * the layout and delegate to bind, which can also be called directly on an existing tree. bind
 * looks up the four ids in sequence. On the first one that is absent, it stops and throws with
 * that id's resource name; otherwise it builds a binding whose final fields are all non-null.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerEditphotoToolFontBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its RelativeLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageConfirm;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A nested layout rather than a leaf view. Like the other fields, it is set once in the
   * constructor and is never null.
   */
  @NonNull
  public final RelativeLayout toolFontButtons;

  private LayerEditphotoToolFontBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCancel, @NonNull ImageView imageConfirm,
      @NonNull RecyclerView rvList, @NonNull RelativeLayout toolFontButtons) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageConfirm = imageConfirm;
    this.rvList = rvList;
    this.toolFontButtons = toolFontButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditphotoToolFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditphotoToolFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attaching off gives the root parent-appropriate layout
    // parameters and still returns the root itself.
    View root = inflater.inflate(R.layout.layer_editphoto_tool_font, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditphotoToolFontBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.imageConfirm;
      ImageView imageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imageConfirm == null) {
        break missingId;
      }

      // Each lookup overwrites id first, so at a break it holds the id that failed.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Checked last, so for example a layout that lacks both rvList and tool_font_buttons is
      // reported as missing rvList.
      id = R.id.tool_font_buttons;
      RelativeLayout toolFontButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolFontButtons == null) {
        break missingId;
      }

      // Reached only after all four views were found. A root that is not a RelativeLayout still
      // fails this cast with ClassCastException.
      return new LayerEditphotoToolFontBinding((RelativeLayout) rootView, imageCancel, imageConfirm,
          rvList, toolFontButtons);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
