/*
 * Binds a small row layout, rooted at a LinearLayout, that carries two TextViews. inflate builds
 * R.layout.item_live_setting_helper_ku and passes it to bind. bind confirms both children exist
 * and only then builds the instance, so both public fields are always non-null.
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

public final class ItemLiveSettingHelperKuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveSettingHelperKuDelete;

  @NonNull
  public final TextView liveSettingHelperKuName;

  private ItemLiveSettingHelperKuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveSettingHelperKuDelete, @NonNull TextView liveSettingHelperKuName) {
    this.rootView = rootView;
    this.liveSettingHelperKuDelete = liveSettingHelperKuDelete;
    this.liveSettingHelperKuName = liveSettingHelperKuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSettingHelperKuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSettingHelperKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_setting_helper_ku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSettingHelperKuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If liveSettingHelperKuDelete is missing, the block ends before the name view is searched, so
    // the reported id is always the first absent one in this order.
    missingId: {
      id = R.id.live_setting_helper_ku_delete;
      TextView liveSettingHelperKuDelete = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperKuDelete == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_ku_name;
      TextView liveSettingHelperKuName = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperKuName == null) {
        break missingId;
      }

      return new ItemLiveSettingHelperKuBinding((LinearLayout) rootView, liveSettingHelperKuDelete,
          liveSettingHelperKuName);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to the
    // view's Resources. Otherwise the NullPointerException below carries the resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
