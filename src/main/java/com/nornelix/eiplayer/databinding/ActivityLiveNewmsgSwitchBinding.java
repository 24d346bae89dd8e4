/*
 * Binds the views of the activity_live_newmsg_switch layout to typed, non-null fields. The layout
 * pairs four ImageView switches (follow, gift, like, welcome) with a FrameLayout container each,
 * alongside a close frame, a LinearLayout and a status bar view. Callers obtain a binding through
 * inflate, which passes the new root on to bind, or through bind on a root they already hold. bind
 * looks up all eleven child views in a fixed order and calls the private constructor only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id, so
 * every public field of any instance is non-null.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/** Standard ViewBinding implementation for activity_live_newmsg_switch.xml. */
public final class ActivityLiveNewmsgSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveFollowSwitch;

  @NonNull
  public final FrameLayout liveFollowSwitchLayout;

  @NonNull
  public final ImageView liveGiftSwitch;

  @NonNull
  public final FrameLayout liveGiftSwitchLayout;

  @NonNull
  public final ImageView liveLikeSwitch;

  @NonNull
  public final FrameLayout liveLikeSwitchLayout;

  @NonNull
  public final FrameLayout liveNewmsgSwitchClose;

  @NonNull
  public final LinearLayout liveNewmsgSwitchLayout;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View liveNewmsgSwitchStatusBar;

  @NonNull
  public final ImageView liveWelcomeSwitch;

  @NonNull
  public final FrameLayout liveWelcomeSwitchLayout;

  /**
   * The arguments must keep the order bind passes them in: five share the FrameLayout type and
   * four the ImageView type, so swapping, for example, liveGiftSwitch and liveLikeSwitch compiles
   * but wires each field to the other view.
   */
  private ActivityLiveNewmsgSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveFollowSwitch, @NonNull FrameLayout liveFollowSwitchLayout,
      @NonNull ImageView liveGiftSwitch, @NonNull FrameLayout liveGiftSwitchLayout,
      @NonNull ImageView liveLikeSwitch, @NonNull FrameLayout liveLikeSwitchLayout,
      @NonNull FrameLayout liveNewmsgSwitchClose, @NonNull LinearLayout liveNewmsgSwitchLayout,
      @NonNull View liveNewmsgSwitchStatusBar, @NonNull ImageView liveWelcomeSwitch,
      @NonNull FrameLayout liveWelcomeSwitchLayout) {
    this.rootView = rootView;
    this.liveFollowSwitch = liveFollowSwitch;
    this.liveFollowSwitchLayout = liveFollowSwitchLayout;
    this.liveGiftSwitch = liveGiftSwitch;
    this.liveGiftSwitchLayout = liveGiftSwitchLayout;
    this.liveLikeSwitch = liveLikeSwitch;
    this.liveLikeSwitchLayout = liveLikeSwitchLayout;
    this.liveNewmsgSwitchClose = liveNewmsgSwitchClose;
    this.liveNewmsgSwitchLayout = liveNewmsgSwitchLayout;
    this.liveNewmsgSwitchStatusBar = liveNewmsgSwitchStatusBar;
    this.liveWelcomeSwitch = liveWelcomeSwitch;
    this.liveWelcomeSwitchLayout = liveWelcomeSwitchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveNewmsgSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveNewmsgSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is always left to addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_newmsg_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveNewmsgSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result from any of the eleven lookups breaks out of this labeled block, skips the
    // return and falls through to the exception, so later ids are never checked once one is
    // missing.
    missingId: {
      id = R.id.live_follow_switch;
      ImageView liveFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveFollowSwitch == null) {
        break missingId;
      }

      id = R.id.live_follow_switch_layout;
      FrameLayout liveFollowSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveFollowSwitchLayout == null) {
        break missingId;
      }

      id = R.id.live_gift_switch;
      ImageView liveGiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftSwitch == null) {
        break missingId;
      }

      id = R.id.live_gift_switch_layout;
      FrameLayout liveGiftSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftSwitchLayout == null) {
        break missingId;
      }

      id = R.id.live_like_switch;
      ImageView liveLikeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeSwitch == null) {
        break missingId;
      }

      id = R.id.live_like_switch_layout;
      FrameLayout liveLikeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.live_newmsg_switch_close;
      FrameLayout liveNewmsgSwitchClose = ViewBindings.findChildViewById(rootView, id);
      if (liveNewmsgSwitchClose == null) {
        break missingId;
      }

      id = R.id.live_newmsg_switch_layout;
      LinearLayout liveNewmsgSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveNewmsgSwitchLayout == null) {
        break missingId;
      }

      // The lookup succeeds for any view class carrying this id, because the target type is View.
      id = R.id.live_newmsg_switch_statusBar;
      View liveNewmsgSwitchStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (liveNewmsgSwitchStatusBar == null) {
        break missingId;
      }

      id = R.id.live_welcome_switch;
      ImageView liveWelcomeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveWelcomeSwitch == null) {
        break missingId;
      }

      id = R.id.live_welcome_switch_layout;
      FrameLayout liveWelcomeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveWelcomeSwitchLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // even though every child lookup succeeded.
      return new ActivityLiveNewmsgSwitchBinding((ConstraintLayout) rootView, liveFollowSwitch,
          liveFollowSwitchLayout, liveGiftSwitch, liveGiftSwitchLayout, liveLikeSwitch,
          liveLikeSwitchLayout, liveNewmsgSwitchClose, liveNewmsgSwitchLayout,
          liveNewmsgSwitchStatusBar, liveWelcomeSwitch, liveWelcomeSwitchLayout);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a name of the
    // form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
