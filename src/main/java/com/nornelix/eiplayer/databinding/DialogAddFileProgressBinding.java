/*
 * Gives typed access to six views of the dialog_add_file_progress layout: an inner
 * ConstraintLayout, agree and close texts, a background view, a count text, and a ProgressBar. The
 * inflate overloads create the layout and pass its root to bind. bind resolves each id in a fixed
 * order and returns a fully built instance, or throws naming the first id it could not find.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogAddFileProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate field from rootView: bind finds this view through findChildViewById, while rootView
   * is the argument bind received.
   */
  @NonNull
  public final ConstraintLayout addKuDialogLayout;

  @NonNull
  public final TextView feedbackAgree;

  @NonNull
  public final TextView feedbackClose;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final TextView fileUploadNumTag;

  /**
   * A plain ProgressBar; nothing in this class sets its progress or max.
   */
  @NonNull
  public final ProgressBar questionResultProgressBar;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private DialogAddFileProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addKuDialogLayout, @NonNull TextView feedbackAgree,
      @NonNull TextView feedbackClose, @NonNull View feedbackView,
      @NonNull TextView fileUploadNumTag, @NonNull ProgressBar questionResultProgressBar) {
    this.rootView = rootView;
    this.addKuDialogLayout = addKuDialogLayout;
    this.feedbackAgree = feedbackAgree;
    this.feedbackClose = feedbackClose;
    this.feedbackView = feedbackView;
    this.fileUploadNumTag = fileUploadNumTag;
    this.questionResultProgressBar = questionResultProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached by the explicit addView below, and
    // that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_file_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFileProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // add_ku_dialog_layout, feedback_agree, feedback_close and feedback_view are also ids in
      // dialog_add_ku. Each binding resolves them only under its own root, so the two dialogs
      // always get separate view instances.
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

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.file_upload_num_tag;
      TextView fileUploadNumTag = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadNumTag == null) {
        break missingId;
      }

      id = R.id.question_result_progressBar;
      // Declared as ProgressBar, so a view of another class with this id would fail with a
      // ClassCastException rather than the missing-view error.
      ProgressBar questionResultProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questionResultProgressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new DialogAddFileProgressBinding((ConstraintLayout) rootView, addKuDialogLayout,
          feedbackAgree, feedbackClose, feedbackView, fileUploadNumTag, questionResultProgressBar);
    }
    // Reached only by a break, with id set to the lookup that failed. For example, if only
    // file_upload_num_tag is absent, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
