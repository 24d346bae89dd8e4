/*
 * Gives typed, non-null access to the four required child views of the fragment_date_reply_records
 * layout, whose root is a ConstraintLayout. The four are a SmartRefreshLayout, a RecyclerView, a
 * TextView and a plain View. Callers get an instance either from an inflate overload, which always
 * ends in bind, or by calling bind on a root inflated elsewhere. bind returns only when every ID
 * is found.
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

public final class FragmentDateReplyRecordsBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to build an instance, and it passes views only after each
   * null check.
   */
  private FragmentDateReplyRecordsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDateReplyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateReplyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout root rather than the parent.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_date_reply_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateReplyRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order with id set before each, so a break leaves the failing ID in
    // id. If live_reply_records_fresh_layout is missing, nothing else is looked up and the message
    // names it.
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

      return new FragmentDateReplyRecordsBinding((ConstraintLayout) rootView,
          liveReplyRecordsFreshLayout, mainView, replyRecordsNone, replyRecordsRecyclerView);
    }
    // getResourceName gives the package:type/entry form of the ID so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
