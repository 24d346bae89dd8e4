/*
 * Binds the dialog_toast layout, whose required children are a ProgressBar and a TextView. inflate
 * creates the layout and calls bind. bind returns a holder only when both children are present;
 * otherwise it throws, naming the missing ID.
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

public final class DialogToastBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand, so bind always gets the layout root itself. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.progressBar;
        // The ProgressBar is checked before the TextView, so it is the one named if both are
        // missing.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
        return new DialogToastBinding((ConstraintLayout) rootView, progressBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final ProgressBar progressBar;
public final TextView text;

private final ConstraintLayout rootView;

private DialogToastBinding(@NonNull ConstraintLayout rootView, ProgressBar progressBar,
                           TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
}

}
