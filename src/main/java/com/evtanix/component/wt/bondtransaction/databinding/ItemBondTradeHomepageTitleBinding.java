/*
 * Binds a title row: a relative-layout root with one text view and one plain view, both found by
 * ID and kept in final fields. Inflating creates the tree and calls bind, which either returns a
 * complete binding or throws. The binding holds no state beyond the three references.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ItemBondTradeHomepageTitleBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUIView vTitle;

  private ItemBondTradeHomepageTitleBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvTitle, @NonNull HXUIView vTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradeHomepageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no container layout params, and nothing adds it
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradeHomepageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bond_trade_homepage_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradeHomepageTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // tv_title is looked up before v_title, so when both are missing the message names tv_title.
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title;
      HXUIView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // A root that is not the relative-layout type throws ClassCastException here, even when both
      // children exist.
      return new ItemBondTradeHomepageTitleBinding((HXUIRelativeLayout) rootView, tvTitle, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
