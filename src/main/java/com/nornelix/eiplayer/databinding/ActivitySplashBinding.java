/*
 * Binds the activity_splash layout, whose root is a FrameLayout holding two required views.
 * inflate builds the tree and passes the root to bind, which looks up both views and throws naming
 * the first missing id, or otherwise builds the instance.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is FrameLayout, so bind's cast fails with
   * ClassCastException if the root is of another class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView splashApp;

  @NonNull
  public final ImageView splashContTag;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView splashApp,
      @NonNull ImageView splashContTag) {
    this.rootView = rootView;
    this.splashApp = splashApp;
    this.splashContTag = splashContTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If splash_cont_tag is absent, splash_app is found, then id holds R.id.splash_cont_tag at the
    // break and the message names it.
    missingId: {
      id = R.id.splash_app;
      TextView splashApp = ViewBindings.findChildViewById(rootView, id);
      if (splashApp == null) {
        break missingId;
      }

      id = R.id.splash_cont_tag;
      ImageView splashContTag = ViewBindings.findChildViewById(rootView, id);
      if (splashContTag == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, splashApp, splashContTag);
    }
    // Reached only through a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
