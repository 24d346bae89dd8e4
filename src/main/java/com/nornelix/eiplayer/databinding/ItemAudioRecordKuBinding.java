/*
 * Wraps one inflated row layout whose root is a LinearLayout and holds typed references to five
 * required child views: four TextViews and a nested LinearLayout. The inflate overloads build the
 * view tree from R.layout.item_audio_record_ku and hand it to bind, which is the only caller of
 * the private constructor, so every instance has all fields non-null. bind looks each child up in
 * a fixed order and throws as soon as one is absent. Callers then read the public fields and use
 * getRoot as the row's view.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemAudioRecordKuBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioRecordKuDelete;

  @NonNull
  public final TextView audioRecordKuEdit;

  @NonNull
  public final TextView audioRecordKuId;

  @NonNull
  public final LinearLayout audioRecordKuLayout;

  @NonNull
  public final TextView audioRecordKuName;

  private ItemAudioRecordKuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioRecordKuDelete, @NonNull TextView audioRecordKuEdit,
      @NonNull TextView audioRecordKuId, @NonNull LinearLayout audioRecordKuLayout,
      @NonNull TextView audioRecordKuName) {
    this.rootView = rootView;
    this.audioRecordKuDelete = audioRecordKuDelete;
    this.audioRecordKuEdit = audioRecordKuEdit;
    this.audioRecordKuId = audioRecordKuId;
    this.audioRecordKuLayout = audioRecordKuLayout;
    this.audioRecordKuName = audioRecordKuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRecordKuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes get no parent-built LayoutParams and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRecordKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent supply LayoutParams
    // without adding the view. Attaching is done by hand below, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_audio_record_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRecordKuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.audio_record_ku_delete;
      TextView audioRecordKuDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordKuDelete == null) {
        break missingId;
      }

      id = R.id.audio_record_ku_edit;
      TextView audioRecordKuEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordKuEdit == null) {
        break missingId;
      }

      id = R.id.audio_record_ku_id;
      TextView audioRecordKuId = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordKuId == null) {
        break missingId;
      }

      id = R.id.audio_record_ku_layout;
      LinearLayout audioRecordKuLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordKuLayout == null) {
        break missingId;
      }

      id = R.id.audio_record_ku_name;
      TextView audioRecordKuName = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordKuName == null) {
        break missingId;
      }

      return new ItemAudioRecordKuBinding((LinearLayout) rootView, audioRecordKuDelete,
          audioRecordKuEdit, audioRecordKuId, audioRecordKuLayout, audioRecordKuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
