/*
 * Inflates the opponent-information add dialog layout and binds its recycler view and four text
 * views (title, select-all and the two action labels) to public final fields. Both inflate
 * overloads end in bind. bind looks up each id under the root and throws a NullPointerException
 * naming the first one not found. Otherwise it casts the root to HXUILinearLayout and calls the
 * private constructor, so all five views stay reachable without further lookups.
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
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 对手方信息添加弹窗 binding类 对应 布局文件 component_wt_bond_trading_opponent_info_add_dialog.xml
 */
public final class ComponentWtBondTradingOpponentInfoAddDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every child field was found by searching under
   * this view.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvOpponentInfo;

  @NonNull
  public final HXUITextView tvNegative;

  @NonNull
  public final HXUITextView tvPositive;

  @NonNull
  public final HXUITextView tvSelectAll;

  @NonNull
  public final HXUITextView tvTitle;

  private ComponentWtBondTradingOpponentInfoAddDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvOpponentInfo, @NonNull HXUITextView tvNegative,
      @NonNull HXUITextView tvPositive, @NonNull HXUITextView tvSelectAll,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.rvOpponentInfo = rvOpponentInfo;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoAddDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoAddDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent.addView does it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_opponent_info_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingOpponentInfoAddDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Searched first, so if both rv_opponent_info and tv_title were absent the exception would
      // name rv_opponent_info.
      id = R.id.rv_opponent_info;
      HXUIRecyclerView rvOpponentInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOpponentInfo == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      HXUITextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      HXUITextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      HXUITextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views exist; the cast throws ClassCastException if the root is
      // a different view type.
      return new ComponentWtBondTradingOpponentInfoAddDialogBinding((HXUILinearLayout) rootView,
          rvOpponentInfo, tvNegative, tvPositive, tvSelectAll, tvTitle);
    }
    // id still holds the failed lookup's value, which getResourceName resolves to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
