/*
 * Gives typed access to the six required views of the dialog_audio_record_title layout, including
 * an EditText and a ConstraintLayout nested inside the root ConstraintLayout. The inflate
 * overloads create the view tree and hand it to bind, and bind can also take a root inflated
 * elsewhere. bind resolves the IDs one after another and either returns a fully populated instance
 * or throws, naming the first ID it could not find.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogAudioRecordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioRecordTitleLayout;

  @NonNull
  public final TextView audioTitleAgree;

  @NonNull
  public final TextView audioTitleClose;

  @NonNull
  public final EditText audioTitleCont;

  @NonNull
  public final TextView audioTitleName;

  @NonNull
  public final View audioTitleView;

  /**
   * Reachable only from bind, after all six lookups have succeeded.
   */
  private DialogAudioRecordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioRecordTitleLayout, @NonNull TextView audioTitleAgree,
      @NonNull TextView audioTitleClose, @NonNull EditText audioTitleCont,
      @NonNull TextView audioTitleName, @NonNull View audioTitleView) {
    this.rootView = rootView;
    this.audioRecordTitleLayout = audioRecordTitleLayout;
    this.audioTitleAgree = audioTitleAgree;
    this.audioTitleClose = audioTitleClose;
    this.audioTitleCont = audioTitleCont;
    this.audioTitleName = audioTitleName;
    this.audioTitleView = audioTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller must add getRoot to a
    // container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_record_title, parent, false);
    // attachToParent is carried out by an explicit addView rather than by the inflater, and it
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every missing view into a jump to the shared error path below, with
    // id still set to the ID that failed; if audio_title_cont is absent, the first three lookups
    // succeed and the message names audio_title_cont.
    missingId: {
      id = R.id.audio_record_title_layout;
      ConstraintLayout audioRecordTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordTitleLayout == null) {
        break missingId;
      }

      id = R.id.audio_title_agree;
      TextView audioTitleAgree = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleAgree == null) {
        break missingId;
      }

      id = R.id.audio_title_close;
      TextView audioTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleClose == null) {
        break missingId;
      }

      id = R.id.audio_title_cont;
      EditText audioTitleCont = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleCont == null) {
        break missingId;
      }

      id = R.id.audio_title_name;
      TextView audioTitleName = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleName == null) {
        break missingId;
      }

      id = R.id.audio_title_view;
      View audioTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleView == null) {
        break missingId;
      }

      return new DialogAudioRecordTitleBinding((ConstraintLayout) rootView, audioRecordTitleLayout,
          audioTitleAgree, audioTitleClose, audioTitleCont, audioTitleName, audioTitleView);
    }
    // Reached only by a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
