/*
 * Wraps the views of the activity_audio_record layout in fifteen typed final fields plus the
 * ConstraintLayout root. inflate builds the tree from that layout, optionally adds it to a parent,
 * and passes the root to bind. bind resolves each id in turn, aborts at the first missing one with
 * a NullPointerException naming it, and otherwise calls the private constructor. One field reuses
 * the ai_template_times id that ActivityAiTemplateBinding also binds, looked up here in this
 * layout's own tree.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses R.id.ai_template_times, the same constant as in ActivityAiTemplateBinding. Resource ids
   * are shared across layouts, so this one is found only within the tree passed to bind.
   */
  @NonNull
  public final TextView aiTemplateTimes;

  @NonNull
  public final LinearLayout audioRecordAddwordLayout;

  @NonNull
  public final LinearLayout audioRecordBarLayout;

  @NonNull
  public final FrameLayout audioRecordClose;

  /**
   * The one SeekBar among the bound views; no range or listener is set here.
   */
  @NonNull
  public final SeekBar audioRecordContSeek;

  @NonNull
  public final TextView audioRecordContTime;

  @NonNull
  public final TextView audioRecordContTotal;

  @NonNull
  public final TextView audioRecordCountWord;

  @NonNull
  public final ImageView audioRecordDo;

  @NonNull
  public final LinearLayout audioRecordPlay;

  @NonNull
  public final ImageView audioRecordPlayTag;

  @NonNull
  public final LinearLayout audioRecordReset;

  @NonNull
  public final TextView audioRecordSave;

  /**
   * Plain View, so any widget class under audio_record_statusBar passes the lookup.
   */
  @NonNull
  public final View audioRecordStatusBar;

  @NonNull
  public final EditText audioRecordWords;

  /**
   * Private, so instances exist only after bind has found all fifteen children.
   */
  private ActivityAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiTemplateTimes, @NonNull LinearLayout audioRecordAddwordLayout,
      @NonNull LinearLayout audioRecordBarLayout, @NonNull FrameLayout audioRecordClose,
      @NonNull SeekBar audioRecordContSeek, @NonNull TextView audioRecordContTime,
      @NonNull TextView audioRecordContTotal, @NonNull TextView audioRecordCountWord,
      @NonNull ImageView audioRecordDo, @NonNull LinearLayout audioRecordPlay,
      @NonNull ImageView audioRecordPlayTag, @NonNull LinearLayout audioRecordReset,
      @NonNull TextView audioRecordSave, @NonNull View audioRecordStatusBar,
      @NonNull EditText audioRecordWords) {
    this.rootView = rootView;
    this.aiTemplateTimes = aiTemplateTimes;
    this.audioRecordAddwordLayout = audioRecordAddwordLayout;
    this.audioRecordBarLayout = audioRecordBarLayout;
    this.audioRecordClose = audioRecordClose;
    this.audioRecordContSeek = audioRecordContSeek;
    this.audioRecordContTime = audioRecordContTime;
    this.audioRecordContTotal = audioRecordContTotal;
    this.audioRecordCountWord = audioRecordCountWord;
    this.audioRecordDo = audioRecordDo;
    this.audioRecordPlay = audioRecordPlay;
    this.audioRecordPlayTag = audioRecordPlayTag;
    this.audioRecordReset = audioRecordReset;
    this.audioRecordSave = audioRecordSave;
    this.audioRecordStatusBar = audioRecordStatusBar;
    this.audioRecordWords = audioRecordWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root comes back rather than the parent, and
    // bind is run on that root.
    View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked first, so if the layout lacks ai_template_times the exception names that id even
      // when later ids are also missing.
      id = R.id.ai_template_times;
      TextView aiTemplateTimes = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateTimes == null) {
        break missingId;
      }

      id = R.id.audio_record_addword_layout;
      LinearLayout audioRecordAddwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordAddwordLayout == null) {
        break missingId;
      }

      id = R.id.audio_record_bar_layout;
      LinearLayout audioRecordBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_record_close;
      FrameLayout audioRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordClose == null) {
        break missingId;
      }

      id = R.id.audio_record_cont_seek;
      // The lookup casts to SeekBar, so a view of another class under audio_record_cont_seek
      // throws ClassCastException instead of breaking out.
      SeekBar audioRecordContSeek = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordContSeek == null) {
        break missingId;
      }

      id = R.id.audio_record_cont_time;
      TextView audioRecordContTime = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordContTime == null) {
        break missingId;
      }

      id = R.id.audio_record_cont_total;
      TextView audioRecordContTotal = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordContTotal == null) {
        break missingId;
      }

      id = R.id.audio_record_count_word;
      TextView audioRecordCountWord = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordCountWord == null) {
        break missingId;
      }

      id = R.id.audio_record_do;
      ImageView audioRecordDo = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordDo == null) {
        break missingId;
      }

      id = R.id.audio_record_play;
      LinearLayout audioRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlay == null) {
        break missingId;
      }

      id = R.id.audio_record_play_tag;
      ImageView audioRecordPlayTag = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlayTag == null) {
        break missingId;
      }

      id = R.id.audio_record_reset;
      LinearLayout audioRecordReset = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordReset == null) {
        break missingId;
      }

      id = R.id.audio_record_save;
      TextView audioRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordSave == null) {
        break missingId;
      }

      id = R.id.audio_record_statusBar;
      View audioRecordStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordStatusBar == null) {
        break missingId;
      }

      // Last lookup; passing it means every required child exists, and only the root cast below
      // can still fail.
      id = R.id.audio_record_words;
      EditText audioRecordWords = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordWords == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityAudioRecordBinding((ConstraintLayout) rootView, aiTemplateTimes,
          audioRecordAddwordLayout, audioRecordBarLayout, audioRecordClose, audioRecordContSeek,
          audioRecordContTime, audioRecordContTotal, audioRecordCountWord, audioRecordDo,
          audioRecordPlay, audioRecordPlayTag, audioRecordReset, audioRecordSave,
          audioRecordStatusBar, audioRecordWords);
    }
    // Reports the resource name, e.g. "Missing required view with ID:
    // com.nornelix.eiplayer:id/audio_record_do".
    String missingId = rootView.getResources().getResourceName(id);
    // The message comes from getResourceName, so it shows the id's package-qualified name rather
    // than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
