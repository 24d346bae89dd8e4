/*
 * Gives typed access to the views of the dialog_convert_code layout: an EditText, two TextViews, a
 * nested ConstraintLayout and a plain View. Both inflate overloads end in bind, which looks up
 * each child by ID and builds the holder only once all five are found, so every public field is
 * non-null afterwards. A caller either inflates the layout here or hands an already inflated root
 * to bind, and getRoot returns that same root.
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

public final class DialogConvertCodeBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogConvertCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogConvertCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent,
    // which is what bind needs; the parent is still passed so its layout params apply.
    // attachToParent true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.dialog_convert_code, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogConvertCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.convert_code_layout;
        // Lookups run in this order, so if several views are absent the error names the first one
        // reached.
        ConstraintLayout convertCodeLayout = ViewBindings.findChildViewById(rootView, id);
        if (convertCodeLayout == null) {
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
        EditText feedbackCont = ViewBindings.findChildViewById(rootView, id);
        if (feedbackCont == null) {
            break missingId;
        }

        id = R.id.feedback_view;
        View feedbackView = ViewBindings.findChildViewById(rootView, id);
        if (feedbackView == null) {
            break missingId;
        }

        // The cast throws ClassCastException when the root given to bind is not a
        // ConstraintLayout, even if every child was found.
        return new DialogConvertCodeBinding((ConstraintLayout) rootView, convertCodeLayout,
                feedbackAgree, feedbackClose, feedbackCont, feedbackView);
    }
    // getResourceName returns the full package:type/entry name, so the message shows exactly which
    // ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final ConstraintLayout convertCodeLayout;
public final TextView feedbackAgree;
public final TextView feedbackClose;
public final EditText feedbackCont;
public final View feedbackView;

private final ConstraintLayout rootView;

private DialogConvertCodeBinding(@NonNull ConstraintLayout rootView, ConstraintLayout convertCodeLayout,
                                 TextView feedbackAgree, TextView feedbackClose, EditText feedbackCont,
                                 View feedbackView) {
    this.rootView = rootView;
    this.convertCodeLayout = convertCodeLayout;
    this.feedbackAgree = feedbackAgree;
    this.feedbackClose = feedbackClose;
    this.feedbackCont = feedbackCont;
    this.feedbackView = feedbackView;
}

}
