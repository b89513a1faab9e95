/*
 * Gives typed access to a row from layout hx_wt_login_keep_online_setting_item: an image ivSelect
 * and a text tvTime under an HXUIFrameLayout root. Both inflate overloads end in bind, which finds
 * iv_select then tv_time and throws naming the first one absent. A returned binding always has
 * both fields filled, so callers can update them directly.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginKeepOnlineSettingItemBinding implements ViewBinding {
  /**
   * Frame layout at the top of the row, returned by getRoot.
   */
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIImageView ivSelect;

  @NonNull
  public final HXUITextView tvTime;

  /**
   * Private; instances come only from bind once both children are found.
   */
  private HxWtLoginKeepOnlineSettingItemBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIImageView ivSelect, @NonNull HXUITextView tvTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginKeepOnlineSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginKeepOnlineSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root, not the parent, comes back; it is added to parent below
    // only if asked.
    View root = inflater.inflate(R.layout.hx_wt_login_keep_online_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginKeepOnlineSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      // Checked before tv_time, so a row missing both reports iv_select; a view of another type
      // under this id throws ClassCastException.
      HXUIImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_time;
      HXUITextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top element is an HXUIFrameLayout.
      return new HxWtLoginKeepOnlineSettingItemBinding((HXUIFrameLayout) rootView, ivSelect,
          tvTime);
    }
    // Only a break reaches here, so id is the view not found and its full name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
