/*
 * Binds the activity_ai_audio_txt layout to an object that holds its ConstraintLayout root and
 * twenty-four required child views. The views include two SeekBar groups with their TextViews, two
 * RecyclerViews, an EditText and several container layouts. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves each child by id in a fixed order and stops at
 * the first one missing. It either returns a fully populated object through the private
 * constructor or throws naming that id. The class only stores references; listeners, adapters and
 * values are left to whoever holds the binding.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityAiAudioTxtBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a ConstraintLayout, the root element type that bind's
   * cast requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiAudioTxtBarLayout;

  @NonNull
  public final LinearLayout aiAudioTxtBottomLayout;

  @NonNull
  public final FrameLayout aiAudioTxtClose;

  @NonNull
  public final TextView aiAudioTxtCountWord;

  @NonNull
  public final TextView aiAudioTxtDo;

  @NonNull
  public final LinearLayout aiAudioTxtDoLayout;

  /**
   * The intonation group is four views: a SeekBar and three TextViews. Nothing here ties the bar's
   * progress to the texts, so any syncing has to be wired up by the caller.
   */
  @NonNull
  public final TextView aiAudioTxtIntonationProgress;

  @NonNull
  public final SeekBar aiAudioTxtIntonationSeek;

  @NonNull
  public final TextView aiAudioTxtIntonationStatus;

  @NonNull
  public final TextView aiAudioTxtIntonationTag;

  @NonNull
  public final LinearLayout aiAudioTxtMakeLayout;

  @NonNull
  public final TextView aiAudioTxtReal;

  /**
   * Only the reference is stored; no adapter or layout manager is set here, so the list shows
   * nothing until the caller attaches both.
   */
  @NonNull
  public final RecyclerView aiAudioTxtRealRecyclerView;

  @NonNull
  public final TextView aiAudioTxtSave;

  /**
   * The speed group mirrors the intonation group, with the same four-view shape and the same lack
   * of any link between bar and texts inside this class.
   */
  @NonNull
  public final TextView aiAudioTxtSpeedProgress;

  @NonNull
  public final SeekBar aiAudioTxtSpeedSeek;

  @NonNull
  public final TextView aiAudioTxtSpeedStatus;

  @NonNull
  public final TextView aiAudioTxtSpeedTag;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View aiAudioTxtStatusBar;

  @NonNull
  public final TextView aiAudioTxtTimes;

  @NonNull
  public final TextView aiAudioTxtVirtual;

  @NonNull
  public final RecyclerView aiAudioTxtVirtualRecyclerView;

  /**
   * The text field is held as an EditText, with no watcher or input filter added here.
   */
  @NonNull
  public final EditText aiAudioTxtWords;

  /**
   * The only field whose id does not start with ai_audio_txt; its lookup is still required, and a
   * missing view fails bind like any other.
   */
  @NonNull
  public final LinearLayout audioRecordAddwordLayout;

  /**
   * Called only from bind once every lookup has returned non-null. Argument order must match the
   * call in bind, where a swapped pair of same-typed views would go unnoticed by the compiler.
   */
  private ActivityAiAudioTxtBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiAudioTxtBarLayout, @NonNull LinearLayout aiAudioTxtBottomLayout,
      @NonNull FrameLayout aiAudioTxtClose, @NonNull TextView aiAudioTxtCountWord,
      @NonNull TextView aiAudioTxtDo, @NonNull LinearLayout aiAudioTxtDoLayout,
      @NonNull TextView aiAudioTxtIntonationProgress, @NonNull SeekBar aiAudioTxtIntonationSeek,
      @NonNull TextView aiAudioTxtIntonationStatus, @NonNull TextView aiAudioTxtIntonationTag,
      @NonNull LinearLayout aiAudioTxtMakeLayout, @NonNull TextView aiAudioTxtReal,
      @NonNull RecyclerView aiAudioTxtRealRecyclerView, @NonNull TextView aiAudioTxtSave,
      @NonNull TextView aiAudioTxtSpeedProgress, @NonNull SeekBar aiAudioTxtSpeedSeek,
      @NonNull TextView aiAudioTxtSpeedStatus, @NonNull TextView aiAudioTxtSpeedTag,
      @NonNull View aiAudioTxtStatusBar, @NonNull TextView aiAudioTxtTimes,
      @NonNull TextView aiAudioTxtVirtual, @NonNull RecyclerView aiAudioTxtVirtualRecyclerView,
      @NonNull EditText aiAudioTxtWords, @NonNull LinearLayout audioRecordAddwordLayout) {
    this.rootView = rootView;
    this.aiAudioTxtBarLayout = aiAudioTxtBarLayout;
    this.aiAudioTxtBottomLayout = aiAudioTxtBottomLayout;
    this.aiAudioTxtClose = aiAudioTxtClose;
    this.aiAudioTxtCountWord = aiAudioTxtCountWord;
    this.aiAudioTxtDo = aiAudioTxtDo;
    this.aiAudioTxtDoLayout = aiAudioTxtDoLayout;
    this.aiAudioTxtIntonationProgress = aiAudioTxtIntonationProgress;
    this.aiAudioTxtIntonationSeek = aiAudioTxtIntonationSeek;
    this.aiAudioTxtIntonationStatus = aiAudioTxtIntonationStatus;
    this.aiAudioTxtIntonationTag = aiAudioTxtIntonationTag;
    this.aiAudioTxtMakeLayout = aiAudioTxtMakeLayout;
    this.aiAudioTxtReal = aiAudioTxtReal;
    this.aiAudioTxtRealRecyclerView = aiAudioTxtRealRecyclerView;
    this.aiAudioTxtSave = aiAudioTxtSave;
    this.aiAudioTxtSpeedProgress = aiAudioTxtSpeedProgress;
    this.aiAudioTxtSpeedSeek = aiAudioTxtSpeedSeek;
    this.aiAudioTxtSpeedStatus = aiAudioTxtSpeedStatus;
    this.aiAudioTxtSpeedTag = aiAudioTxtSpeedTag;
    this.aiAudioTxtStatusBar = aiAudioTxtStatusBar;
    this.aiAudioTxtTimes = aiAudioTxtTimes;
    this.aiAudioTxtVirtual = aiAudioTxtVirtual;
    this.aiAudioTxtVirtualRecyclerView = aiAudioTxtVirtualRecyclerView;
    this.aiAudioTxtWords = aiAudioTxtWords;
    this.audioRecordAddwordLayout = audioRecordAddwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAudioTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAudioTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; false stops the inflater
    // attaching it, so attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.activity_ai_audio_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAudioTxtBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block with its id.
    int id;
    // Each check that fails breaks to the code after the block, with id still set to the failing
    // lookup. If ai_audio_txt_save is the first absent view, thirteen checks pass, id holds
    // R.id.ai_audio_txt_save and the later lookups never run.
    missingId: {
      id = R.id.ai_audio_txt_bar_layout;
      // Assigning to LinearLayout means a view with this id but another class throws
      // ClassCastException here, before the null check is reached.
      LinearLayout aiAudioTxtBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtBarLayout == null) {
        break missingId;
      }

      // The id is spelled with a capital L, so the R constant must keep that casing, while the
      // field name is camel-cased regardless.
      id = R.id.ai_audio_txt_bottom_Layout;
      LinearLayout aiAudioTxtBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtBottomLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_close;
      FrameLayout aiAudioTxtClose = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtClose == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_count_word;
      TextView aiAudioTxtCountWord = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtCountWord == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_do;
      TextView aiAudioTxtDo = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtDo == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_do_layout;
      LinearLayout aiAudioTxtDoLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtDoLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_intonation_progress;
      TextView aiAudioTxtIntonationProgress = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtIntonationProgress == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_intonation_seek;
      // A SeekBar is required here, so a view of another class under this id throws
      // ClassCastException at this assignment, not the missing-view exception.
      SeekBar aiAudioTxtIntonationSeek = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtIntonationSeek == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_intonation_status;
      TextView aiAudioTxtIntonationStatus = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtIntonationStatus == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_intonation_tag;
      TextView aiAudioTxtIntonationTag = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtIntonationTag == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_make_layout;
      LinearLayout aiAudioTxtMakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtMakeLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_real;
      TextView aiAudioTxtReal = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtReal == null) {
        break missingId;
      }

      // The id mixes case, as with recyclerView here and statusBar below, so references to the R
      // constant must match it exactly.
      id = R.id.ai_audio_txt_real_recyclerView;
      RecyclerView aiAudioTxtRealRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRealRecyclerView == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_save;
      TextView aiAudioTxtSave = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtSave == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_speed_progress;
      TextView aiAudioTxtSpeedProgress = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtSpeedProgress == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_speed_seek;
      SeekBar aiAudioTxtSpeedSeek = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtSpeedSeek == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_speed_status;
      TextView aiAudioTxtSpeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtSpeedStatus == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_speed_tag;
      TextView aiAudioTxtSpeedTag = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtSpeedTag == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_statusBar;
      View aiAudioTxtStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtStatusBar == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_times;
      TextView aiAudioTxtTimes = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtTimes == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual;
      TextView aiAudioTxtVirtual = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtual == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_recyclerView;
      RecyclerView aiAudioTxtVirtualRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualRecyclerView == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_words;
      // Typed as EditText, so the layout must use EditText or a subclass of it for this id.
      EditText aiAudioTxtWords = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtWords == null) {
        break missingId;
      }

      id = R.id.audio_record_addword_layout;
      LinearLayout audioRecordAddwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordAddwordLayout == null) {
        break missingId;
      }

      // Runs only when all twenty-four lookups have succeeded; the cast fails with
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivityAiAudioTxtBinding((ConstraintLayout) rootView, aiAudioTxtBarLayout,
          aiAudioTxtBottomLayout, aiAudioTxtClose, aiAudioTxtCountWord, aiAudioTxtDo,
          aiAudioTxtDoLayout, aiAudioTxtIntonationProgress, aiAudioTxtIntonationSeek,
          aiAudioTxtIntonationStatus, aiAudioTxtIntonationTag, aiAudioTxtMakeLayout, aiAudioTxtReal,
          aiAudioTxtRealRecyclerView, aiAudioTxtSave, aiAudioTxtSpeedProgress, aiAudioTxtSpeedSeek,
          aiAudioTxtSpeedStatus, aiAudioTxtSpeedTag, aiAudioTxtStatusBar, aiAudioTxtTimes,
          aiAudioTxtVirtual, aiAudioTxtVirtualRecyclerView, aiAudioTxtWords, audioRecordAddwordLayout);
    }
    // Resolves the failing numeric id to its full resource name so the exception text identifies
    // which view the layout lacks, e.g. ending in id/ai_audio_txt_words.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
