/*
 * Binds the dialog_bind_ks layout to five typed views found below its ConstraintLayout root.
 * Callers inflate through either inflate overload or hand an existing root to bind. bind checks
 * the IDs in order and returns an instance whose fields are all non-null, or throws for the first
 * absent ID.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogBindKsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bindLayout;

  @NonNull
  public final TextView closeBindLayout;

  @NonNull
  public final TextView ercodeCont;

  /**
   * Typed View, so this lookup can fail only on the view's absence, never on its class.
   */
  @NonNull
  public final View feedbackView;

  @NonNull
  public final TextView refreshErcode;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private DialogBindKsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bindLayout, @NonNull TextView closeBindLayout,
      @NonNull TextView ercodeCont, @NonNull View feedbackView, @NonNull TextView refreshErcode) {
    this.rootView = rootView;
    this.bindLayout = bindLayout;
    this.closeBindLayout = closeBindLayout;
    this.ercodeCont = ercodeCont;
    this.feedbackView = feedbackView;
    this.refreshErcode = refreshErcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindKsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindKsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_ks, parent, false);
    // A true flag with a null parent throws at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindKsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bind_layout, close_bind_layout, ercode_cont, feedback_view, refresh_ercode;
    // a layout missing both close_bind_layout and refresh_ercode reports only close_bind_layout,
    // since the search stops at the first miss.
    missingId: {
      id = R.id.bind_layout;
      ConstraintLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.close_bind_layout;
      TextView closeBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeBindLayout == null) {
        break missingId;
      }

      id = R.id.ercode_cont;
      TextView ercodeCont = ViewBindings.findChildViewById(rootView, id);
      if (ercodeCont == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.refresh_ercode;
      TextView refreshErcode = ViewBindings.findChildViewById(rootView, id);
      if (refreshErcode == null) {
        break missingId;
      }

      return new DialogBindKsBinding((ConstraintLayout) rootView, bindLayout, closeBindLayout,
          ercodeCont, feedbackView, refreshErcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to catch this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
