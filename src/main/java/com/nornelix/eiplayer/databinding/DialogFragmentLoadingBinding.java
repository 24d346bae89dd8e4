/*
 * Binds the dialog_fragment_loading layout, whose only required children are a
 * ContentLoadingProgressBar and a background View. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves both IDs and either returns a holder with non-null fields
 * or throws a NullPointerException naming the missing ID.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogFragmentLoadingBinding implements ViewBinding {

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null. When it is false, parent only
        // supplies layout params and the root stays detached.
        View root = inflater.inflate(R.layout.dialog_fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLoadingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId:
        {
            id = R.id.progress_bar;
            // progress_bar is checked before view_bg, so if both are missing the exception names
            // progress_bar.
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException if bind is given some
            // other root type.
            return new DialogFragmentLoadingBinding((ConstraintLayout) rootView, progressBar, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ContentLoadingProgressBar progressBar;
    public final View viewBg;

    private final ConstraintLayout rootView;

    private DialogFragmentLoadingBinding(@NonNull ConstraintLayout rootView,
                                         ContentLoadingProgressBar progressBar, View viewBg) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.viewBg = viewBg;
    }

}
