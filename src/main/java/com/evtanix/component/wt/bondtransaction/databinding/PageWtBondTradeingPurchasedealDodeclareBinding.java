/*
 * Binds page_wt_bond_tradeing_purchasedeal_dodeclare, an HXUILinearLayout page with a recycler
 * list, an ll_empty group, a no-data image and text, and a tip text. Either inflate overload
 * builds the tree and calls bind, which checks the five children in a fixed order and builds the
 * holder only when all of them exist. A holder therefore always has every field set. A single
 * absent child makes bind throw NullPointerException with that child's resource name.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtBondTradeingPurchasedealDodeclareBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUILinearLayout llEmpty;

  @NonNull
  public final HXUIRecyclerView rvList;

  @NonNull
  public final HXUITextView tvNoData;

  @NonNull
  public final HXUITextView tvTip;

  private PageWtBondTradeingPurchasedealDodeclareBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUILinearLayout llEmpty,
      @NonNull HXUIRecyclerView rvList, @NonNull HXUITextView tvNoData, @NonNull HXUITextView tvTip) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.tvNoData = tvNoData;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealDodeclareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealDodeclareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the inflater returns the page root, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.page_wt_bond_tradeing_purchasedeal_dodeclare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealDodeclareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in the order iv_no_data, ll_empty, rv_list, tv_no_data, tv_tip. For example,
      // if rv_list is absent, id holds R.id.rv_list at the break, and tv_no_data and tv_tip are
      // never searched.
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      HXUILinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new PageWtBondTradeingPurchasedealDodeclareBinding((HXUILinearLayout) rootView, ivNoData,
          llEmpty, rvList, tvNoData, tvTip);
    }
    // Builds a message of the form "Missing required view with ID: " followed by the full resource
    // name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
