/*
 * Binds the activity_date_audio_records layout to twelve public fields, including a
 * SmartRefreshLayout, a RecyclerView and two LinearLayout containers. Both inflate overloads
 * produce a root and pass it to bind. bind resolves the twelve children in field order and builds
 * the binding only if none is missing; otherwise it throws naming the first absent ID. The result
 * holds references to the root and all twelve children.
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
 * Holds strong references to every bound view, so keeping an instance after its view tree is
 * discarded keeps those views in memory.
 */
public final class ActivityDateAudioRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiAudioTxtDo;

  @NonNull
  public final LinearLayout aiAudioTxtRecordsLayout;

  @NonNull
  public final FrameLayout audioRecordsClose;

  @NonNull
  public final TextView audioRecordsDo;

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

  /**
   * Plain View type, so any view class under main_view satisfies the assignment in bind.
   */
  @NonNull
  public final View mainView;

  /**
   * Thirteen parameters in the same order as the lookups in bind. Several share the type TextView,
   * so swapping two arguments would still compile but put views in the wrong fields.
   */
  private ActivityDateAudioRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiAudioTxtDo, @NonNull LinearLayout aiAudioTxtRecordsLayout,
      @NonNull FrameLayout audioRecordsClose, @NonNull TextView audioRecordsDo,
      @NonNull SmartRefreshLayout audioRecordsFreshLayout, @NonNull TextView audioRecordsNone,
      @NonNull RecyclerView audioRecordsRecyclerView, @NonNull View audioRecordsStatusBar,
      @NonNull TextView audioRecordsTitle, @NonNull TextView audioRecordsUpload,
      @NonNull LinearLayout dataRecordsDelLayout, @NonNull View mainView) {
    this.rootView = rootView;
    this.aiAudioTxtDo = aiAudioTxtDo;
    this.aiAudioTxtRecordsLayout = aiAudioTxtRecordsLayout;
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
  public static ActivityDateAudioRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the addView branch is skipped, so the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateAudioRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_date_audio_records, parent, false);
    // Attaching happens before bind, so when a child is missing, the exception comes after the
    // root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateAudioRecordsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id on the failed ID. If
    // audio_records_do is missing, the ai_audio_txt_do, ai_audio_txt_records_layout and
    // audio_records_close lookups pass, the break fires with id equal to R.id.audio_records_do,
    // and the remaining eight are never queried.
    missingId: {
      id = R.id.ai_audio_txt_do;
      TextView aiAudioTxtDo = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtDo == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_records_layout;
      LinearLayout aiAudioTxtRecordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRecordsLayout == null) {
        break missingId;
      }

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

      // Only reached when all twelve lookups succeeded; the ConstraintLayout cast is the last
      // thing that can fail, with ClassCastException.
      return new ActivityDateAudioRecordsBinding((ConstraintLayout) rootView, aiAudioTxtDo,
          aiAudioTxtRecordsLayout, audioRecordsClose, audioRecordsDo, audioRecordsFreshLayout,
          audioRecordsNone, audioRecordsRecyclerView, audioRecordsStatusBar, audioRecordsTitle,
          audioRecordsUpload, dataRecordsDelLayout, mainView);
    }
    // The only path here is a break. getResourceName gives the package:type/entry form, so the
    // message names the ID entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
