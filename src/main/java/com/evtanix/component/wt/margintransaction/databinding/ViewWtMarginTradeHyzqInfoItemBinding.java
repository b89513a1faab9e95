/*
 * Gives typed access to the views of one inflated item layout: a checkbox, an editable days field,
 * two text-and-layout groups, a nested list and a stock name label. Both inflate overloads build
 * the view tree from the layout resource and then hand its root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding from all of them or throws
 * on the first one it cannot find. Callers keep the returned object and reach views through its
 * final fields, with getRoot giving the top container.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Holds only references fixed at bind time, so it is immutable after construction and never looks
 * views up again.
 */
public final class ViewWtMarginTradeHyzqInfoItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUICheckBox cbHyzqItem;

  @NonNull
  public final HXUIEditText etDeferDays;

  @NonNull
  public final HXUIImageView ivEdit;

  @NonNull
  public final HXUILinearLayout llClose;

  @NonNull
  public final HXUILinearLayout llDeferDays;

  @NonNull
  public final HXUIRecyclerView rvHyzqItemContent;

  @NonNull
  public final HXUITextView tvClose;

  @NonNull
  public final HXUITextView tvDay;

  @NonNull
  public final HXUITextView tvDivider;

  @NonNull
  public final HXUITextView tvDivider2;

  @NonNull
  public final HXUIFontFitTextView tvStockNameAndCode;

  private ViewWtMarginTradeHyzqInfoItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUICheckBox cbHyzqItem, @NonNull HXUIEditText etDeferDays,
      @NonNull HXUIImageView ivEdit, @NonNull HXUILinearLayout llClose,
      @NonNull HXUILinearLayout llDeferDays, @NonNull HXUIRecyclerView rvHyzqItemContent,
      @NonNull HXUITextView tvClose, @NonNull HXUITextView tvDay, @NonNull HXUITextView tvDivider,
      @NonNull HXUITextView tvDivider2, @NonNull HXUIFontFitTextView tvStockNameAndCode) {
    this.rootView = rootView;
    this.cbHyzqItem = cbHyzqItem;
    this.etDeferDays = etDeferDays;
    this.ivEdit = ivEdit;
    this.llClose = llClose;
    this.llDeferDays = llDeferDays;
    this.rvHyzqItemContent = rvHyzqItemContent;
    this.tvClose = tvClose;
    this.tvDay = tvDay;
    this.tvDivider = tvDivider;
    this.tvDivider2 = tvDivider2;
    this.tvStockNameAndCode = tvStockNameAndCode;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ViewWtMarginTradeHyzqInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtMarginTradeHyzqInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because the attaching form of inflate returns the
    // parent rather than the new root, and bind needs the root; adding it by hand afterwards gives
    // the same tree.
    View root = inflater.inflate(R.layout.view_wt_margin_trade_hyzq_info_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtMarginTradeHyzqInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can report which view is missing.
    int id;
    // A break from this labeled block skips the return and falls to the throw below with id still
    // holding the view that was not found; lookups after the first failure are never made.
    missingId: {
      id = R.id.cb_hyzq_item;
      // Returns null when no descendant of rootView carries this id, which is the only case that
      // leaves the block.
      HXUICheckBox cbHyzqItem = ViewBindings.findChildViewById(rootView, id);
      if (cbHyzqItem == null) {
        break missingId;
      }

      id = R.id.et_defer_days;
      HXUIEditText etDeferDays = ViewBindings.findChildViewById(rootView, id);
      if (etDeferDays == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      HXUIImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_close;
      HXUILinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_defer_days;
      HXUILinearLayout llDeferDays = ViewBindings.findChildViewById(rootView, id);
      if (llDeferDays == null) {
        break missingId;
      }

      id = R.id.rv_hyzq_item_content;
      HXUIRecyclerView rvHyzqItemContent = ViewBindings.findChildViewById(rootView, id);
      if (rvHyzqItemContent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      HXUITextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_day;
      HXUITextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      HXUITextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_divider2;
      HXUITextView tvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_stockNameAndCode;
      HXUIFontFitTextView tvStockNameAndCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameAndCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is an HXUIConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new ViewWtMarginTradeHyzqInfoItemBinding((HXUIConstraintLayout) rootView, cbHyzqItem,
          etDeferDays, ivEdit, llClose, llDeferDays, rvHyzqItemContent, tvClose, tvDay, tvDivider,
          tvDivider2, tvStockNameAndCode);
    }
    // Converts the numeric id into its resource name so the message identifies the view, for
    // example the name behind tv_day if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
