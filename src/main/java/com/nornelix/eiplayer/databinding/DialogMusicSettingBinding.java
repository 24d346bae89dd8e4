/*
 * Provides typed access to the eight required views of the dialog_music_setting layout: a SeekBar,
 * a SwitchCompat and six TextViews. The inflate overloads create the layout and pass its root to
 * bind. bind checks each ID in a fixed order and returns a holder whose public fields are all
 * non-null. If any child is absent it throws instead, so a caller never receives a partly filled
 * holder. getRoot returns the same ConstraintLayout that was bound.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogMusicSettingBinding implements ViewBinding {

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogMusicSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value the layout's own root.
    // The parent still shapes the root's layout params. When attachToParent is true, parent has to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_music_setting, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogMusicSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId:
    {
        id = R.id.cancel_tv;
        // The eight lookups run in a fixed order. If several views are missing, only the first one
        // reached is reported and the rest are not checked.
        TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
        if (cancelTv == null) {
            break missingId;
        }

        id = R.id.confirm_tv;
        TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
        if (confirmTv == null) {
            break missingId;
        }

        id = R.id.seek_bar;
        SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            break missingId;
        }

        id = R.id.start_tv;
        TextView startTv = ViewBindings.findChildViewById(rootView, id);
        if (startTv == null) {
            break missingId;
        }

        id = R.id.switch_compat;
        // The view under switch_compat must be a SwitchCompat from AppCompat. A layout that uses a
        // different switch class at this ID would fail on assignment with a ClassCastException.
        SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
        if (switchCompat == null) {
            break missingId;
        }

        id = R.id.text_tv;
        TextView textTv = ViewBindings.findChildViewById(rootView, id);
        if (textTv == null) {
            break missingId;
        }

        id = R.id.title_tv;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            break missingId;
        }

        id = R.id.volu_tv;
        TextView voluTv = ViewBindings.findChildViewById(rootView, id);
        if (voluTv == null) {
            break missingId;
        }

        // The cast requires the bound root to be a ConstraintLayout.
        return new DialogMusicSettingBinding((ConstraintLayout) rootView, cancelTv, confirmTv, seekBar,
                startTv, switchCompat, textTv, titleTv, voluTv);
    }
    // id keeps the value of the failed lookup, so the name resolved here belongs to the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public final TextView cancelTv;
public final TextView confirmTv;
public final SeekBar seekBar;
public final TextView startTv;
public final SwitchCompat switchCompat;
public final TextView textTv;
public final TextView titleTv;
public final TextView voluTv;

private final ConstraintLayout rootView;

private DialogMusicSettingBinding(@NonNull ConstraintLayout rootView, TextView cancelTv,
                                  TextView confirmTv, SeekBar seekBar, TextView startTv,
                                  SwitchCompat switchCompat, TextView textTv, TextView titleTv,
                                  TextView voluTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.seekBar = seekBar;
    this.startTv = startTv;
    this.switchCompat = switchCompat;
    this.textTv = textTv;
    this.titleTv = titleTv;
    this.voluTv = voluTv;
}

}
