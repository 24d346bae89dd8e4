/*
 * Binds the activity_register layout, which holds twelve required child views including three
 * EditText fields and two RMultiTextView widgets. inflate creates the tree from the layout
 * resource and hands its root to bind. bind looks the views up under that root, in alphabetical
 * order of their id names, and either builds an instance through the private constructor or throws
 * for the first id it cannot find. Every field is final and set once, so a bound instance always
 * refers to the same views.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the root to ConstraintLayout, so another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RMultiTextView comes from this app's widget package; the lookup casts to it as it does to
   * platform types, so the view with this id must be of that class.
   */
  @NonNull
  public final RMultiTextView loginDo;

  @NonNull
  public final TextView loginForgetPwd;

  @NonNull
  public final RMultiTextView loginProtocolAgreeToast;

  @NonNull
  public final LinearLayout loginProtocolLayout;

  @NonNull
  public final ImageView loginProtocolSelect;

  @NonNull
  public final FrameLayout registerClose;

  @NonNull
  public final TextView registerDo;

  /**
   * Like the other public fields, never null once bind has built the instance.
   */
  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final EditText registerPwd;

  @NonNull
  public final View registerStatusBar;

  @NonNull
  public final EditText registerVcode;

  @NonNull
  public final TextView registerVcodeSend;

  /**
   * Private: bind is the only caller and has already checked each argument, which is what the
   * NonNull annotations rely on.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RMultiTextView loginDo, @NonNull TextView loginForgetPwd,
      @NonNull RMultiTextView loginProtocolAgreeToast, @NonNull LinearLayout loginProtocolLayout,
      @NonNull ImageView loginProtocolSelect, @NonNull FrameLayout registerClose,
      @NonNull TextView registerDo, @NonNull EditText registerPhone, @NonNull EditText registerPwd,
      @NonNull View registerStatusBar, @NonNull EditText registerVcode,
      @NonNull TextView registerVcodeSend) {
    this.rootView = rootView;
    this.loginDo = loginDo;
    this.loginForgetPwd = loginForgetPwd;
    this.loginProtocolAgreeToast = loginProtocolAgreeToast;
    this.loginProtocolLayout = loginProtocolLayout;
    this.loginProtocolSelect = loginProtocolSelect;
    this.registerClose = registerClose;
    this.registerDo = registerDo;
    this.registerPhone = registerPhone;
    this.registerPwd = registerPwd;
    this.registerStatusBar = registerStatusBar;
    this.registerVcode = registerVcode;
    this.registerVcodeSend = registerVcodeSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; the root is added
    // to parent below only on request, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because the lookups run in a fixed order, only the first missing id is reported. For
    // example, if register_pwd and register_vcode are both absent, the first eight lookups
    // succeed, id is R.id.register_pwd at the break, and register_vcode is never checked.
    missingId: {
      id = R.id.login_do;
      // The inferred generic return type is checked by this assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      RMultiTextView loginDo = ViewBindings.findChildViewById(rootView, id);
      if (loginDo == null) {
        break missingId;
      }

      id = R.id.login_forget_pwd;
      TextView loginForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPwd == null) {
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

      id = R.id.register_close;
      FrameLayout registerClose = ViewBindings.findChildViewById(rootView, id);
      if (registerClose == null) {
        break missingId;
      }

      id = R.id.register_do;
      TextView registerDo = ViewBindings.findChildViewById(rootView, id);
      if (registerDo == null) {
        break missingId;
      }

      id = R.id.register_phone;
      // EditText field; any view with this id must be an EditText or a subclass for the cast to
      // pass.
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_pwd;
      EditText registerPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerPwd == null) {
        break missingId;
      }

      id = R.id.register_statusBar;
      View registerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (registerStatusBar == null) {
        break missingId;
      }

      id = R.id.register_vcode;
      EditText registerVcode = ViewBindings.findChildViewById(rootView, id);
      if (registerVcode == null) {
        break missingId;
      }

      id = R.id.register_vcode_send;
      TextView registerVcodeSend = ViewBindings.findChildViewById(rootView, id);
      if (registerVcodeSend == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, loginDo, loginForgetPwd,
          loginProtocolAgreeToast, loginProtocolLayout, loginProtocolSelect, registerClose,
          registerDo, registerPhone, registerPwd, registerStatusBar, registerVcode,
          registerVcodeSend);
    }
    // getResourceName converts the saved int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
