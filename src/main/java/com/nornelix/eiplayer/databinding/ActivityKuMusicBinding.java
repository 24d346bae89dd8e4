/*
 * Binds the views of the activity_ku_music layout to typed, non-null fields. The inflate overloads
 * create the layout and pass its root to bind, while callers that already hold an inflated root
 * call bind themselves. bind finds each of the five child views by id and builds the binding only
 * when all are present; otherwise it throws naming the first id it could not find.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/** Standard ViewBinding implementation for activity_ku_music.xml. */
public final class ActivityKuMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleTv;

  /**
   * Three arguments are TextViews, so their order must match the call in bind; a swap compiles but
   * binds confirm, reset and title to the wrong views.
   */
  private ActivityKuMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView confirmTv, @NonNull TextView resetTv, @NonNull RecyclerView rv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.confirmTv = confirmTv;
    this.resetTv = resetTv;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call, and attachment happens through addView
    // instead, which requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.activity_ku_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKuMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the exception below; with back_iv and title_tv both
    // missing, only back_iv is reported, because it is checked first.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityKuMusicBinding((ConstraintLayout) rootView, backIv, confirmTv, resetTv, rv,
          titleTv);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
