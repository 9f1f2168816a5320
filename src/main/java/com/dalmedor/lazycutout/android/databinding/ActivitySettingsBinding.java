/*
 * Binds the activity_settings layout to typed fields: a LinearLayoutCompat root and seven
 * children, six of them rows or buttons and one a version TextView. The inflate overloads build
 * the tree and hand its root to bind, which looks up each child and only then builds the instance.
 * A binding therefore exists only when every child was found. A missing child ends the bind with
 * an exception that carries the resource name of that child.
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

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, so it can only be read back through getRoot with that exact
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout settingsAccountInfo;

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

  /**
   * Only bind calls this constructor, after it has checked each view for null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout settingsAccountInfo, @NonNull RelativeLayout settingsLogout,
      @NonNull RelativeLayout settingsPrivacyPolicy,
      @NonNull RelativeLayout settingsProblemFeedback, @NonNull ImageView settingsReturn,
      @NonNull RelativeLayout settingsUserAgreement, @NonNull TextView settingsVersion) {
    this.rootView = rootView;
    this.settingsAccountInfo = settingsAccountInfo;
    this.settingsLogout = settingsLogout;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsProblemFeedback = settingsProblemFeedback;
    this.settingsReturn = settingsReturn;
    this.settingsUserAgreement = settingsUserAgreement;
    this.settingsVersion = settingsVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate suits a caller that installs the root itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root rather than the parent, which keeps the cast
    // in bind valid.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The lookups run in a fixed order, and the first child that comes back null decides which id
    // ends up in the message.
    missingId: {
      id = R.id.settings_accountInfo;
      RelativeLayout settingsAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfo == null) {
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
      // The version TextView is looked up last, so it is reported only when all six earlier
      // children are present.
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat; any other root type
      // throws ClassCastException.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, settingsAccountInfo,
          settingsLogout, settingsPrivacyPolicy, settingsProblemFeedback, settingsReturn,
          settingsUserAgreement, settingsVersion);
    }
    // For example, a missing logout row gives a message ending in id/settings_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
