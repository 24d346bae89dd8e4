/*
 * Binds the fragment_live_setting layout to typed references, so callers reach its child views
 * through fields instead of repeated id lookups. Both inflate overloads end in bind, and bind is
 * the only code that calls the private constructor. bind looks up every child by its R.id constant
 * in a fixed order and builds the holder only when all of them are present. If any lookup returns
 * null, a labeled break skips construction and the method throws, naming the first id that was
 * absent. The resulting object holds final references and keeps no other state.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.widget.VerticalDragLayout;

/**
 * Every public field is final and set once by the constructor, so a holder always points at the
 * views found in one inflated tree; to get references for a new tree, call bind or inflate again.
 */
public final class FragmentLiveSettingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts it to ConstraintLayout, so the root
   * element of the layout has to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from R.id.bg_iv during bind, and never null here, because bind throws before construction
   * when that id is missing.
   */
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView bgMusicTv;

  /**
   * line01View through lineView are typed as plain View, so bind only requires a view with each id
   * and does not check its class.
   */
  @NonNull
  public final View line01View;

  @NonNull
  public final View line02View;

  @NonNull
  public final View line1View;

  @NonNull
  public final View line2View;

  @NonNull
  public final View line3View;

  @NonNull
  public final View line4View;

  @NonNull
  public final View line5View;

  @NonNull
  public final View line6View;

  @NonNull
  public final View lineView;

  /**
   * Like the other TextView fields, this must be a TextView or a subclass; a view of another class
   * under this id makes the typed lookup in bind fail with a ClassCastException.
   */
  @NonNull
  public final TextView liveContTabDy;

  /**
   * The audio group (name, play, play layout, tag, audioing tag) is looked up one after another in
   * bind, so a gap anywhere in it is reported by the first id found missing in that run.
   */
  @NonNull
  public final TextView liveSettingAudioName;

  @NonNull
  public final TextView liveSettingAudioPlay;

  /**
   * Declared as FrameLayout, so the view with id live_setting_audio_play_layout must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout liveSettingAudioPlayLayout;

  @NonNull
  public final TextView liveSettingAudioTag;

  @NonNull
  public final TextView liveSettingAudioingTag;

  @NonNull
  public final TextView liveSettingClearAll;

  @NonNull
  public final TextView liveSettingCreate;

  @NonNull
  public final TextView liveSettingLiving;

  @NonNull
  public final TextView liveSettingName;

  @NonNull
  public final TextView liveSettingNameTag;

  /**
   * The reply group is bound by ids that mix underscores and camel case, for example
   * live_setting_reply_recyclerView; renaming an id in the layout means the matching R.id
   * reference in bind must be renamed too.
   */
  @NonNull
  public final TextView liveSettingReplyName;

  @NonNull
  public final TextView liveSettingReplyPlay;

  @NonNull
  public final FrameLayout liveSettingReplyPlayLayout;

  /**
   * The binding holds only the RecyclerView reference; adapter and layout manager are not set
   * here.
   */
  @NonNull
  public final RecyclerView liveSettingReplyRecyclerView;

  @NonNull
  public final TextView liveSettingReplyTag;

  @NonNull
  public final TextView liveSettingReplyingCont;

  @NonNull
  public final TextView liveSettingReplyingTag;

  @NonNull
  public final TextView liveSettingReplysMore;

  @NonNull
  public final TextView liveSettingReplysTag;

  /**
   * Bound as a plain View from R.id.live_setting_statusBar, so any view class is accepted under
   * that id.
   */
  @NonNull
  public final View liveSettingStatusBar;

  /**
   * A nested ConstraintLayout, separate from rootView; bind finds it by its own id and does not
   * cast the root for it.
   */
  @NonNull
  public final ConstraintLayout liveSettingTabLayout;

  @NonNull
  public final TextView liveSettingTag;

  @NonNull
  public final TextView liveSettingTitle;

  /**
   * Typed as the SmartRefreshLayout class from the com.scwang.smart.refresh.layout package, so the
   * layout must declare that widget or a subclass under mine_fresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout mineFreshLayout;

  @NonNull
  public final TextView mineRecyclerViewNone;

  /**
   * The plat image fields pair with the platName text fields declared below, in the same 01, 02, 1
   * to 6 and unnumbered order; bind looks up all images before any of the names.
   */
  @NonNull
  public final ImageView plat01Iv;

  @NonNull
  public final ImageView plat02Iv;

  @NonNull
  public final ImageView plat1Iv;

  @NonNull
  public final ImageView plat2Iv;

  @NonNull
  public final ImageView plat3Iv;

  @NonNull
  public final ImageView plat4Iv;

  @NonNull
  public final ImageView plat5Iv;

  @NonNull
  public final ImageView plat6Iv;

  @NonNull
  public final ImageView platIv;

  /**
   * Looked up after the whole plat image group, so if both plat_iv and plat_name_01_tv are
   * missing, the error names plat_iv.
   */
  @NonNull
  public final TextView platName01Tv;

  @NonNull
  public final TextView platName02Tv;

  @NonNull
  public final TextView platName1Tv;

  @NonNull
  public final TextView platName2Tv;

  @NonNull
  public final TextView platName3Tv;

  @NonNull
  public final TextView platName4Tv;

  @NonNull
  public final TextView platName5Tv;

  @NonNull
  public final TextView platName6Tv;

  @NonNull
  public final TextView platNameTv;

  /**
   * Typed as VerticalDragLayout from the app's widget package; bind only checks that a view with
   * id slide exists and fits this type.
   */
  @NonNull
  public final VerticalDragLayout slide;

  /**
   * The start fields come in Tv and Ub pairs for 01, 02, 1 and 2, while 3 to 6 and the unnumbered
   * one have only a Tv field; bind mirrors that, so adding an Ub id for 3 needs a new lookup,
   * parameter and field.
   */
  @NonNull
  public final TextView start01Tv;

  @NonNull
  public final TextView start01Ub;

  @NonNull
  public final TextView start02Tv;

  @NonNull
  public final TextView start02Ub;

  @NonNull
  public final TextView start1Tv;

  @NonNull
  public final TextView start1Ub;

  @NonNull
  public final TextView start2Tv;

  @NonNull
  public final TextView start2Ub;

  @NonNull
  public final TextView start3Tv;

  @NonNull
  public final TextView start4Tv;

  @NonNull
  public final TextView start5Tv;

  @NonNull
  public final TextView start6Tv;

  @NonNull
  public final TextView startTv;

  /**
   * The last id that bind looks up; it is reported only when every earlier lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout zhiboCl;

  /**
   * Private, so bind is the only way to build one; it stores references without checking them
   * because bind has already rejected every null before calling it.
   */
  private FragmentLiveSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView bgMusicTv, @NonNull View line01View, @NonNull View line02View,
      @NonNull View line1View, @NonNull View line2View, @NonNull View line3View,
      @NonNull View line4View, @NonNull View line5View, @NonNull View line6View,
      @NonNull View lineView, @NonNull TextView liveContTabDy,
      @NonNull TextView liveSettingAudioName, @NonNull TextView liveSettingAudioPlay,
      @NonNull FrameLayout liveSettingAudioPlayLayout, @NonNull TextView liveSettingAudioTag,
      @NonNull TextView liveSettingAudioingTag, @NonNull TextView liveSettingClearAll,
      @NonNull TextView liveSettingCreate, @NonNull TextView liveSettingLiving,
      @NonNull TextView liveSettingName, @NonNull TextView liveSettingNameTag,
      @NonNull TextView liveSettingReplyName, @NonNull TextView liveSettingReplyPlay,
      @NonNull FrameLayout liveSettingReplyPlayLayout,
      @NonNull RecyclerView liveSettingReplyRecyclerView, @NonNull TextView liveSettingReplyTag,
      @NonNull TextView liveSettingReplyingCont, @NonNull TextView liveSettingReplyingTag,
      @NonNull TextView liveSettingReplysMore, @NonNull TextView liveSettingReplysTag,
      @NonNull View liveSettingStatusBar, @NonNull ConstraintLayout liveSettingTabLayout,
      @NonNull TextView liveSettingTag, @NonNull TextView liveSettingTitle,
      @NonNull SmartRefreshLayout mineFreshLayout, @NonNull TextView mineRecyclerViewNone,
      @NonNull ImageView plat01Iv, @NonNull ImageView plat02Iv, @NonNull ImageView plat1Iv,
      @NonNull ImageView plat2Iv, @NonNull ImageView plat3Iv, @NonNull ImageView plat4Iv,
      @NonNull ImageView plat5Iv, @NonNull ImageView plat6Iv, @NonNull ImageView platIv,
      @NonNull TextView platName01Tv, @NonNull TextView platName02Tv,
      @NonNull TextView platName1Tv, @NonNull TextView platName2Tv, @NonNull TextView platName3Tv,
      @NonNull TextView platName4Tv, @NonNull TextView platName5Tv, @NonNull TextView platName6Tv,
      @NonNull TextView platNameTv, @NonNull VerticalDragLayout slide, @NonNull TextView start01Tv,
      @NonNull TextView start01Ub, @NonNull TextView start02Tv, @NonNull TextView start02Ub,
      @NonNull TextView start1Tv, @NonNull TextView start1Ub, @NonNull TextView start2Tv,
      @NonNull TextView start2Ub, @NonNull TextView start3Tv, @NonNull TextView start4Tv,
      @NonNull TextView start5Tv, @NonNull TextView start6Tv, @NonNull TextView startTv,
      @NonNull ConstraintLayout zhiboCl) {
    // Plain field assignments whose order has no effect; the parameter order must match the
    // argument order in bind's constructor call, and a swap between two same-typed parameters
    // would compile without error.
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bgMusicTv = bgMusicTv;
    this.line01View = line01View;
    this.line02View = line02View;
    this.line1View = line1View;
    this.line2View = line2View;
    this.line3View = line3View;
    this.line4View = line4View;
    this.line5View = line5View;
    this.line6View = line6View;
    this.lineView = lineView;
    this.liveContTabDy = liveContTabDy;
    this.liveSettingAudioName = liveSettingAudioName;
    this.liveSettingAudioPlay = liveSettingAudioPlay;
    this.liveSettingAudioPlayLayout = liveSettingAudioPlayLayout;
    this.liveSettingAudioTag = liveSettingAudioTag;
    this.liveSettingAudioingTag = liveSettingAudioingTag;
    this.liveSettingClearAll = liveSettingClearAll;
    this.liveSettingCreate = liveSettingCreate;
    this.liveSettingLiving = liveSettingLiving;
    this.liveSettingName = liveSettingName;
    this.liveSettingNameTag = liveSettingNameTag;
    this.liveSettingReplyName = liveSettingReplyName;
    this.liveSettingReplyPlay = liveSettingReplyPlay;
    this.liveSettingReplyPlayLayout = liveSettingReplyPlayLayout;
    this.liveSettingReplyRecyclerView = liveSettingReplyRecyclerView;
    this.liveSettingReplyTag = liveSettingReplyTag;
    this.liveSettingReplyingCont = liveSettingReplyingCont;
    this.liveSettingReplyingTag = liveSettingReplyingTag;
    this.liveSettingReplysMore = liveSettingReplysMore;
    this.liveSettingReplysTag = liveSettingReplysTag;
    this.liveSettingStatusBar = liveSettingStatusBar;
    this.liveSettingTabLayout = liveSettingTabLayout;
    this.liveSettingTag = liveSettingTag;
    this.liveSettingTitle = liveSettingTitle;
    this.mineFreshLayout = mineFreshLayout;
    this.mineRecyclerViewNone = mineRecyclerViewNone;
    this.plat01Iv = plat01Iv;
    this.plat02Iv = plat02Iv;
    this.plat1Iv = plat1Iv;
    this.plat2Iv = plat2Iv;
    this.plat3Iv = plat3Iv;
    this.plat4Iv = plat4Iv;
    this.plat5Iv = plat5Iv;
    this.plat6Iv = plat6Iv;
    this.platIv = platIv;
    this.platName01Tv = platName01Tv;
    this.platName02Tv = platName02Tv;
    this.platName1Tv = platName1Tv;
    this.platName2Tv = platName2Tv;
    this.platName3Tv = platName3Tv;
    this.platName4Tv = platName4Tv;
    this.platName5Tv = platName5Tv;
    this.platName6Tv = platName6Tv;
    this.platNameTv = platNameTv;
    this.slide = slide;
    this.start01Tv = start01Tv;
    this.start01Ub = start01Ub;
    this.start02Tv = start02Tv;
    this.start02Ub = start02Ub;
    this.start1Tv = start1Tv;
    this.start1Ub = start1Ub;
    this.start2Tv = start2Tv;
    this.start2Ub = start2Ub;
    this.start3Tv = start3Tv;
    this.start4Tv = start4Tv;
    this.start5Tv = start5Tv;
    this.start6Tv = start6Tv;
    this.startTv = startTv;
    this.zhiboCl = zhiboCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the view is inflated without a parent and not attached,
   * so layout parameters on the root element are not applied against any container.
   */
  @NonNull
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never touched
    // by addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout parameters are built for that container, and
   * optionally adds the view to it; parent must be non-null whenever attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentLiveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here; when LayoutInflater attaches, it returns the
    // parent rather than the inflated view, and bind needs the layout's own root to find the
    // children and cast it.
    View root = inflater.inflate(R.layout.fragment_live_setting, parent, false);
    // Attaching is done by hand after inflation, so the view returned by inflate is always the
    // layout root whether or not it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout without one of the required ids makes this throw instead of returning a partly
    // filled binding.
    return bind(root);
  }

  /**
   * Builds a binding for a view tree that has already been inflated; rootView must be a
   * ConstraintLayout holding every required id, or the call throws NullPointerException for a
   * missing id or ClassCastException for a view of the wrong class.
   */
  @NonNull
  public static FragmentLiveSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labeled block: each break jumps to the throw below, past the return. The label and the
    // local String of the same name do not clash, since Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that failed; this
      // is what the error message reports.
      id = R.id.bg_iv;
      // The lookup's generic result is cast to the local's declared type, ImageView here, so a
      // view of another class under this id fails with a ClassCastException instead of returning
      // null.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView; breaking out here stops
      // any further lookups.
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_music_tv;
      TextView bgMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicTv == null) {
        break missingId;
      }

      id = R.id.line_01_view;
      View line01View = ViewBindings.findChildViewById(rootView, id);
      if (line01View == null) {
        break missingId;
      }

      id = R.id.line_02_view;
      View line02View = ViewBindings.findChildViewById(rootView, id);
      if (line02View == null) {
        break missingId;
      }

      id = R.id.line_1_view;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line_2_view;
      View line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.line_3_view;
      View line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }

      id = R.id.line_4_view;
      View line4View = ViewBindings.findChildViewById(rootView, id);
      if (line4View == null) {
        break missingId;
      }

      id = R.id.line_5_view;
      View line5View = ViewBindings.findChildViewById(rootView, id);
      if (line5View == null) {
        break missingId;
      }

      id = R.id.line_6_view;
      View line6View = ViewBindings.findChildViewById(rootView, id);
      if (line6View == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.live_cont_tab_dy;
      TextView liveContTabDy = ViewBindings.findChildViewById(rootView, id);
      if (liveContTabDy == null) {
        break missingId;
      }

      id = R.id.live_setting_audio_name;
      TextView liveSettingAudioName = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioName == null) {
        break missingId;
      }

      id = R.id.live_setting_audio_play;
      TextView liveSettingAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioPlay == null) {
        break missingId;
      }

      // The local's type must match the field type exactly; changing the widget class in the
      // layout requires changing this local, the parameter and the field together.
      id = R.id.live_setting_audio_play_layout;
      FrameLayout liveSettingAudioPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioPlayLayout == null) {
        break missingId;
      }

      id = R.id.live_setting_audio_tag;
      TextView liveSettingAudioTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioTag == null) {
        break missingId;
      }

      id = R.id.live_setting_audioing_tag;
      TextView liveSettingAudioingTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioingTag == null) {
        break missingId;
      }

      id = R.id.live_setting_clear_all;
      TextView liveSettingClearAll = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingClearAll == null) {
        break missingId;
      }

      id = R.id.live_setting_create;
      TextView liveSettingCreate = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingCreate == null) {
        break missingId;
      }

      id = R.id.live_setting_living;
      TextView liveSettingLiving = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingLiving == null) {
        break missingId;
      }

      id = R.id.live_setting_name;
      TextView liveSettingName = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingName == null) {
        break missingId;
      }

      id = R.id.live_setting_name_tag;
      TextView liveSettingNameTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingNameTag == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_name;
      TextView liveSettingReplyName = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyName == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_play;
      TextView liveSettingReplyPlay = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyPlay == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_play_layout;
      FrameLayout liveSettingReplyPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyPlayLayout == null) {
        break missingId;
      }

      // As with the other lookups, only presence and type are checked here; nothing about the
      // list's contents is examined.
      id = R.id.live_setting_reply_recyclerView;
      RecyclerView liveSettingReplyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_setting_reply_tag;
      TextView liveSettingReplyTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyTag == null) {
        break missingId;
      }

      id = R.id.live_setting_replying_cont;
      TextView liveSettingReplyingCont = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyingCont == null) {
        break missingId;
      }

      id = R.id.live_setting_replying_tag;
      TextView liveSettingReplyingTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplyingTag == null) {
        break missingId;
      }

      id = R.id.live_setting_replys_more;
      TextView liveSettingReplysMore = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplysMore == null) {
        break missingId;
      }

      id = R.id.live_setting_replys_tag;
      TextView liveSettingReplysTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingReplysTag == null) {
        break missingId;
      }

      id = R.id.live_setting_statusBar;
      View liveSettingStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingStatusBar == null) {
        break missingId;
      }

      id = R.id.live_setting_tab_layout;
      ConstraintLayout liveSettingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTabLayout == null) {
        break missingId;
      }

      id = R.id.live_setting_tag;
      TextView liveSettingTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTag == null) {
        break missingId;
      }

      id = R.id.live_setting_title;
      TextView liveSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTitle == null) {
        break missingId;
      }

      // Typed as the third-party refresh layout, so the cast on return depends on that class from
      // com.scwang.smart.refresh.layout being on the classpath.
      id = R.id.mine_fresh_layout;
      SmartRefreshLayout mineFreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineFreshLayout == null) {
        break missingId;
      }

      id = R.id.mine_recyclerView_none;
      TextView mineRecyclerViewNone = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerViewNone == null) {
        break missingId;
      }

      id = R.id.plat_01_iv;
      ImageView plat01Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat01Iv == null) {
        break missingId;
      }

      id = R.id.plat_02_iv;
      ImageView plat02Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat02Iv == null) {
        break missingId;
      }

      id = R.id.plat_1_iv;
      ImageView plat1Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat1Iv == null) {
        break missingId;
      }

      id = R.id.plat_2_iv;
      ImageView plat2Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat2Iv == null) {
        break missingId;
      }

      id = R.id.plat_3_iv;
      ImageView plat3Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat3Iv == null) {
        break missingId;
      }

      id = R.id.plat_4_iv;
      ImageView plat4Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat4Iv == null) {
        break missingId;
      }

      id = R.id.plat_5_iv;
      ImageView plat5Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat5Iv == null) {
        break missingId;
      }

      id = R.id.plat_6_iv;
      ImageView plat6Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat6Iv == null) {
        break missingId;
      }

      id = R.id.plat_iv;
      ImageView platIv = ViewBindings.findChildViewById(rootView, id);
      if (platIv == null) {
        break missingId;
      }

      id = R.id.plat_name_01_tv;
      TextView platName01Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName01Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_02_tv;
      TextView platName02Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName02Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_1_tv;
      TextView platName1Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName1Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_2_tv;
      TextView platName2Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName2Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_3_tv;
      TextView platName3Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName3Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_4_tv;
      TextView platName4Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName4Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_5_tv;
      TextView platName5Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName5Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_6_tv;
      TextView platName6Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName6Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_tv;
      TextView platNameTv = ViewBindings.findChildViewById(rootView, id);
      if (platNameTv == null) {
        break missingId;
      }

      // Same presence check as the rest; VerticalDragLayout is resolved from the app's own widget
      // package.
      id = R.id.slide;
      VerticalDragLayout slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.start_01_tv;
      TextView start01Tv = ViewBindings.findChildViewById(rootView, id);
      if (start01Tv == null) {
        break missingId;
      }

      id = R.id.start_01_ub;
      TextView start01Ub = ViewBindings.findChildViewById(rootView, id);
      if (start01Ub == null) {
        break missingId;
      }

      id = R.id.start_02_tv;
      TextView start02Tv = ViewBindings.findChildViewById(rootView, id);
      if (start02Tv == null) {
        break missingId;
      }

      id = R.id.start_02_ub;
      TextView start02Ub = ViewBindings.findChildViewById(rootView, id);
      if (start02Ub == null) {
        break missingId;
      }

      id = R.id.start_1_tv;
      TextView start1Tv = ViewBindings.findChildViewById(rootView, id);
      if (start1Tv == null) {
        break missingId;
      }

      id = R.id.start_1_ub;
      TextView start1Ub = ViewBindings.findChildViewById(rootView, id);
      if (start1Ub == null) {
        break missingId;
      }

      id = R.id.start_2_tv;
      TextView start2Tv = ViewBindings.findChildViewById(rootView, id);
      if (start2Tv == null) {
        break missingId;
      }

      id = R.id.start_2_ub;
      TextView start2Ub = ViewBindings.findChildViewById(rootView, id);
      if (start2Ub == null) {
        break missingId;
      }

      id = R.id.start_3_tv;
      TextView start3Tv = ViewBindings.findChildViewById(rootView, id);
      if (start3Tv == null) {
        break missingId;
      }

      id = R.id.start_4_tv;
      TextView start4Tv = ViewBindings.findChildViewById(rootView, id);
      if (start4Tv == null) {
        break missingId;
      }

      id = R.id.start_5_tv;
      TextView start5Tv = ViewBindings.findChildViewById(rootView, id);
      if (start5Tv == null) {
        break missingId;
      }

      id = R.id.start_6_tv;
      TextView start6Tv = ViewBindings.findChildViewById(rootView, id);
      if (start6Tv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      // If this final lookup succeeds, every local is non-null and control reaches the return
      // below; that is the only path to construction.
      id = R.id.zhibo_cl;
      ConstraintLayout zhiboCl = ViewBindings.findChildViewById(rootView, id);
      if (zhiboCl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is only reached after all lookups succeed, so a root of
      // another class fails here with a ClassCastException rather than with the missing-id
      // message.
      return new FragmentLiveSettingBinding((ConstraintLayout) rootView, bgIv, bgMusicTv, line01View,
          line02View, line1View, line2View, line3View, line4View, line5View, line6View, lineView,
          liveContTabDy, liveSettingAudioName, liveSettingAudioPlay, liveSettingAudioPlayLayout,
          liveSettingAudioTag, liveSettingAudioingTag, liveSettingClearAll, liveSettingCreate,
          liveSettingLiving, liveSettingName, liveSettingNameTag, liveSettingReplyName,
          liveSettingReplyPlay, liveSettingReplyPlayLayout, liveSettingReplyRecyclerView,
          liveSettingReplyTag, liveSettingReplyingCont, liveSettingReplyingTag, liveSettingReplysMore,
          liveSettingReplysTag, liveSettingStatusBar, liveSettingTabLayout, liveSettingTag,
          liveSettingTitle, mineFreshLayout, mineRecyclerViewNone, plat01Iv, plat02Iv, plat1Iv,
          plat2Iv, plat3Iv, plat4Iv, plat5Iv, plat6Iv, platIv, platName01Tv, platName02Tv,
          platName1Tv, platName2Tv, platName3Tv, platName4Tv, platName5Tv, platName6Tv, platNameTv,
          slide, start01Tv, start01Ub, start02Tv, start02Ub, start1Tv, start1Ub, start2Tv, start2Ub,
          start3Tv, start4Tv, start5Tv, start6Tv, startTv, zhiboCl);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so a missing bg_music_tv gives a name ending in id/bg_music_tv
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // With bg_iv present and bg_music_tv absent, the lookups stop at the second id and the message
    // reads "Missing required view with ID: " followed by that name; later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
