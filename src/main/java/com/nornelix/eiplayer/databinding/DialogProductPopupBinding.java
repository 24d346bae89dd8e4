/*
 * Binds the dialog_product_popup layout, which must contain a nested ConstraintLayout, two
 * TextViews and a plain View. inflate builds the layout and passes the root to bind. bind confirms
 * each child in order and only then builds the holder, so its fields are all non-null. A missing
 * child instead ends in a NullPointerException that names its ID.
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

public final class DialogProductPopupBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogProductPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_product_popup, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogProductPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.add_ku_dialog_layout;
        // add_ku_dialog_layout is checked first, so it is the one reported when it and later views
        // are missing.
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

        // If the root is not a ConstraintLayout, this cast throws ClassCastException.
        return new DialogProductPopupBinding((ConstraintLayout) rootView, addKuDialogLayout,
                feedbackAgree, feedbackClose, feedbackView);
    }
    // This gives the full package:type/entry name of the ID that was not found, which is then used
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final ConstraintLayout addKuDialogLayout;
public final TextView feedbackAgree;
public final TextView feedbackClose;
public final View feedbackView;

private final ConstraintLayout rootView;

private DialogProductPopupBinding(@NonNull ConstraintLayout rootView,
                                  ConstraintLayout addKuDialogLayout, TextView feedbackAgree,
                                  TextView feedbackClose, View feedbackView) {
    this.rootView = rootView;
    this.addKuDialogLayout = addKuDialogLayout;
    this.feedbackAgree = feedbackAgree;
    this.feedbackClose = feedbackClose;
    this.feedbackView = feedbackView;
}

}
