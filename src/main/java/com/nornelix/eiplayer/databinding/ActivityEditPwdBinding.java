/*
 * Holds typed references to the views of the activity_edit_pwd layout, made either by inflating
 * that layout or by binding a root that already contains it. Both inflate overloads end in bind,
 * which resolves the views one by one in field order. It stops at the first missing view and
 * throws with that view's resource name. A successful bind yields fields that never change, so the
 * holder stays tied to the hierarchy it came from.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityEditPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout editPwdClose;

  @NonNull
  public final TextView editPwdDo;

  @NonNull
  public final EditText editPwdPhone;

  @NonNull
  public final EditText editPwdPwd;

  @NonNull
  public final EditText editPwdVcode;

  @NonNull
  public final TextView editPwdVcodeSend;

  /**
   * RMultiTextView is a project widget; the view declared with login_do must be that class or a
   * subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final RMultiTextView loginDo;

  @NonNull
  public final TextView loginForgetPwd;

  @NonNull
  public final RMultiTextView pwdProtocolAgreeToast;

  @NonNull
  public final LinearLayout pwdProtocolLayout;

  @NonNull
  public final ImageView pwdProtocolSelect;

  @NonNull
  public final View registerStatusBar;

  /**
   * Parameters arrive in the same order bind resolved them. The assignments copy references only,
   * so the views stay owned by the hierarchy under rootView.
   */
  private ActivityEditPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout editPwdClose, @NonNull TextView editPwdDo,
      @NonNull EditText editPwdPhone, @NonNull EditText editPwdPwd, @NonNull EditText editPwdVcode,
      @NonNull TextView editPwdVcodeSend, @NonNull RMultiTextView loginDo,
      @NonNull TextView loginForgetPwd, @NonNull RMultiTextView pwdProtocolAgreeToast,
      @NonNull LinearLayout pwdProtocolLayout, @NonNull ImageView pwdProtocolSelect,
      @NonNull View registerStatusBar) {
    this.rootView = rootView;
    this.editPwdClose = editPwdClose;
    this.editPwdDo = editPwdDo;
    this.editPwdPhone = editPwdPhone;
    this.editPwdPwd = editPwdPwd;
    this.editPwdVcode = editPwdVcode;
    this.editPwdVcodeSend = editPwdVcodeSend;
    this.loginDo = loginDo;
    this.loginForgetPwd = loginForgetPwd;
    this.pwdProtocolAgreeToast = pwdProtocolAgreeToast;
    this.pwdProtocolLayout = pwdProtocolLayout;
    this.pwdProtocolSelect = pwdProtocolSelect;
    this.registerStatusBar = registerStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false keeps this overload off the addView path, so the
    // inflated root has no parent and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_pwd, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs, so if a required id is missing the exception is
      // thrown after the view has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPwdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each failed lookup breaks at once, so later ids are never searched; a layout missing both
      // edit_pwd_close and register_statusBar reports only edit_pwd_close.
      id = R.id.edit_pwd_close;
      FrameLayout editPwdClose = ViewBindings.findChildViewById(rootView, id);
      if (editPwdClose == null) {
        break missingId;
      }

      id = R.id.edit_pwd_do;
      TextView editPwdDo = ViewBindings.findChildViewById(rootView, id);
      if (editPwdDo == null) {
        break missingId;
      }

      id = R.id.edit_pwd_phone;
      EditText editPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPwdPhone == null) {
        break missingId;
      }

      id = R.id.edit_pwd_pwd;
      EditText editPwdPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwdPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_vcode;
      EditText editPwdVcode = ViewBindings.findChildViewById(rootView, id);
      if (editPwdVcode == null) {
        break missingId;
      }

      id = R.id.edit_pwd_vcode_send;
      TextView editPwdVcodeSend = ViewBindings.findChildViewById(rootView, id);
      if (editPwdVcodeSend == null) {
        break missingId;
      }

      id = R.id.login_do;
      // The generic return is cast at assignment, so a login_do view that is not an RMultiTextView
      // throws ClassCastException instead of breaking.
      RMultiTextView loginDo = ViewBindings.findChildViewById(rootView, id);
      if (loginDo == null) {
        break missingId;
      }

      id = R.id.login_forget_pwd;
      TextView loginForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPwd == null) {
        break missingId;
      }

      id = R.id.pwd_protocol_agree_toast;
      RMultiTextView pwdProtocolAgreeToast = ViewBindings.findChildViewById(rootView, id);
      if (pwdProtocolAgreeToast == null) {
        break missingId;
      }

      id = R.id.pwd_protocol_layout;
      LinearLayout pwdProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdProtocolLayout == null) {
        break missingId;
      }

      id = R.id.pwd_protocol_select;
      ImageView pwdProtocolSelect = ViewBindings.findChildViewById(rootView, id);
      if (pwdProtocolSelect == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying register_statusBar passes this lookup.
      id = R.id.register_statusBar;
      View registerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (registerStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityEditPwdBinding((ConstraintLayout) rootView, editPwdClose, editPwdDo,
          editPwdPhone, editPwdPwd, editPwdVcode, editPwdVcodeSend, loginDo, loginForgetPwd,
          pwdProtocolAgreeToast, pwdProtocolLayout, pwdProtocolSelect, registerStatusBar);
    }
    // getResourceName turns the integer in id into its full package:type/entry name, which makes
    // the message readable; it is computed only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
