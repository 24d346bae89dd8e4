/*
 * Binds the activity_data_danmu_reply_records layout to ten public fields, among them a refresh
 * layout, a RecyclerView and several text and container views. inflate builds the view tree and
 * hands its root to bind, and bind may also be called on a root inflated elsewhere. Either way
 * bind checks the children one by one, in the same order as the fields, and constructs the binding
 * only when all ten are present.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornelix.eiplayer.R;

/**
 * Each public field is final and set once in the private constructor, so holding this object keeps
 * the whole view tree reachable for as long as the reference lives.
 */
public final class ActivityDataDanmuReplyRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout audioRecordsClose;

  @NonNull
  public final TextView audioRecordsDo;

  /**
   * Typed as the SmartRefresh library's layout, so bind throws ClassCastException when assigning
   * it if the view under this ID is of another class.
   */
  @NonNull
  public final SmartRefreshLayout audioRecordsFreshLayout;

  @NonNull
  public final TextView audioRecordsNone;

  @NonNull
  public final RecyclerView audioRecordsRecyclerView;

  @NonNull
  public final View audioRecordsStatusBar;

  @NonNull
  public final TextView audioRecordsTitle;

  @NonNull
  public final TextView audioRecordsUpload;

  @NonNull
  public final LinearLayout dataRecordsDelLayout;

  @NonNull
  public final View mainView;

  /**
   * Stores its arguments without checks; bind, its only caller, has already null-checked each one.
   */
  private ActivityDataDanmuReplyRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout audioRecordsClose, @NonNull TextView audioRecordsDo,
      @NonNull SmartRefreshLayout audioRecordsFreshLayout, @NonNull TextView audioRecordsNone,
      @NonNull RecyclerView audioRecordsRecyclerView, @NonNull View audioRecordsStatusBar,
      @NonNull TextView audioRecordsTitle, @NonNull TextView audioRecordsUpload,
      @NonNull LinearLayout dataRecordsDelLayout, @NonNull View mainView) {
    this.rootView = rootView;
    this.audioRecordsClose = audioRecordsClose;
    this.audioRecordsDo = audioRecordsDo;
    this.audioRecordsFreshLayout = audioRecordsFreshLayout;
    this.audioRecordsNone = audioRecordsNone;
    this.audioRecordsRecyclerView = audioRecordsRecyclerView;
    this.audioRecordsStatusBar = audioRecordsStatusBar;
    this.audioRecordsTitle = audioRecordsTitle;
    this.audioRecordsUpload = audioRecordsUpload;
    this.dataRecordsDelLayout = dataRecordsDelLayout;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataDanmuReplyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root lacks container layout
    // params until the caller adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataDanmuReplyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs. attachToParent is honoured by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_data_danmu_reply_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataDanmuReplyRecordsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the throw below, with id left at the failed lookup. With a
    // layout that lacks audio_records_none, the first three lookups pass, id is
    // R.id.audio_records_none when the break runs, and the message names that entry. Later IDs are
    // never checked.
    missingId: {
      id = R.id.audio_records_close;
      FrameLayout audioRecordsClose = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsClose == null) {
        break missingId;
      }

      id = R.id.audio_records_do;
      TextView audioRecordsDo = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsDo == null) {
        break missingId;
      }

      id = R.id.audio_records_fresh_layout;
      SmartRefreshLayout audioRecordsFreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsFreshLayout == null) {
        break missingId;
      }

      id = R.id.audio_records_none;
      TextView audioRecordsNone = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsNone == null) {
        break missingId;
      }

      id = R.id.audio_records_recyclerView;
      RecyclerView audioRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_records_statusBar;
      View audioRecordsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_records_title;
      TextView audioRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsTitle == null) {
        break missingId;
      }

      id = R.id.audio_records_upload;
      TextView audioRecordsUpload = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsUpload == null) {
        break missingId;
      }

      id = R.id.data_records_del_layout;
      LinearLayout dataRecordsDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataRecordsDelLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check made, so a root of another type fails here
      // only after all ten children were found.
      return new ActivityDataDanmuReplyRecordsBinding((ConstraintLayout) rootView, audioRecordsClose,
          audioRecordsDo, audioRecordsFreshLayout, audioRecordsNone, audioRecordsRecyclerView,
          audioRecordsStatusBar, audioRecordsTitle, audioRecordsUpload, dataRecordsDelLayout,
          mainView);
    }
    // Reached only through a break; converts the int ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
