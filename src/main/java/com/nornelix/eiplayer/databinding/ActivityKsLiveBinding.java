/*
 * Binds the views of the activity_ks_live layout to typed, non-null fields so callers need no id
 * lookups of their own. Callers either inflate the layout through one of the inflate overloads,
 * which then hand the new root to bind, or pass an already inflated root to bind directly. Either
 * path reaches the private constructor only after all five child views are found. A failed lookup
 * makes bind throw instead of returning a partial binding, so every public field of any instance
 * is non-null.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/** Standard ViewBinding implementation for activity_ks_live.xml. */
public final class ActivityKsLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutTitleLayout;

  @NonNull
  public final FrameLayout ksLiveClose;

  @NonNull
  public final View ksLiveStatusBar;

  @NonNull
  public final WebView ksLiveWeb;

  @NonNull
  public final ImageView ksLiveWebD;

  /**
   * Two arguments share the LinearLayout type, so swapping the root and aboutTitleLayout here
   * would still compile but would bind the wrong view.
   */
  private ActivityKsLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutTitleLayout, @NonNull FrameLayout ksLiveClose,
      @NonNull View ksLiveStatusBar, @NonNull WebView ksLiveWeb, @NonNull ImageView ksLiveWebD) {
    this.rootView = rootView;
    this.aboutTitleLayout = aboutTitleLayout;
    this.ksLiveClose = ksLiveClose;
    this.ksLiveStatusBar = ksLiveStatusBar;
    this.ksLiveWeb = ksLiveWeb;
    this.ksLiveWebD = ksLiveWebD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKsLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKsLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching is left to addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ks_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKsLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and reaches the
    // exception; lookups run in a fixed order, so only the first missing id is reported.
    missingId: {
      id = R.id.about_title_layout;
      LinearLayout aboutTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleLayout == null) {
        break missingId;
      }

      id = R.id.ks_live_close;
      FrameLayout ksLiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ksLiveClose == null) {
        break missingId;
      }

      id = R.id.ks_live_statusBar;
      View ksLiveStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ksLiveStatusBar == null) {
        break missingId;
      }

      id = R.id.ks_live_web;
      WebView ksLiveWeb = ViewBindings.findChildViewById(rootView, id);
      if (ksLiveWeb == null) {
        break missingId;
      }

      id = R.id.ks_live_web_d;
      ImageView ksLiveWebD = ViewBindings.findChildViewById(rootView, id);
      if (ksLiveWebD == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException after every lookup has succeeded.
      return new ActivityKsLiveBinding((LinearLayout) rootView, aboutTitleLayout, ksLiveClose,
          ksLiveStatusBar, ksLiveWeb, ksLiveWebD);
    }
    // getResourceName turns the numeric id into its full name, in the form package:type/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
