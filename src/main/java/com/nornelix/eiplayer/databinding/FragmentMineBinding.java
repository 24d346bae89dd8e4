/*
 * Gives typed, non-null access to the fifteen required child views of the fragment_mine layout,
 * whose root is a FrameLayout rather than a ConstraintLayout. The views are four LinearLayouts,
 * nine TextViews, one ImageView and one plain View. Both inflate overloads end in bind, which can
 * also take a root inflated elsewhere. bind checks every ID in a fixed order and either returns a
 * complete binding or throws NullPointerException naming the first missing ID.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and bind casts the passed view to it, so a layout whose root is some
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout copyVideoLayout;

  @NonNull
  public final TextView copyVideoTv;

  @NonNull
  public final TextView mineAboutUs;

  @NonNull
  public final LinearLayout mineAboutUsLayout;

  @NonNull
  public final ImageView mineAvatar;

  @NonNull
  public final TextView mineConvertCode;

  @NonNull
  public final LinearLayout mineConvertCodeLayout;

  @NonNull
  public final TextView mineFeedback;

  @NonNull
  public final LinearLayout mineFeedbackLayout;

  @NonNull
  public final TextView mineLogout;

  /**
   * Declared as a plain View, so any view type with the mine_statusBar ID satisfies the lookup.
   */
  @NonNull
  public final View mineStatusBar;

  @NonNull
  public final TextView mineTaskToast;

  @NonNull
  public final TextView mineUserDate;

  @NonNull
  public final TextView mineUserDateNum;

  @NonNull
  public final TextView mineUserName;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * null-checked.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout copyVideoLayout, @NonNull TextView copyVideoTv,
      @NonNull TextView mineAboutUs, @NonNull LinearLayout mineAboutUsLayout,
      @NonNull ImageView mineAvatar, @NonNull TextView mineConvertCode,
      @NonNull LinearLayout mineConvertCodeLayout, @NonNull TextView mineFeedback,
      @NonNull LinearLayout mineFeedbackLayout, @NonNull TextView mineLogout,
      @NonNull View mineStatusBar, @NonNull TextView mineTaskToast, @NonNull TextView mineUserDate,
      @NonNull TextView mineUserDateNum, @NonNull TextView mineUserName) {
    this.rootView = rootView;
    this.copyVideoLayout = copyVideoLayout;
    this.copyVideoTv = copyVideoTv;
    this.mineAboutUs = mineAboutUs;
    this.mineAboutUsLayout = mineAboutUsLayout;
    this.mineAvatar = mineAvatar;
    this.mineConvertCode = mineConvertCode;
    this.mineConvertCodeLayout = mineConvertCodeLayout;
    this.mineFeedback = mineFeedback;
    this.mineFeedbackLayout = mineFeedbackLayout;
    this.mineLogout = mineLogout;
    this.mineStatusBar = mineStatusBar;
    this.mineTaskToast = mineTaskToast;
    this.mineUserDate = mineUserDate;
    this.mineUserDateNum = mineUserDateNum;
    this.mineUserName = mineUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind instead of the parent.
    // The parent still shapes layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned just before each lookup, so a break leaves the failing ID in it. For example,
    // if mine_logout is absent, the nine lookups before it succeed, the five after it never run,
    // and the message names mine_logout.
    missingId: {
      id = R.id.copy_video_layout;
      // The result is assigned as the declared type, so a view with this ID that is not a
      // LinearLayout throws ClassCastException rather than taking the missing-ID path.
      LinearLayout copyVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyVideoLayout == null) {
        break missingId;
      }

      id = R.id.copy_video_tv;
      TextView copyVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (copyVideoTv == null) {
        break missingId;
      }

      id = R.id.mine_about_us;
      TextView mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_about_us_layout;
      LinearLayout mineAboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUsLayout == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      ImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_convert_code;
      TextView mineConvertCode = ViewBindings.findChildViewById(rootView, id);
      if (mineConvertCode == null) {
        break missingId;
      }

      id = R.id.mine_convert_code_layout;
      LinearLayout mineConvertCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineConvertCodeLayout == null) {
        break missingId;
      }

      id = R.id.mine_feedback;
      TextView mineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedback == null) {
        break missingId;
      }

      id = R.id.mine_feedback_layout;
      LinearLayout mineFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.mine_logout;
      TextView mineLogout = ViewBindings.findChildViewById(rootView, id);
      if (mineLogout == null) {
        break missingId;
      }

      id = R.id.mine_statusBar;
      View mineStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mineStatusBar == null) {
        break missingId;
      }

      id = R.id.mine_task_toast;
      TextView mineTaskToast = ViewBindings.findChildViewById(rootView, id);
      if (mineTaskToast == null) {
        break missingId;
      }

      id = R.id.mine_user_date;
      TextView mineUserDate = ViewBindings.findChildViewById(rootView, id);
      if (mineUserDate == null) {
        break missingId;
      }

      id = R.id.mine_user_date_num;
      TextView mineUserDateNum = ViewBindings.findChildViewById(rootView, id);
      if (mineUserDateNum == null) {
        break missingId;
      }

      id = R.id.mine_user_name;
      TextView mineUserName = ViewBindings.findChildViewById(rootView, id);
      if (mineUserName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views.
      return new FragmentMineBinding((FrameLayout) rootView, copyVideoLayout, copyVideoTv,
          mineAboutUs, mineAboutUsLayout, mineAvatar, mineConvertCode, mineConvertCodeLayout,
          mineFeedback, mineFeedbackLayout, mineLogout, mineStatusBar, mineTaskToast, mineUserDate,
          mineUserDateNum, mineUserName);
    }
    // The ID is converted to its package:type/entry name so the thrown message identifies the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
