/*
 * Binds the activity_kc_zhibo_event_edit layout, holding its eighteen child views in final public
 * fields; among them are two EditText inputs, two plain Views and a ConstraintLayout Group. Either
 * inflate overload creates the tree and passes its root to bind, which can also wrap a tree
 * inflated elsewhere. bind looks up every id before calling the private constructor, so a caller
 * never holds a partly filled binding. The first absent id aborts the whole bind with a
 * NullPointerException carrying its resource name.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityKcZhiboEventEditBinding implements ViewBinding {
  /**
   * The root is kept private; callers get it through getRoot, typed as ConstraintLayout because
   * bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addNameIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bgView;

  /**
   * Bound from id bg_view_1; the underscore before the digit is dropped in the field name.
   */
  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView configTitleTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView daShangTv;

  @NonNull
  public final TextView enterTv;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; changing its visibility applies
   * to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView guanZhuTv;

  @NonNull
  public final TextView jiTv;

  @NonNull
  public final EditText levelEt;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final EditText replyContentEt;

  @NonNull
  public final TextView replyTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView xiangguanTv;

  @NonNull
  public final TextView yinDaoTv;

  /**
   * Only bind calls this, after every lookup has returned a view, so all eighteen fields are
   * non-null.
   */
  private ActivityKcZhiboEventEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addNameIv, @NonNull ImageView backIv, @NonNull View bgView,
      @NonNull View bgView1, @NonNull TextView configTitleTv, @NonNull TextView confirmTv,
      @NonNull TextView daShangTv, @NonNull TextView enterTv, @NonNull Group group,
      @NonNull TextView guanZhuTv, @NonNull TextView jiTv, @NonNull EditText levelEt,
      @NonNull TextView numTv, @NonNull EditText replyContentEt, @NonNull TextView replyTitleTv,
      @NonNull TextView titleTv, @NonNull TextView xiangguanTv, @NonNull TextView yinDaoTv) {
    this.rootView = rootView;
    this.addNameIv = addNameIv;
    this.backIv = backIv;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.configTitleTv = configTitleTv;
    this.confirmTv = confirmTv;
    this.daShangTv = daShangTv;
    this.enterTv = enterTv;
    this.group = group;
    this.guanZhuTv = guanZhuTv;
    this.jiTv = jiTv;
    this.levelEt = levelEt;
    this.numTv = numTv;
    this.replyContentEt = replyContentEt;
    this.replyTitleTv = replyTitleTv;
    this.titleTv = titleTv;
    this.xiangguanTv = xiangguanTv;
    this.yinDaoTv = yinDaoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKcZhiboEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKcZhiboEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the layout root; parent, if given, only
    // shapes layout parameters until addView attaches the root when asked. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_kc_zhibo_event_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKcZhiboEventEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every miss; control falls out of it only through a
    // break, because the success path returns from inside.
    missingId: {
      id = R.id.add_name_iv;
      ImageView addNameIv = ViewBindings.findChildViewById(rootView, id);
      if (addNameIv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_view_1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.config_title_tv;
      TextView configTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.da_shang_tv;
      TextView daShangTv = ViewBindings.findChildViewById(rootView, id);
      if (daShangTv == null) {
        break missingId;
      }

      id = R.id.enter_tv;
      TextView enterTv = ViewBindings.findChildViewById(rootView, id);
      if (enterTv == null) {
        break missingId;
      }

      // Found by the same child search as the widgets, so the Group must carry id group inside
      // this layout's tree.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guan_zhu_tv;
      TextView guanZhuTv = ViewBindings.findChildViewById(rootView, id);
      if (guanZhuTv == null) {
        break missingId;
      }

      id = R.id.ji_tv;
      TextView jiTv = ViewBindings.findChildViewById(rootView, id);
      if (jiTv == null) {
        break missingId;
      }

      id = R.id.level_et;
      EditText levelEt = ViewBindings.findChildViewById(rootView, id);
      if (levelEt == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.reply_content_et;
      EditText replyContentEt = ViewBindings.findChildViewById(rootView, id);
      if (replyContentEt == null) {
        break missingId;
      }

      id = R.id.reply_title_tv;
      TextView replyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTitleTv == null) {
        break missingId;
      }

      // title_tv and back_iv are ids shared with other layouts; each binding searches only its own
      // root, so the same id resolves to this layout's view.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.xiangguan_tv;
      TextView xiangguanTv = ViewBindings.findChildViewById(rootView, id);
      if (xiangguanTv == null) {
        break missingId;
      }

      id = R.id.yin_dao_tv;
      TextView yinDaoTv = ViewBindings.findChildViewById(rootView, id);
      if (yinDaoTv == null) {
        break missingId;
      }

      return new ActivityKcZhiboEventEditBinding((ConstraintLayout) rootView, addNameIv, backIv,
          bgView, bgView1, configTitleTv, confirmTv, daShangTv, enterTv, group, guanZhuTv, jiTv,
          levelEt, numTv, replyContentEt, replyTitleTv, titleTv, xiangguanTv, yinDaoTv);
    }
    // For example, if level_et is absent while every earlier id was found, the message ends with
    // the entry name level_et after the package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
