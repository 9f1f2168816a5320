/*
 * Gives typed, ready-made references to the views of the layer_problemfeedback layout: three
 * EditText inputs, two ImageViews, an ImageButton, a TextView and two RelativeLayouts. There are
 * two ways in: either inflate method builds the view tree and passes its root to bind, or bind is
 * called directly on a tree that already exists. bind checks every required child before it calls
 * the constructor, so an object exists only when all nine views were found. The references are
 * final and set once, and the class keeps no other state.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Only bind calls the private constructor, so every public field is non-null and points into the
 * tree under rootView for the life of the object.
 */
public final class LayerProblemfeedbackBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout problemFeedbackBtnSubmit;

  @NonNull
  public final TextView problemFeedbackChangeImageCode;

  @NonNull
  public final EditText problemFeedbackEtContent;

  @NonNull
  public final EditText problemFeedbackEtImageCode;

  @NonNull
  public final EditText problemFeedbackEtPhone;

  @NonNull
  public final ImageView problemFeedbackImageCode;

  @NonNull
  public final ImageView problemFeedbackReturn;

  @NonNull
  public final ImageButton problemFeedbackSubmitBackground;

  @NonNull
  public final RelativeLayout title;

  private LayerProblemfeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout problemFeedbackBtnSubmit,
      @NonNull TextView problemFeedbackChangeImageCode, @NonNull EditText problemFeedbackEtContent,
      @NonNull EditText problemFeedbackEtImageCode, @NonNull EditText problemFeedbackEtPhone,
      @NonNull ImageView problemFeedbackImageCode, @NonNull ImageView problemFeedbackReturn,
      @NonNull ImageButton problemFeedbackSubmitBackground, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.problemFeedbackBtnSubmit = problemFeedbackBtnSubmit;
    this.problemFeedbackChangeImageCode = problemFeedbackChangeImageCode;
    this.problemFeedbackEtContent = problemFeedbackEtContent;
    this.problemFeedbackEtImageCode = problemFeedbackEtImageCode;
    this.problemFeedbackEtPhone = problemFeedbackEtPhone;
    this.problemFeedbackImageCode = problemFeedbackImageCode;
    this.problemFeedbackReturn = problemFeedbackReturn;
    this.problemFeedbackSubmitBackground = problemFeedbackSubmitBackground;
    this.title = title;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must add getRoot() to a
   * hierarchy itself; with no parent, layout_ attributes on the root element are not turned into
   * layout params.
   */
  @NonNull
  public static LayerProblemfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerProblemfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given: the parent still supplies layout
    // params for the root, and inflate then returns the layout root rather than the parent, which
    // is what bind needs; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.layer_problemfeedback, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerProblemfeedbackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it holds the ID of the view that was not found;
    // the lookups run in field order, so only the first absent ID is reported even when several
    // are missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path after it; the return
    // at the end of the block is the only normal exit.
    missingId: {
      id = R.id.problemFeedback_btnSubmit;
      // findChildViewById searches the descendants of rootView but not rootView itself, and the
      // declared type of the variable sets the expected class, so a view with this ID but another
      // class fails with ClassCastException instead of giving null.
      RelativeLayout problemFeedbackBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackBtnSubmit == null) {
        break missingId;
      }

      id = R.id.problemFeedback_changeImageCode;
      TextView problemFeedbackChangeImageCode = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackChangeImageCode == null) {
        break missingId;
      }

      id = R.id.problemFeedback_etContent;
      EditText problemFeedbackEtContent = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackEtContent == null) {
        break missingId;
      }

      id = R.id.problemFeedback_etImageCode;
      EditText problemFeedbackEtImageCode = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackEtImageCode == null) {
        break missingId;
      }

      id = R.id.problemFeedback_etPhone;
      EditText problemFeedbackEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackEtPhone == null) {
        break missingId;
      }

      id = R.id.problemFeedback_imageCode;
      ImageView problemFeedbackImageCode = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackImageCode == null) {
        break missingId;
      }

      id = R.id.problemFeedback_return;
      ImageView problemFeedbackReturn = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackReturn == null) {
        break missingId;
      }

      id = R.id.problemFeedback_submit_background;
      ImageButton problemFeedbackSubmitBackground = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackSubmitBackground == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed any view that is not a
      // RelativeLayout, for example a child of the layout rather than its root.
      return new LayerProblemfeedbackBinding((RelativeLayout) rootView, problemFeedbackBtnSubmit,
          problemFeedbackChangeImageCode, problemFeedbackEtContent, problemFeedbackEtImageCode,
          problemFeedbackEtPhone, problemFeedbackImageCode, problemFeedbackReturn,
          problemFeedbackSubmitBackground, title);
    }
    // For example, if problemFeedback_etPhone is absent, the first four lookups succeed and the
    // fifth breaks, so id names that view and getResourceName turns it into its full
    // package:id/problemFeedback_etPhone form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
