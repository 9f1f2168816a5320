/*
 * Binds the fifteen required child views of the layer_edit_eraseperson layout, among them custom
 * ErasePersonTouchImageView and ErasePersonBrushImageView views, to final fields of one object
 * rooted at a LinearLayout. bind is the single place where instances are made. It checks every id
 * in order, stops at the first missing one and throws with that view's resource name; otherwise it
 * calls the private constructor. The inflate overloads inflate the layout, attach it by hand when
 * asked, and then hand the root to bind.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.ui.editphoto.erasePerson.ErasePersonBrushImageView;
import com.dalmedor.lazycutout.android.ui.editphoto.erasePerson.ErasePersonTouchImageView;

/**
 * Each field is final and set once, so after bind the binding refers to the same views until it is
 * discarded; a fresh inflation needs a fresh binding.
 */
public final class LayerEditErasepersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErasePersonBrushImageView brushContainingView;

  /**
   * drawingImageView and erasepersonImageView share the type ErasePersonTouchImageView but are
   * found by different ids, so each holds its own view.
   */
  @NonNull
  public final ErasePersonTouchImageView drawingImageView;

  @NonNull
  public final ImageView editErasepersonCompare;

  @NonNull
  public final ImageView editErasepersonFiniish;

  @NonNull
  public final ImageButton editErasepersonOutput;

  @NonNull
  public final ImageView editErasepersonReset;

  @NonNull
  public final ErasePersonTouchImageView erasepersonImageView;

  @NonNull
  public final ImageButton ivDone;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RelativeLayout rlImageViewContainer;

  @NonNull
  public final SeekBar sbOffset;

  @NonNull
  public final SeekBar sbWidth;

  @NonNull
  public final LinearLayout widthcontainer;

  /**
   * Parameters, like the lookups in bind, follow the alphabetical order of the field names. Two
   * arguments of the same type, such as sbOffset and sbWidth, would still compile if swapped, so
   * their order here and in bind must match.
   */
  private LayerEditErasepersonBinding(@NonNull LinearLayout rootView,
      @NonNull ErasePersonBrushImageView brushContainingView,
      @NonNull ErasePersonTouchImageView drawingImageView,
      @NonNull ImageView editErasepersonCompare, @NonNull ImageView editErasepersonFiniish,
      @NonNull ImageButton editErasepersonOutput, @NonNull ImageView editErasepersonReset,
      @NonNull ErasePersonTouchImageView erasepersonImageView, @NonNull ImageButton ivDone,
      @NonNull ImageView ivRedo, @NonNull ImageView ivUndo, @NonNull LinearLayout llTopBar,
      @NonNull RelativeLayout rlImageViewContainer, @NonNull SeekBar sbOffset,
      @NonNull SeekBar sbWidth, @NonNull LinearLayout widthcontainer) {
    this.rootView = rootView;
    this.brushContainingView = brushContainingView;
    this.drawingImageView = drawingImageView;
    this.editErasepersonCompare = editErasepersonCompare;
    this.editErasepersonFiniish = editErasepersonFiniish;
    this.editErasepersonOutput = editErasepersonOutput;
    this.editErasepersonReset = editErasepersonReset;
    this.erasepersonImageView = erasepersonImageView;
    this.ivDone = ivDone;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llTopBar = llTopBar;
    this.rlImageViewContainer = rlImageViewContainer;
    this.sbOffset = sbOffset;
    this.sbWidth = sbWidth;
    this.widthcontainer = widthcontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerEditErasepersonBinding inflate(@NonNull LayoutInflater inflater) {
    // A one-argument shortcut that passes no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerEditErasepersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means root is the layout's own LinearLayout; with true,
    // LayoutInflater would return the parent, and bind would search from that view instead.
    View root = inflater.inflate(R.layout.layer_edit_eraseperson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerEditErasepersonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.brushContainingView;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view with this id but a different class throws ClassCastException rather than giving null.
      ErasePersonBrushImageView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      ErasePersonTouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.edit_eraseperson_compare;
      ImageView editErasepersonCompare = ViewBindings.findChildViewById(rootView, id);
      if (editErasepersonCompare == null) {
        break missingId;
      }

      id = R.id.edit_eraseperson_finiish;
      ImageView editErasepersonFiniish = ViewBindings.findChildViewById(rootView, id);
      if (editErasepersonFiniish == null) {
        break missingId;
      }

      id = R.id.edit_eraseperson_output;
      ImageButton editErasepersonOutput = ViewBindings.findChildViewById(rootView, id);
      if (editErasepersonOutput == null) {
        break missingId;
      }

      id = R.id.edit_eraseperson_reset;
      ImageView editErasepersonReset = ViewBindings.findChildViewById(rootView, id);
      if (editErasepersonReset == null) {
        break missingId;
      }

      id = R.id.erasepersonImageView;
      ErasePersonTouchImageView erasepersonImageView = ViewBindings.findChildViewById(rootView, id);
      if (erasepersonImageView == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageButton ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      RelativeLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      id = R.id.sb_offset;
      // If sb_offset is missing, the break leaves id at R.id.sb_offset and sb_width is never
      // checked.
      SeekBar sbOffset = ViewBindings.findChildViewById(rootView, id);
      if (sbOffset == null) {
        break missingId;
      }

      id = R.id.sb_width;
      SeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast requires the bound root
      // to be a LinearLayout.
      return new LayerEditErasepersonBinding((LinearLayout) rootView, brushContainingView,
          drawingImageView, editErasepersonCompare, editErasepersonFiniish, editErasepersonOutput,
          editErasepersonReset, erasepersonImageView, ivDone, ivRedo, ivUndo, llTopBar,
          rlImageViewContainer, sbOffset, sbWidth, widthcontainer);
    }
    // Converts id to its resource name; getResourceName itself throws Resources.NotFoundException
    // if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the name rather than the number lets the failing view be found directly in the
    // layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
