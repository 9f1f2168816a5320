/*
 * Binds the activity_problem_feedback layout to typed fields so callers reach its nine child views
 * without looking each one up again. Either inflate overload builds the view tree and passes its
 * root to bind, or a caller can run bind on a tree inflated elsewhere. bind resolves every child
 * id before it calls the private constructor, so a created instance never holds a null view. If
 * any id is absent, bind throws instead of returning a partly filled binding.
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

public final class ActivityProblemFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as its concrete
   * RelativeLayout type.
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

  /**
   * The id name title also appears in the user agreement layout; each binding resolves it only
   * within the tree it is given.
   */
  @NonNull
  public final RelativeLayout title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityProblemFeedbackBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it but still
    // returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_problem_feedback, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup leaves this labelled block with id still set to the id just tried, and the
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.problemFeedback_btnSubmit;
      // findChildViewById returns null when no descendant has the id; the result type is inferred
      // from the variable, so a view of another class under this id throws ClassCastException
      // here.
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

      // The root itself is cast, so the layout's top element must be a RelativeLayout or this
      // throws ClassCastException.
      return new ActivityProblemFeedbackBinding((RelativeLayout) rootView, problemFeedbackBtnSubmit,
          problemFeedbackChangeImageCode, problemFeedbackEtContent, problemFeedbackEtImageCode,
          problemFeedbackEtPhone, problemFeedbackImageCode, problemFeedbackReturn,
          problemFeedbackSubmitBackground, title);
    }
    // getResourceName returns the package:type/entry form, so a missing phone field gives a
    // message ending in id/problemFeedback_etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
