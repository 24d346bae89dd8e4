/*
 * Gives typed access to six views of the item_ai_audio_txt_virtual layout beneath a LinearLayout
 * root: an avatar image inside a FrameLayout, a name text and a tag text, an inner LinearLayout
 * and a status view. bind looks each one up by id in a fixed order and builds the immutable
 * binding only when all six are present. Otherwise the first absent id is reported in a
 * NullPointerException.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemAiAudioTxtVirtualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiAudioTxtVirtualAvatar;

  @NonNull
  public final FrameLayout aiAudioTxtVirtualAvatarLayout;

  @NonNull
  public final TextView aiAudioTxtVirtualAvatarName;

  @NonNull
  public final LinearLayout aiAudioTxtVirtualItemLayout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View aiAudioTxtVirtualItemStatus;

  @NonNull
  public final TextView aiAudioTxtVirtualTag;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ItemAiAudioTxtVirtualBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiAudioTxtVirtualAvatar,
      @NonNull FrameLayout aiAudioTxtVirtualAvatarLayout,
      @NonNull TextView aiAudioTxtVirtualAvatarName,
      @NonNull LinearLayout aiAudioTxtVirtualItemLayout, @NonNull View aiAudioTxtVirtualItemStatus,
      @NonNull TextView aiAudioTxtVirtualTag) {
    this.rootView = rootView;
    this.aiAudioTxtVirtualAvatar = aiAudioTxtVirtualAvatar;
    this.aiAudioTxtVirtualAvatarLayout = aiAudioTxtVirtualAvatarLayout;
    this.aiAudioTxtVirtualAvatarName = aiAudioTxtVirtualAvatarName;
    this.aiAudioTxtVirtualItemLayout = aiAudioTxtVirtualItemLayout;
    this.aiAudioTxtVirtualItemStatus = aiAudioTxtVirtualItemStatus;
    this.aiAudioTxtVirtualTag = aiAudioTxtVirtualTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAudioTxtVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAudioTxtVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, which keeps it from being added a
    // second time when the addView below runs for attachToParent true.
    View root = inflater.inflate(R.layout.item_ai_audio_txt_virtual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAudioTxtVirtualBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the failed lookup. For
    // example, if the avatar and the avatar layout are found but ai_audio_txt_virtual_avatar_name
    // is absent, the third lookup breaks and the last three are skipped.
    missingId: {
      id = R.id.ai_audio_txt_virtual_avatar;
      ImageView aiAudioTxtVirtualAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualAvatar == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_avatar_layout;
      FrameLayout aiAudioTxtVirtualAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualAvatarLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_avatar_name;
      TextView aiAudioTxtVirtualAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualAvatarName == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_item_layout;
      LinearLayout aiAudioTxtVirtualItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualItemLayout == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_item_status;
      View aiAudioTxtVirtualItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualItemStatus == null) {
        break missingId;
      }

      id = R.id.ai_audio_txt_virtual_tag;
      TextView aiAudioTxtVirtualTag = ViewBindings.findChildViewById(rootView, id);
      if (aiAudioTxtVirtualTag == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another class throws
      // ClassCastException.
      return new ItemAiAudioTxtVirtualBinding((LinearLayout) rootView, aiAudioTxtVirtualAvatar,
          aiAudioTxtVirtualAvatarLayout, aiAudioTxtVirtualAvatarName, aiAudioTxtVirtualItemLayout,
          aiAudioTxtVirtualItemStatus, aiAudioTxtVirtualTag);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
