/*
 * Wraps the dialog_key_word layout, exposing an EditText, two TextViews, a nested ConstraintLayout
 * and a plain View as final fields. Use inflate to create and bind the layout in one step, or bind
 * to attach to a root that already exists. bind fills the holder only after every required child
 * is located, so the fields are never null. Otherwise it throws and names the first absent ID.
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

public final class DialogKeyWordBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is done separately so that root is the
    // inflated layout itself. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_key_word, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogKeyWordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.key_word_agree;
        // Each lookup overwrites id before searching, so on failure id identifies the view that
        // was not found.
        TextView keyWordAgree = ViewBindings.findChildViewById(rootView, id);
        if (keyWordAgree == null) {
            break missingId;
        }

        id = R.id.key_word_close;
        TextView keyWordClose = ViewBindings.findChildViewById(rootView, id);
        if (keyWordClose == null) {
            break missingId;
        }

        id = R.id.key_word_cont;
        EditText keyWordCont = ViewBindings.findChildViewById(rootView, id);
        if (keyWordCont == null) {
            break missingId;
        }

        id = R.id.key_word_dialog_layout;
        ConstraintLayout keyWordDialogLayout = ViewBindings.findChildViewById(rootView, id);
        if (keyWordDialogLayout == null) {
            break missingId;
        }

        id = R.id.key_word_view;
        View keyWordView = ViewBindings.findChildViewById(rootView, id);
        if (keyWordView == null) {
            break missingId;
        }

        // The root must be a ConstraintLayout, because the cast otherwise throws
        // ClassCastException.
        return new DialogKeyWordBinding((ConstraintLayout) rootView, keyWordAgree, keyWordClose,
                keyWordCont, keyWordDialogLayout, keyWordView);
    }
    // The error text is the full resource name, for example package:id/key_word_cont when that
    // EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final TextView keyWordAgree;
public final TextView keyWordClose;
public final EditText keyWordCont;
public final ConstraintLayout keyWordDialogLayout;
public final View keyWordView;

private final ConstraintLayout rootView;

private DialogKeyWordBinding(@NonNull ConstraintLayout rootView, TextView keyWordAgree,
                             TextView keyWordClose, EditText keyWordCont, ConstraintLayout keyWordDialogLayout,
                             View keyWordView) {
    this.rootView = rootView;
    this.keyWordAgree = keyWordAgree;
    this.keyWordClose = keyWordClose;
    this.keyWordCont = keyWordCont;
    this.keyWordDialogLayout = keyWordDialogLayout;
    this.keyWordView = keyWordView;
}

}
