/*
 * Wraps a layout whose only bound view is its relative-layout root, so there are no child fields
 * to look up.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class ItemBondTradeHomepageLineBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  private ItemBondTradeHomepageLineBinding(@NonNull HXUIRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradeHomepageLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradeHomepageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other item bindings, parent serves only for layout params; it is added to
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.item_bond_trade_homepage_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradeHomepageLineBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks in bind are this null test and the cast below,
    // which throws ClassCastException for any root that is not the relative-layout type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBondTradeHomepageLineBinding((HXUIRelativeLayout) rootView);
  }
}
