/*
 * Holds typed references to the five required views of the dialog_feedback layout: an EditText,
 * two TextViews, a nested ConstraintLayout and a plain View. inflate creates the layout and passes
 * its root to bind. bind checks each ID in turn and either returns a holder whose fields are all
 * non-null or throws, naming the first ID it could not find. The holder keeps the root for getRoot
 * and does not change its fields after construction.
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

public final class DialogFeedbackBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand afterwards means bind always gets
    // the layout root. Passing parent still supplies matching layout params. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        // The search covers the views below rootView. A view that exists elsewhere in the window
        // is not found here.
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
        EditText feedbackCont = ViewBindings.findChildViewById(rootView, id);
        if (feedbackCont == null) {
            break missingId;
        }

        id = R.id.feedback_layout;
        ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
        if (feedbackLayout == null) {
            break missingId;
        }

        id = R.id.feedback_view;
        View feedbackView = ViewBindings.findChildViewById(rootView, id);
        if (feedbackView == null) {
            break missingId;
        }

        // rootView is cast to ConstraintLayout, so binding any other root type fails with
        // ClassCastException.
        return new DialogFeedbackBinding((ConstraintLayout) rootView, feedbackAgree, feedbackClose,
                feedbackCont, feedbackLayout, feedbackView);
    }
    // id still holds the ID of the lookup that failed, so this resolves that ID's name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * All five fields are final and set only in the private constructor, which bind calls only after
 * every lookup succeeds.
 */
public final TextView feedbackAgree;
public final TextView feedbackClose;
public final EditText feedbackCont;
public final ConstraintLayout feedbackLayout;
public final View feedbackView;

private final ConstraintLayout rootView;

private DialogFeedbackBinding(@NonNull ConstraintLayout rootView, TextView feedbackAgree,
                              TextView feedbackClose, EditText feedbackCont, ConstraintLayout feedbackLayout,
                              View feedbackView) {
    this.rootView = rootView;
    this.feedbackAgree = feedbackAgree;
    this.feedbackClose = feedbackClose;
    this.feedbackCont = feedbackCont;
    this.feedbackLayout = feedbackLayout;
    this.feedbackView = feedbackView;
}

}
