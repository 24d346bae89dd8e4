/*
 * Binds the activity_about layout to an object that holds its RelativeLayout root and thirteen
 * required child views in public final fields. Both inflate overloads inflate the layout and then
 * funnel into bind, so the child lookup and its failure rule live in one place. bind either finds
 * every child and builds the object through the private constructor, or throws as soon as one id
 * is missing. Once built, the object only hands out references and keeps no other state.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a RelativeLayout so callers need
   * no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutAccountExport;

  @NonNull
  public final ImageView aboutAvatar;

  @NonNull
  public final FrameLayout aboutClose;

  @NonNull
  public final TextView aboutLogout;

  @NonNull
  public final TextView aboutProtocolFeedback;

  @NonNull
  public final TextView aboutProtocolPrivacy;

  @NonNull
  public final TextView aboutProtocolUser;

  @NonNull
  public final TextView aboutProtocolZx;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View aboutStatusBar;

  @NonNull
  public final LinearLayout aboutTitleLayout;

  @NonNull
  public final TextView aboutUpdate;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView uploadVideoTv;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutAccountExport, @NonNull ImageView aboutAvatar,
      @NonNull FrameLayout aboutClose, @NonNull TextView aboutLogout,
      @NonNull TextView aboutProtocolFeedback, @NonNull TextView aboutProtocolPrivacy,
      @NonNull TextView aboutProtocolUser, @NonNull TextView aboutProtocolZx,
      @NonNull View aboutStatusBar, @NonNull LinearLayout aboutTitleLayout,
      @NonNull TextView aboutUpdate, @NonNull TextView appVersion, @NonNull TextView uploadVideoTv) {
    this.rootView = rootView;
    this.aboutAccountExport = aboutAccountExport;
    this.aboutAvatar = aboutAvatar;
    this.aboutClose = aboutClose;
    this.aboutLogout = aboutLogout;
    this.aboutProtocolFeedback = aboutProtocolFeedback;
    this.aboutProtocolPrivacy = aboutProtocolPrivacy;
    this.aboutProtocolUser = aboutProtocolUser;
    this.aboutProtocolZx = aboutProtocolZx;
    this.aboutStatusBar = aboutStatusBar;
    this.aboutTitleLayout = aboutTitleLayout;
    this.aboutUpdate = aboutUpdate;
    this.appVersion = appVersion;
    this.uploadVideoTv = uploadVideoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached until
    // the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root from its layout params; false
    // stops the inflater attaching it, which leaves the attach to addView below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block with its id.
    int id;
    // A failed lookup breaks out of the block and skips the return, so id still holds the failing
    // id. For example, if about_logout is absent, the first three checks pass, id is left at
    // R.id.about_logout and control goes to the name lookup after the block.
    missingId: {
      id = R.id.about_account_export;
      // The result is assigned to the declared type, so a view that has this id but the wrong
      // class throws ClassCastException here instead of reaching the null check.
      TextView aboutAccountExport = ViewBindings.findChildViewById(rootView, id);
      if (aboutAccountExport == null) {
        break missingId;
      }

      id = R.id.about_avatar;
      ImageView aboutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aboutAvatar == null) {
        break missingId;
      }

      id = R.id.about_close;
      FrameLayout aboutClose = ViewBindings.findChildViewById(rootView, id);
      if (aboutClose == null) {
        break missingId;
      }

      id = R.id.about_logout;
      TextView aboutLogout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogout == null) {
        break missingId;
      }

      id = R.id.about_protocol_feedback;
      TextView aboutProtocolFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aboutProtocolFeedback == null) {
        break missingId;
      }

      id = R.id.about_protocol_privacy;
      TextView aboutProtocolPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aboutProtocolPrivacy == null) {
        break missingId;
      }

      id = R.id.about_protocol_user;
      TextView aboutProtocolUser = ViewBindings.findChildViewById(rootView, id);
      if (aboutProtocolUser == null) {
        break missingId;
      }

      id = R.id.about_protocol_zx;
      TextView aboutProtocolZx = ViewBindings.findChildViewById(rootView, id);
      if (aboutProtocolZx == null) {
        break missingId;
      }

      id = R.id.about_statusBar;
      View aboutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutStatusBar == null) {
        break missingId;
      }

      id = R.id.about_title_layout;
      LinearLayout aboutTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleLayout == null) {
        break missingId;
      }

      id = R.id.about_update;
      TextView aboutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpdate == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.upload_video_tv;
      TextView uploadVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, aboutAccountExport, aboutAvatar,
          aboutClose, aboutLogout, aboutProtocolFeedback, aboutProtocolPrivacy, aboutProtocolUser,
          aboutProtocolZx, aboutStatusBar, aboutTitleLayout, aboutUpdate, appVersion, uploadVideoTv);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view; a missing app_version gives a message ending in id/app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
