/*
 * Binds the item_words_record_select_ku layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up five children by id and stores them with the root in an
 * immutable holder. Callers then reach the views through the public final fields and getRoot.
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

public final class ItemWordsRecordSelectKuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioRecordKuDelete;

  @NonNull
  public final TextView audioRecordKuEdit;

  @NonNull
  public final TextView audioRecordKuId;

  /**
   * audioRecordKuLayout is a child found by id and is separate from rootView, even though both are
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout audioRecordKuLayout;

  @NonNull
  public final TextView audioRecordKuName;

  private ItemWordsRecordSelectKuBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemWordsRecordSelectKuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsRecordSelectKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout parameters here and the
    // root is added at most once, by addView below.
    View root = inflater.inflate(R.layout.item_words_record_select_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsRecordSelectKuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in a fixed order: delete, edit, id, layout, name. If edit and name are
    // both missing, the exception names audio_record_ku_edit, the first failure.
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

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemWordsRecordSelectKuBinding((LinearLayout) rootView, audioRecordKuDelete,
          audioRecordKuEdit, audioRecordKuId, audioRecordKuLayout, audioRecordKuName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
