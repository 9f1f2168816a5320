/*
 * Binds the layer_settings layout, whose root is a LinearLayoutCompat, to eight children: six
 * RelativeLayout rows, an ImageView and a TextView. The inflate methods build the tree and pass it
 * to bind, which can also be called on a tree the caller already has. bind finds each child by ID
 * in a fixed order and throws on the first one that is absent, so any binding it returns holds all
 * eight views. Nothing can change after construction.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances come only from bind through the private constructor, so each field is non-null and
 * belongs to the tree under rootView.
 */
public final class LayerSettingsBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot with its LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout settingsAccountInfo;

  @NonNull
  public final RelativeLayout settingsEmail;

  @NonNull
  public final RelativeLayout settingsLogout;

  @NonNull
  public final RelativeLayout settingsPrivacyPolicy;

  @NonNull
  public final RelativeLayout settingsProblemFeedback;

  @NonNull
  public final ImageView settingsReturn;

  @NonNull
  public final RelativeLayout settingsUserAgreement;

  @NonNull
  public final TextView settingsVersion;

  private LayerSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout settingsAccountInfo, @NonNull RelativeLayout settingsEmail,
      @NonNull RelativeLayout settingsLogout, @NonNull RelativeLayout settingsPrivacyPolicy,
      @NonNull RelativeLayout settingsProblemFeedback, @NonNull ImageView settingsReturn,
      @NonNull RelativeLayout settingsUserAgreement, @NonNull TextView settingsVersion) {
    this.rootView = rootView;
    this.settingsAccountInfo = settingsAccountInfo;
    this.settingsEmail = settingsEmail;
    this.settingsLogout = settingsLogout;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsProblemFeedback = settingsProblemFeedback;
    this.settingsReturn = settingsReturn;
    this.settingsUserAgreement = settingsUserAgreement;
    this.settingsVersion = settingsVersion;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without parent-based layout params; the caller must
   * place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than the
    // parent; the parent is still used to build the root's layout params, and attaching is done
    // separately.
    View root = inflater.inflate(R.layout.layer_settings, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerSettingsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on failure it names the first missing view in the
    // order below.
    int id;
    missingId: {
      id = R.id.settings_accountInfo;
      // Only descendants of rootView are searched, and a view with the right ID but a type other
      // than RelativeLayout causes ClassCastException at this assignment.
      RelativeLayout settingsAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfo == null) {
        break missingId;
      }

      id = R.id.settings_email;
      RelativeLayout settingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmail == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      RelativeLayout settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_privacyPolicy;
      RelativeLayout settingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_problemFeedback;
      RelativeLayout settingsProblemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsProblemFeedback == null) {
        break missingId;
      }

      id = R.id.settings_return;
      ImageView settingsReturn = ViewBindings.findChildViewById(rootView, id);
      if (settingsReturn == null) {
        break missingId;
      }

      id = R.id.settings_userAgreement;
      RelativeLayout settingsUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserAgreement == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view passed to bind is not a
      // LinearLayoutCompat.
      return new LayerSettingsBinding((LinearLayoutCompat) rootView, settingsAccountInfo,
          settingsEmail, settingsLogout, settingsPrivacyPolicy, settingsProblemFeedback,
          settingsReturn, settingsUserAgreement, settingsVersion);
    }
    // For instance, a layout without settings_logout passes the first two lookups, breaks on the
    // third, and the message ends with the full resource name of settings_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
