/*
 * Wraps the item_res_ku_select layout, giving direct fields for the two TextViews, the CardView
 * and the ImageView under its LinearLayout root. The one-argument inflate delegates with no
 * parent. The three-argument inflate inflates the layout, optionally attaches it, then hands the
 * root to bind. bind checks the four IDs in a fixed order and stops at the first one that is
 * absent, so a successful return means every field is non-null.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemResKuSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView resKuSelectId;

    @NonNull
    public final CardView resKuSelectLayout;

    @NonNull
    public final TextView resKuSelectName;

    @NonNull
    public final ImageView resKuSelectTag;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemResKuSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView resKuSelectId,
            @NonNull CardView resKuSelectLayout, @NonNull TextView resKuSelectName,
            @NonNull ImageView resKuSelectTag) {
        this.rootView = rootView;
        this.resKuSelectId = resKuSelectId;
        this.resKuSelectLayout = resKuSelectLayout;
        this.resKuSelectName = resKuSelectName;
        this.resKuSelectTag = resKuSelectTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResKuSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResKuSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_res_ku_select, parent, false);
        // Passing attachToParent true with a null parent fails at parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResKuSelectBinding bind(@NonNull View rootView) {
        int id;
        // Worked example: if res_ku_select_id and res_ku_select_layout are found but
        // res_ku_select_name is not, the break leaves id set to R.id.res_ku_select_name.
        // res_ku_select_tag is then never looked up, and the exception names res_ku_select_name.
        missingId: {
            id = R.id.res_ku_select_id;
            TextView resKuSelectId = ViewBindings.findChildViewById(rootView, id);
            if (resKuSelectId == null) {
                break missingId;
            }

            id = R.id.res_ku_select_layout;
            CardView resKuSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (resKuSelectLayout == null) {
                break missingId;
            }

            id = R.id.res_ku_select_name;
            TextView resKuSelectName = ViewBindings.findChildViewById(rootView, id);
            if (resKuSelectName == null) {
                break missingId;
            }

            id = R.id.res_ku_select_tag;
            ImageView resKuSelectTag = ViewBindings.findChildViewById(rootView, id);
            if (resKuSelectTag == null) {
                break missingId;
            }

            return new ItemResKuSelectBinding((LinearLayout) rootView, resKuSelectId,
                    resKuSelectLayout, resKuSelectName, resKuSelectTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so
        // callers see which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
