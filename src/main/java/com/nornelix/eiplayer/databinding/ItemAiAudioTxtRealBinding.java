/*
 * Gives typed access to the five views of the item_ai_audio_txt_real layout: two images, a name
 * text, an inner ConstraintLayout and a ProgressBar, all under a LinearLayout root. bind checks
 * them in a fixed order and builds an immutable holder only when every one exists; otherwise it
 * throws a NullPointerException naming the first one missing. inflate inflates the resource and
 * then calls bind.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemAiAudioTxtRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiAudioTxtRealItemCont;

  /**
   * An inner container found below the root; it is distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout aiAudioTxtRealItemLayout;

  @NonNull
  public final TextView aiAudioTxtRealItemName;

  @NonNull
  public final ImageView aiAudioTxtRealItemStatus;

  @NonNull
  public final ProgressBar progressBar;

  private ItemAiAudioTxtRealBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiAudioTxtRealItemCont,
      @NonNull ConstraintLayout aiAudioTxtRealItemLayout,
      @NonNull TextView aiAudioTxtRealItemName, @NonNull ImageView aiAudioTxtRealItemStatus,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.aiAudioTxtRealItemCont = aiAudioTxtRealItemCont;
    this.aiAudioTxtRealItemLayout = aiAudioTxtRealItemLayout;
    this.aiAudioTxtRealItemName = aiAudioTxtRealItemName;
    this.aiAudioTxtRealItemStatus = aiAudioTxtRealItemStatus;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAudioTxtRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAudioTxtRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_audio_txt_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAudioTxtRealBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path: a null result breaks out with id
    // set to that lookup's id. For example, if only progressBar is absent, the four earlier views
    // are found and the message names progressBar.
    missingId: {
      id = R.id.ai_audio_txt_real_item_cont;
      ImageView aiAudioTxtRealItemCont = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRealItemCont == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_real_item_layout;
      // This lookup is typed as ConstraintLayout, so a view with this id of another class throws
      // ClassCastException at the assignment instead of the NullPointerException below.
      ConstraintLayout aiAudioTxtRealItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRealItemLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_real_item_name;
      TextView aiAudioTxtRealItemName = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRealItemName == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_real_item_status;
      ImageView aiAudioTxtRealItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtRealItemStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null, matching the @NonNull fields; the
      // cast requires a LinearLayout root.
      return new ItemAiAudioTxtRealBinding((LinearLayout) rootView, aiAudioTxtRealItemCont,
          aiAudioTxtRealItemLayout, aiAudioTxtRealItemName, aiAudioTxtRealItemStatus, progressBar);
    }
    // id is the failing lookup's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
