/*
 * Wraps the inflated activity_login layout and exposes its required child views as final, typed
 * fields. inflate builds the view tree and hands the root to bind, which looks up each ID in order
 * and only then calls the private constructor. The first missing ID aborts with a
 * NullPointerException naming it, and the root must be a ConstraintLayout.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.widget.RMultiTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final TextView loginDo;

  @NonNull
  public final TextView loginForgetPwd;

  /**
   * loginPhone and loginPwd are plain EditText references; this class neither reads nor checks
   * their text, so any input validation lives in the caller.
   */
  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final RMultiTextView loginProtocolAgreeToast;

  @NonNull
  public final LinearLayout loginProtocolLayout;

  @NonNull
  public final ImageView loginProtocolSelect;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final TextView loginRegister;

  /**
   * Typed as plain View, so any view class placed at login_statusBar satisfies the lookup.
   */
  @NonNull
  public final View loginStatusBar;

  /**
   * The parameter order must match the argument order in bind's return, because several neighbours
   * share the TextView, ImageView or EditText type and a swap would compile unnoticed.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loginClose,
      @NonNull TextView loginDo, @NonNull TextView loginForgetPwd, @NonNull EditText loginPhone,
      @NonNull RMultiTextView loginProtocolAgreeToast,
      @NonNull LinearLayout loginProtocolLayout, @NonNull ImageView loginProtocolSelect,
      @NonNull EditText loginPwd, @NonNull TextView loginRegister, @NonNull View loginStatusBar) {
    this.rootView = rootView;
    this.loginClose = loginClose;
    this.loginDo = loginDo;
    this.loginForgetPwd = loginForgetPwd;
    this.loginPhone = loginPhone;
    this.loginProtocolAgreeToast = loginProtocolAgreeToast;
    this.loginProtocolLayout = loginProtocolLayout;
    this.loginProtocolSelect = loginProtocolSelect;
    this.loginPwd = loginPwd;
    this.loginRegister = loginRegister;
    this.loginStatusBar = loginStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root, while parent still
    // supplies its layout params. Attaching happens separately and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on the first null skips the return and reaches the throw with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.login_close;
      ImageView loginClose = ViewBindings.findChildViewById(rootView, id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.login_do;
      TextView loginDo = ViewBindings.findChildViewById(rootView, id);
      if (loginDo == null) {
        break missingId;
      }

      id = R.id.login_forget_pwd;
      TextView loginForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPwd == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_protocol_agree_toast;
      RMultiTextView loginProtocolAgreeToast = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocolAgreeToast == null) {
        break missingId;
      }

      id = R.id.login_protocol_layout;
      LinearLayout loginProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocolLayout == null) {
        break missingId;
      }

      id = R.id.login_protocol_select;
      ImageView loginProtocolSelect = ViewBindings.findChildViewById(rootView, id);
      if (loginProtocolSelect == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      EditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_statusBar;
      View loginStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusBar == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginClose, loginDo,
          loginForgetPwd, loginPhone, loginProtocolAgreeToast, loginProtocolLayout,
          loginProtocolSelect, loginPwd, loginRegister, loginStatusBar);
    }
    // For example, a missing login_pwd leaves id at that ID, and the message ends with its
    // resource name, id/login_pwd, after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
