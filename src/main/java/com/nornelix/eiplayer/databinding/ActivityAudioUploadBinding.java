/*
 * Binds the activity_audio_upload layout to typed fields so callers reach its seven child views
 * without repeated lookups. Both inflate overloads end in bind. bind resolves each child by ID in
 * a fixed order and throws on the first one that is absent. A successful bind yields an instance
 * whose fields are all non-null.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/**
 * Final with a private constructor, so instances come only from bind after every lookup has
 * succeeded.
 */
public final class ActivityAudioUploadBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to ConstraintLayout for
   * callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiAudioTxtBarLayout;

  @NonNull
  public final TextView audioRecordUpload;

  @NonNull
  public final FrameLayout audioUploadClose;

  @NonNull
  public final TextView audioUploadName;

  @NonNull
  public final LinearLayout audioUploadSelect;

  @NonNull
  public final View audioUploadStatusBar;

  @NonNull
  public final EditText uploadAudioFileName;

  private ActivityAudioUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiAudioTxtBarLayout, @NonNull TextView audioRecordUpload,
      @NonNull FrameLayout audioUploadClose, @NonNull TextView audioUploadName,
      @NonNull LinearLayout audioUploadSelect, @NonNull View audioUploadStatusBar,
      @NonNull EditText uploadAudioFileName) {
    this.rootView = rootView;
    this.aiAudioTxtBarLayout = aiAudioTxtBarLayout;
    this.audioRecordUpload = audioRecordUpload;
    this.audioUploadClose = audioUploadClose;
    this.audioUploadName = audioUploadName;
    this.audioUploadSelect = audioUploadSelect;
    this.audioUploadStatusBar = audioUploadStatusBar;
    this.uploadAudioFileName = uploadAudioFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below means parent only supplies layout params to the
    // root. With attachToParent true, parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_audio_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast runs only once all seven children are found, so
   * a missing child is reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static ActivityAudioUploadBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still holding the lookup that failed. For example, if
    // audio_upload_close is absent, the first two lookups succeed, id equals
    // R.id.audio_upload_close at the break, and the exception names that resource.
    missingId: {
      id = R.id.ai_audio_txt_bar_layout;
      LinearLayout aiAudioTxtBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_record_upload;
      TextView audioRecordUpload = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordUpload == null) {
        break missingId;
      }

      id = R.id.audio_upload_close;
      FrameLayout audioUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (audioUploadClose == null) {
        break missingId;
      }

      id = R.id.audio_upload_name;
      TextView audioUploadName = ViewBindings.findChildViewById(rootView, id);
      if (audioUploadName == null) {
        break missingId;
      }

      id = R.id.audio_upload_select;
      LinearLayout audioUploadSelect = ViewBindings.findChildViewById(rootView, id);
      if (audioUploadSelect == null) {
        break missingId;
      }

      id = R.id.audio_upload_statusBar;
      View audioUploadStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioUploadStatusBar == null) {
        break missingId;
      }

      id = R.id.upload_audio_file_name;
      EditText uploadAudioFileName = ViewBindings.findChildViewById(rootView, id);
      if (uploadAudioFileName == null) {
        break missingId;
      }

      return new ActivityAudioUploadBinding((ConstraintLayout) rootView, aiAudioTxtBarLayout,
          audioRecordUpload, audioUploadClose, audioUploadName, audioUploadSelect,
          audioUploadStatusBar, uploadAudioFileName);
    }
    // Turns the int ID into its full package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
