/*
 * Gives typed, non-null access to the four required child views of the fragment_date_reply_key
 * layout, under a ConstraintLayout root. The four are a SmartRefreshLayout, a RecyclerView, a
 * TextView and a plain View. Both inflate overloads hand the root to bind, which checks the IDs in
 * a fixed order. If any is missing, it throws NullPointerException naming the first missing one
 * instead of returning a partial binding.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornelix.eiplayer.R;

public final class FragmentDateReplyKeyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is fixed by the cast in bind, so a root of another type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout liveReplyRecordsFreshLayout;

  @NonNull
  public final View mainView;

  @NonNull
  public final TextView replyRecordsNone;

  @NonNull
  public final RecyclerView replyRecordsRecyclerView;

  private FragmentDateReplyKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout liveReplyRecordsFreshLayout, @NonNull View mainView,
      @NonNull TextView replyRecordsNone, @NonNull RecyclerView replyRecordsRecyclerView) {
    this.rootView = rootView;
    this.liveReplyRecordsFreshLayout = liveReplyRecordsFreshLayout;
    this.mainView = mainView;
    this.replyRecordsNone = replyRecordsNone;
    this.replyRecordsRecyclerView = replyRecordsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateReplyKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateReplyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so it returns the layout root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_date_reply_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateReplyKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup and still holds the failing ID after a break. If only
    // reply_records_none is absent, the first two lookups succeed, reply_records_recyclerView is
    // never looked up, and the message names reply_records_none.
    missingId: {
      id = R.id.live_reply_records_fresh_layout;
      SmartRefreshLayout liveReplyRecordsFreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveReplyRecordsFreshLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.reply_records_none;
      TextView replyRecordsNone = ViewBindings.findChildViewById(rootView, id);
      if (replyRecordsNone == null) {
        break missingId;
      }

      id = R.id.reply_records_recyclerView;
      RecyclerView replyRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyRecordsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDateReplyKeyBinding((ConstraintLayout) rootView,
          liveReplyRecordsFreshLayout, mainView, replyRecordsNone, replyRecordsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
