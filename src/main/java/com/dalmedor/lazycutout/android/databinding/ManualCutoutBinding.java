/*
 * Binds the manual-cutout screen's root LinearLayout and eleven required descendants into one
 * holder: a BrushImageView, a TouchImageView, two SeekBars, undo, redo and done controls, a finish
 * image and three containers. Both inflate overloads create the tree and pass it to bind. Bind
 * checks each id in a fixed order and either constructs the holder or throws, naming the first id
 * it could not find. Callers then use the public final fields and getRoot; the class keeps no
 * other state.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.BrushImageView;
import com.dalmedor.lazycutout.android.component.TouchImageView;

/**
 * The type Manual cutout binding.
 */
public final class ManualCutoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrushImageView brushContainingView;

  @NonNull
  public final TouchImageView drawingImageView;

  /**
   * Typed as TextView, so callers get TextView methods here, not ImageView ones, whatever the name
   * suggests.
   */
  @NonNull
  public final TextView ivDone;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final ImageView manualCutoutIvFinish;

  @NonNull
  public final RelativeLayout rlImageViewContainer;

  @NonNull
  public final SeekBar sbOffset;

  @NonNull
  public final SeekBar sbWidth;

  @NonNull
  public final LinearLayout widthcontainer;

  /**
   * Private and called only from bind after every lookup has returned non-null, so all twelve
   * fields are non-null. The parameter order must match the argument order in bind, because
   * several share a type: two ImageViews, two SeekBars and three LinearLayouts could be swapped
   * without a compile error.
   */
  private ManualCutoutBinding(@NonNull LinearLayout rootView,
      @NonNull BrushImageView brushContainingView, @NonNull TouchImageView drawingImageView,
      @NonNull TextView ivDone, @NonNull ImageView ivRedo, @NonNull ImageView ivUndo,
      @NonNull LinearLayout llTopBar, @NonNull ImageView manualCutoutIvFinish,
      @NonNull RelativeLayout rlImageViewContainer, @NonNull SeekBar sbOffset,
      @NonNull SeekBar sbWidth, @NonNull LinearLayout widthcontainer) {
    this.rootView = rootView;
    this.brushContainingView = brushContainingView;
    this.drawingImageView = drawingImageView;
    this.ivDone = ivDone;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.llTopBar = llTopBar;
    this.manualCutoutIvFinish = manualCutoutIvFinish;
    this.rlImageViewContainer = rlImageViewContainer;
    this.sbOffset = sbOffset;
    this.sbWidth = sbWidth;
    this.widthcontainer = widthcontainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Gives back the LinearLayout bind received, the top of the inflated tree.
    return rootView;
  }

  /**
   * Inflate manual cutout binding.
   *
   * @param inflater the inflater
   * @return the manual cutout binding
   */
  @NonNull
  public static ManualCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate manual cutout binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the manual cutout binding
   */
  @NonNull
  public static ManualCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call and done by addView instead; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.manual_cutout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind manual cutout binding.
   *
   * @param rootView the root view
   * @return the manual cutout binding
   */
  @NonNull
  public static ManualCutoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if sb_offset is absent,
    // the eight earlier lookups succeed, id is left at R.id.sb_offset, and sb_width and
    // widthcontainer are never searched.
    missingId: {
      id = R.id.brushContainingView;
      // The lookup's generic return type is taken from this declaration, so a view with this id
      // but a different class throws ClassCastException here instead of breaking out to the error
      // path.
      BrushImageView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.iv_done;
      TextView ivDone = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.manualCutout_ivFinish;
      ImageView manualCutoutIvFinish = ViewBindings.findChildViewById(rootView, id);
      if (manualCutoutIvFinish == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      RelativeLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      id = R.id.sb_offset;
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

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ManualCutoutBinding((LinearLayout) rootView, brushContainingView,
          drawingImageView, ivDone, ivRedo, ivUndo, llTopBar, manualCutoutIvFinish,
          rlImageViewContainer, sbOffset, sbWidth, widthcontainer);
    }
    // Resolves the last id tried to its resource name so the message names the missing view, not a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning a partly filled binding, so no holder ever
    // exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
