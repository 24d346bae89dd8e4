/*
 * Exposes the six required views of the dialog_bind_pdd layout: a nested ConstraintLayout, two
 * LinearLayouts, a TextView, an EditText and a plain View. inflate produces the tree and bind
 * checks each ID in turn, building the instance or throwing for the first absent one. It shares
 * the bind_layout and feedback_view IDs with the other bind dialogs but otherwise uses its own
 * IDs.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogBindPddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bindLayout;

  /**
   * Typed as LinearLayout, so a view under check_id of another class fails at the lookup
   * assignment with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout checkId;

  @NonNull
  public final TextView checkViewId;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final LinearLayout mobileInput;

  /**
   * Same rule for pdd_phone: the view found must be an EditText.
   */
  @NonNull
  public final EditText pddPhone;

  /**
   * Private, so every instance comes from a bind call in which all six views were found.
   */
  private DialogBindPddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bindLayout, @NonNull LinearLayout checkId,
      @NonNull TextView checkViewId, @NonNull View feedbackView, @NonNull LinearLayout mobileInput,
      @NonNull EditText pddPhone) {
    this.rootView = rootView;
    this.bindLayout = bindLayout;
    this.checkId = checkId;
    this.checkViewId = checkViewId;
    this.feedbackView = feedbackView;
    this.mobileInput = mobileInput;
    this.pddPhone = pddPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with attachment done separately below when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.dialog_bind_pdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPddBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups follow field order; with pdd_phone absent, five views are found and then the
    // exception names pdd_phone.
    missingId: {
      id = R.id.bind_layout;
      ConstraintLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.check_id;
      LinearLayout checkId = ViewBindings.findChildViewById(rootView, id);
      if (checkId == null) {
        break missingId;
      }

      id = R.id.check_view_id;
      TextView checkViewId = ViewBindings.findChildViewById(rootView, id);
      if (checkViewId == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      LinearLayout mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.pdd_phone;
      EditText pddPhone = ViewBindings.findChildViewById(rootView, id);
      if (pddPhone == null) {
        break missingId;
      }

      // The root itself is not searched for an ID; it is only cast, and the cast fails if it is
      // not a ConstraintLayout.
      return new DialogBindPddBinding((ConstraintLayout) rootView, bindLayout, checkId,
          checkViewId, feedbackView, mobileInput, pddPhone);
    }
    // Resolves the integer held in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
