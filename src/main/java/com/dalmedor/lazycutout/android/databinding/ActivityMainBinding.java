/*
 * Gives typed access to the views of the activity_main layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and returns a
 * binding that holds final references to all of them, or it throws and names the first id it could
 * not find. The root RelativeLayout is also used as mainBackground, so getRoot and that field
 * return the same object. The private constructor sets every field once, so a binding always
 * reflects the tree it was bound from; binding a different view means calling bind again.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. mainBackground refers to this same
   * object rather than to a separate child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RelativeLayout mainBackground;

  @NonNull
  public final RelativeLayout mainLayerDialog;

  @NonNull
  public final RelativeLayout mainLayerLoading;

  @NonNull
  public final RelativeLayout mainLayerMenu;

  @NonNull
  public final RelativeLayout mainLayerPop;

  @NonNull
  public final RelativeLayout mainLayerScene;

  @NonNull
  public final RelativeLayout mainLayerTop;

  @NonNull
  public final CircularProgressIndicator oneclickProgressbar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingText,
      @NonNull RelativeLayout mainBackground, @NonNull RelativeLayout mainLayerDialog,
      @NonNull RelativeLayout mainLayerLoading, @NonNull RelativeLayout mainLayerMenu,
      @NonNull RelativeLayout mainLayerPop, @NonNull RelativeLayout mainLayerScene,
      @NonNull RelativeLayout mainLayerTop,
      @NonNull CircularProgressIndicator oneclickProgressbar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.mainBackground = mainBackground;
    this.mainLayerDialog = mainLayerDialog;
    this.mainLayerLoading = mainLayerLoading;
    this.mainLayerMenu = mainLayerMenu;
    this.mainLayerPop = mainLayerPop;
    this.mainLayerScene = mainLayerScene;
    this.mainLayerTop = mainLayerTop;
    this.oneclickProgressbar = oneclickProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself instead of parent, and
    // bind needs that root. When a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The root is attached by hand so that the return value above stays the layout root. When
      // attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Not a lookup: the root view itself becomes mainBackground, so this step cannot fail. The
      // cast requires the layout root to be a RelativeLayout.
      RelativeLayout mainBackground = (RelativeLayout) rootView;

      id = R.id.main_layerDialog;
      RelativeLayout mainLayerDialog = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerDialog == null) {
        break missingId;
      }

      id = R.id.main_layerLoading;
      RelativeLayout mainLayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerLoading == null) {
        break missingId;
      }

      id = R.id.main_layerMenu;
      RelativeLayout mainLayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerMenu == null) {
        break missingId;
      }

      id = R.id.main_layerPop;
      RelativeLayout mainLayerPop = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerPop == null) {
        break missingId;
      }

      id = R.id.main_layerScene;
      RelativeLayout mainLayerScene = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerScene == null) {
        break missingId;
      }

      id = R.id.main_layerTop;
      RelativeLayout mainLayerTop = ViewBindings.findChildViewById(rootView, id);
      if (mainLayerTop == null) {
        break missingId;
      }

      id = R.id.oneclick_progressbar;
      CircularProgressIndicator oneclickProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (oneclickProgressbar == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, loadingText,
          mainBackground, mainLayerDialog, mainLayerLoading, mainLayerMenu, mainLayerPop,
          mainLayerScene, mainLayerTop, oneclickProgressbar);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // main_layerMenu is absent, the later ids are never searched for, and the message ends with
    // the full resource name of that id in the form package:id/main_layerMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
