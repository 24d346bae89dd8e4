/*
 * Binds the activity_date_audio_local layout to nine public fields, among them a
 * SmartRefreshLayout and a RecyclerView. The inflate overloads build the tree and funnel into
 * bind, and bind can equally be given a root inflated elsewhere. bind walks the children in the
 * same order as the fields. It either returns a complete binding or throws naming the first
 * missing ID.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Several IDs here, such as audio_records_close and main_view, also appear in other layouts. R.id
 * values are app-wide, but each lookup searches only under the root passed to bind, so only views
 * inside that root are matched.
 */
public final class ActivityDateAudioLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioLocalDo;

  @NonNull
  public final FrameLayout audioRecordsClose;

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
  public final View mainView;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityDateAudioLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioLocalDo, @NonNull FrameLayout audioRecordsClose,
      @NonNull SmartRefreshLayout audioRecordsFreshLayout, @NonNull TextView audioRecordsNone,
      @NonNull RecyclerView audioRecordsRecyclerView, @NonNull View audioRecordsStatusBar,
      @NonNull TextView audioRecordsTitle, @NonNull TextView audioRecordsUpload,
      @NonNull View mainView) {
    this.rootView = rootView;
    this.audioLocalDo = audioLocalDo;
    this.audioRecordsClose = audioRecordsClose;
    this.audioRecordsFreshLayout = audioRecordsFreshLayout;
    this.audioRecordsNone = audioRecordsNone;
    this.audioRecordsRecyclerView = audioRecordsRecyclerView;
    this.audioRecordsStatusBar = audioRecordsStatusBar;
    this.audioRecordsTitle = audioRecordsTitle;
    this.audioRecordsUpload = audioRecordsUpload;
    this.mainView = mainView;
  }

  /**
   * Meets ViewBinding with a covariant ConstraintLayout return, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateAudioLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must add getRoot to a window or parent, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateAudioLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_date_audio_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateAudioLocalBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id first, so a break leaves it at the failing one. For example, if
    // audio_records_statusBar is absent, the first five lookups succeed, the break runs with id
    // equal to R.id.audio_records_statusBar, and the title, upload and main_view lookups are
    // skipped.
    missingId: {
      id = R.id.audio_local_do;
      TextView audioLocalDo = ViewBindings.findChildViewById(rootView, id);
      if (audioLocalDo == null) {
        break missingId;
      }

      id = R.id.audio_records_close;
      FrameLayout audioRecordsClose = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordsClose == null) {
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

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all nine lookups, so a root of another class fails
      // only here, with ClassCastException.
      return new ActivityDateAudioLocalBinding((ConstraintLayout) rootView, audioLocalDo,
          audioRecordsClose, audioRecordsFreshLayout, audioRecordsNone, audioRecordsRecyclerView,
          audioRecordsStatusBar, audioRecordsTitle, audioRecordsUpload, mainView);
    }
    // Converts the failing int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
