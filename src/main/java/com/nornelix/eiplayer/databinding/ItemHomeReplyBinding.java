/*
 * Binds the largest row layout here, rooted at a LinearLayout, exposing thirteen required
 * children: nine TextViews, a FrameLayout, two RecyclerViews and an inner LinearLayout. The
 * inflate overloads build the tree from R.layout.item_home_reply and defer to bind, which is the
 * sole caller of the private constructor. bind checks the children one at a time in declaration
 * order and throws on the first that cannot be found, so a binding either exists with every field
 * set or not at all. The two RecyclerViews are only referenced here; nothing in this class gives
 * them an adapter or layout manager.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemHomeReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeReplyAi;

  @NonNull
  public final TextView homeReplyDelete;

  @NonNull
  public final TextView homeReplyEdit;

  @NonNull
  public final TextView homeReplyId;

  @NonNull
  public final TextView homeReplyName;

  @NonNull
  public final TextView homeReplyRecord;

  @NonNull
  public final TextView homeReplyUpload;

  @NonNull
  public final TextView homeReplyWords;

  @NonNull
  public final TextView homeReplyWordsStatus;

  @NonNull
  public final FrameLayout homeReplyWordsStatusLayout;

  @NonNull
  public final RecyclerView itemReplyRecordsRecyclerView;

  @NonNull
  public final RecyclerView itemReplyWordsRecyclerView;

  @NonNull
  public final LinearLayout replyAudioRecordsLayout;

  private ItemHomeReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView homeReplyAi,
      @NonNull TextView homeReplyDelete, @NonNull TextView homeReplyEdit,
      @NonNull TextView homeReplyId, @NonNull TextView homeReplyName,
      @NonNull TextView homeReplyRecord, @NonNull TextView homeReplyUpload,
      @NonNull TextView homeReplyWords, @NonNull TextView homeReplyWordsStatus,
      @NonNull FrameLayout homeReplyWordsStatusLayout,
      @NonNull RecyclerView itemReplyRecordsRecyclerView,
      @NonNull RecyclerView itemReplyWordsRecyclerView,
      @NonNull LinearLayout replyAudioRecordsLayout) {
    // Assignments only; the constructor does no checks of its own and relies on bind having
    // rejected any null.
    this.rootView = rootView;
    this.homeReplyAi = homeReplyAi;
    this.homeReplyDelete = homeReplyDelete;
    this.homeReplyEdit = homeReplyEdit;
    this.homeReplyId = homeReplyId;
    this.homeReplyName = homeReplyName;
    this.homeReplyRecord = homeReplyRecord;
    this.homeReplyUpload = homeReplyUpload;
    this.homeReplyWords = homeReplyWords;
    this.homeReplyWordsStatus = homeReplyWordsStatus;
    this.homeReplyWordsStatusLayout = homeReplyWordsStatusLayout;
    this.itemReplyRecordsRecyclerView = itemReplyRecordsRecyclerView;
    this.itemReplyWordsRecyclerView = itemReplyWordsRecyclerView;
    this.replyAudioRecordsLayout = replyAudioRecordsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has to be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so inflation can build LayoutParams that match
    // its type. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_home_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All thirteen lookups share the single id variable. Each assignment comes before its search,
    // so at any break id names the child that failed and the message below can report it. Order
    // matters only for reporting: if both home_reply_name and home_reply_words were absent, only
    // home_reply_name would be named.
    missingId: {
      id = R.id.home_reply_ai;
      TextView homeReplyAi = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyAi == null) {
        break missingId;
      }

      id = R.id.home_reply_delete;
      TextView homeReplyDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyDelete == null) {
        break missingId;
      }

      id = R.id.home_reply_edit;
      TextView homeReplyEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyEdit == null) {
        break missingId;
      }

      id = R.id.home_reply_id;
      TextView homeReplyId = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyId == null) {
        break missingId;
      }

      id = R.id.home_reply_name;
      TextView homeReplyName = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyName == null) {
        break missingId;
      }

      id = R.id.home_reply_record;
      TextView homeReplyRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyRecord == null) {
        break missingId;
      }

      id = R.id.home_reply_upload;
      TextView homeReplyUpload = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyUpload == null) {
        break missingId;
      }

      id = R.id.home_reply_words;
      TextView homeReplyWords = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyWords == null) {
        break missingId;
      }

      id = R.id.home_reply_words_status;
      TextView homeReplyWordsStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyWordsStatus == null) {
        break missingId;
      }

      id = R.id.home_reply_words_status_layout;
      FrameLayout homeReplyWordsStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeReplyWordsStatusLayout == null) {
        break missingId;
      }

      // Resource ids may mix case, as item_reply_records_recyclerView does; the Java field turns
      // it into itemReplyRecordsRecyclerView.
      id = R.id.item_reply_records_recyclerView;
      RecyclerView itemReplyRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyRecordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_reply_words_recyclerView;
      RecyclerView itemReplyWordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyWordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_audio_records_layout;
      LinearLayout replyAudioRecordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyAudioRecordsLayout == null) {
        break missingId;
      }

      // All thirteen children are non-null here. The lookups do not check the type of rootView, so
      // this cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHomeReplyBinding((LinearLayout) rootView, homeReplyAi, homeReplyDelete,
          homeReplyEdit, homeReplyId, homeReplyName, homeReplyRecord, homeReplyUpload,
          homeReplyWords, homeReplyWordsStatus, homeReplyWordsStatusLayout,
          itemReplyRecordsRecyclerView, itemReplyWordsRecyclerView, replyAudioRecordsLayout);
    }
    // Only reached through a break, so id is always the id of a child for which findChildViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
