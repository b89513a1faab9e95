/*
 * Binds the group title layout R.layout.hx_hq_selfstock_item_stock_manage_group_title, which has a
 * name text view and an indicator view under an HXUIFrameLayout root. Both inflate overloads end
 * in bind. bind is the single place that verifies the children. It checks tvGroupName and then
 * vIndicator, and any missing one becomes a NullPointerException carrying that view's resource
 * name.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemStockManageGroupTitleBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUITextView tvGroupName;

  @NonNull
  public final HXUIView vIndicator;

  /**
   * Private, so instances are created only by bind once both children are found.
   */
  private HxHqSelfstockItemStockManageGroupTitleBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUITextView tvGroupName, @NonNull HXUIView vIndicator) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemStockManageGroupTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemStockManageGroupTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be generated; attaching happens by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_stock_manage_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemStockManageGroupTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      HXUITextView tvGroupName = (HXUITextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // If v_indicator is missing, id is R.id.v_indicator at the break, so the exception names the
      // indicator and not the name text.
      id = R.id.v_indicator;
      HXUIView vIndicator = (HXUIView) rootView.findViewById(id);
      if (vIndicator == null) {
        break missingId;
      }

      // The root is cast to HXUIFrameLayout; a root of a different type throws ClassCastException
      // here after both lookups succeed.
      return new HxHqSelfstockItemStockManageGroupTitleBinding((HXUIFrameLayout) rootView,
          tvGroupName, vIndicator);
    }
    // Reached only through break missingId, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
