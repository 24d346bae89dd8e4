/*
 * Binds a two-view row whose root is a ConstraintLayout: an EditText for text entry and an
 * ImageView. Instances come only from bind, which is reached directly or through the inflate
 * overloads for R.layout.item_edit_delete. bind fails before construction if either child is
 * absent.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemEditDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final EditText wordEt;

  private ItemEditDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteIv,
      @NonNull EditText wordEt) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.wordEt = wordEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order delete_iv, then word_et. If the image is found but the text field
    // is not, id still holds R.id.word_et when the block is left, so the message below ends with
    // id/word_et.
    missingId: {
      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.word_et;
      EditText wordEt = ViewBindings.findChildViewById(rootView, id);
      if (wordEt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemEditDeleteBinding((ConstraintLayout) rootView, deleteIv, wordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
