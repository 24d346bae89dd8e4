/*
 * Gives typed access to five views of the dialog_add_ku layout: an inner ConstraintLayout, agree
 * and close texts, an EditText for input, and a background view. The inflate overloads create the
 * layout and hand its root to bind. bind resolves each id in order, and only when all five are
 * found does it construct the instance; otherwise it throws an exception that names the missing
 * id.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogAddKuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addKuDialogLayout;

  @NonNull
  public final TextView feedbackAgree;

  @NonNull
  public final TextView feedbackClose;

  /**
   * The only editable view in this binding; reading or validating its text is left to callers.
   */
  @NonNull
  public final EditText feedbackCont;

  @NonNull
  public final View feedbackView;

  private DialogAddKuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addKuDialogLayout, @NonNull TextView feedbackAgree,
      @NonNull TextView feedbackClose, @NonNull EditText feedbackCont, @NonNull View feedbackView) {
    this.rootView = rootView;
    this.addKuDialogLayout = addKuDialogLayout;
    this.feedbackAgree = feedbackAgree;
    this.feedbackClose = feedbackClose;
    this.feedbackCont = feedbackCont;
    this.feedbackView = feedbackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddKuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent while still
    // returning this layout's root. The addView below attaches it only on request and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.dialog_add_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddKuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Checked in the order add_ku_dialog_layout, feedback_agree, feedback_close, feedback_cont,
      // feedback_view. With feedback_close and feedback_view both absent, feedback_close is the
      // one reported.
      id = R.id.add_ku_dialog_layout;
      ConstraintLayout addKuDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (addKuDialogLayout == null) {
        break missingId;
      }

      id = R.id.feedback_agree;
      TextView feedbackAgree = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAgree == null) {
        break missingId;
      }

      id = R.id.feedback_close;
      TextView feedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackClose == null) {
        break missingId;
      }

      id = R.id.feedback_cont;
      // Assigned to an EditText, so a view of a different class under feedback_cont makes bind
      // fail with a ClassCastException.
      EditText feedbackCont = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCont == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new DialogAddKuBinding((ConstraintLayout) rootView, addKuDialogLayout, feedbackAgree,
          feedbackClose, feedbackCont, feedbackView);
    }
    // id holds the lookup that returned null when this is reached; getResourceName expands it to
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
