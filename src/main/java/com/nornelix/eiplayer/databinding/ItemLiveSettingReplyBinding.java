/*
 * Binds a list row rooted at a LinearLayout that holds four TextViews and one ImageView. Callers
 * use an inflate overload for R.layout.item_live_setting_reply or call bind on an existing view,
 * and both paths end in bind, which resolves all five children before calling the private
 * constructor. Any absent child stops binding with a NullPointerException naming that child's id,
 * so no partial binding is ever returned.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemLiveSettingReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveSettingReplyAdd;

  @NonNull
  public final TextView liveSettingReplyCont;

  @NonNull
  public final TextView liveSettingReplyDo;

  @NonNull
  public final ImageView liveSettingReplyStatus;

  @NonNull
  public final TextView liveSettingReplyTypeTag;

  private ItemLiveSettingReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveSettingReplyAdd, @NonNull TextView liveSettingReplyCont,
      @NonNull TextView liveSettingReplyDo, @NonNull ImageView liveSettingReplyStatus,
      @NonNull TextView liveSettingReplyTypeTag) {
    // Plain stores with no validation; the private constructor is only reachable from bind.
    this.rootView = rootView;
    this.liveSettingReplyAdd = liveSettingReplyAdd;
    this.liveSettingReplyCont = liveSettingReplyCont;
    this.liveSettingReplyDo = liveSettingReplyDo;
    this.liveSettingReplyStatus = liveSettingReplyStatus;
    this.liveSettingReplyTypeTag = liveSettingReplyTypeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSettingReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSettingReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the root is added with the
    // LayoutParams the parent produced for it. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_live_setting_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSettingReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches go in the fixed order add, cont, do, status, type_tag. For example, with only
    // liveSettingReplyStatus missing, the first three succeed, id becomes
    // R.id.live_setting_reply_status, the break skips the type_tag search, and the message ends
    // with id/live_setting_reply_status.
    missingId: {
      id = R.id.live_setting_reply_add;
      TextView liveSettingReplyAdd = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyAdd == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_cont;
      TextView liveSettingReplyCont = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyCont == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_do;
      TextView liveSettingReplyDo = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyDo == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_status;
      ImageView liveSettingReplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyStatus == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_type_tag;
      TextView liveSettingReplyTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyTypeTag == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new ItemLiveSettingReplyBinding((LinearLayout) rootView, liveSettingReplyAdd,
          liveSettingReplyCont, liveSettingReplyDo, liveSettingReplyStatus, liveSettingReplyTypeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced, so callers
    // that catch a missing-view failure need to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
