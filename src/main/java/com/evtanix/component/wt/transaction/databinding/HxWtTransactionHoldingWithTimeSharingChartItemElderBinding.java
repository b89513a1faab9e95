/*
 * Binds the same five views as HxWtTransactionHoldingWithTimeSharingChartItemBinding, with the
 * same ids, types and check order, but inflates the
 * hx_wt_transaction_holding_with_time_sharing_chart_item_elder layout. That layout must therefore
 * declare all five ids for bind to succeed. Both inflate methods end in bind, which looks the
 * views up below the root and hands them to the private constructor. Once built, every field is
 * final and points at the views found at that moment.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtTransactionHoldingWithTimeSharingChartItemElderBinding implements ViewBinding {
  /**
   * bind casts the root to HXUIConstraintLayout, so the elder layout's top element must be of that
   * type as well.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHoldingTimeSharingChartContainer;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final StockPositionMenuLayout menusView;

  private HxWtTransactionHoldingWithTimeSharingChartItemElderBinding(
      @NonNull HXUIConstraintLayout rootView,
      @NonNull FrameLayout flHoldingTimeSharingChartContainer, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull StockPositionMenuLayout menusView) {
    this.rootView = rootView;
    this.flHoldingTimeSharingChartContainer = flHoldingTimeSharingChartContainer;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.menusView = menusView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionHoldingWithTimeSharingChartItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionHoldingWithTimeSharingChartItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself; the optional
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_holding_with_time_sharing_chart_item_elder, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; a true flag with a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionHoldingWithTimeSharingChartItemElderBinding bind(
      @NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      // The lookup order decides the report. A layout lacking both ll_column_container and
      // ll_fix_column_container reports ll_column_container, because it is checked third and the
      // block exits before the fourth lookup.
      id = R.id.fl_holding_timeSharingChart_container;
      FrameLayout flHoldingTimeSharingChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHoldingTimeSharingChartContainer == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.menus_view;
      StockPositionMenuLayout menusView = ViewBindings.findChildViewById(rootView, id);
      if (menusView == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not an HXUIConstraintLayout clears all five id
      // checks and then throws ClassCastException.
      return new HxWtTransactionHoldingWithTimeSharingChartItemElderBinding((HXUIConstraintLayout) rootView,
          flHoldingTimeSharingChartContainer, llColumn, llColumnContainer, llFixColumnContainer,
          menusView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
