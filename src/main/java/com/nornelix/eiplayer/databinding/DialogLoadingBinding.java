/*
 * Binds the dialog_loading layout, which must contain a ProgressBar with ID progressBar and a
 * TextView with ID text. inflate creates the layout and calls bind. bind returns a holder only
 * when both children exist and otherwise throws a NullPointerException with the missing ID's name.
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

public final class DialogLoadingBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.progressBar;
        // The ProgressBar is looked up first, so if both views are missing the error reports
        // progressBar.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            break missingId;
        }

        // If the root is not a ConstraintLayout, this cast throws even though both children were
        // found.
        return new DialogLoadingBinding((ConstraintLayout) rootView, progressBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final ProgressBar progressBar;
public final TextView text;

private final ConstraintLayout rootView;

private DialogLoadingBinding(@NonNull ConstraintLayout rootView, ProgressBar progressBar,
                             TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
}

}
