/*
 * Gives typed, non-null access to five child views of a holding item layout: a time-sharing chart
 * FrameLayout, three HXUILinearLayout views and a StockPositionMenuLayout. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which resolves each view by id and builds the instance through the private
 * constructor. All fields are final, so the object reflects the hierarchy as it stood when bind
 * ran.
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

public final class HxWtTransactionHoldingWithTimeSharingChartItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting, so the layout's top element must be an
   * HXUIConstraintLayout.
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

  private HxWtTransactionHoldingWithTimeSharingChartItemBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxWtTransactionHoldingWithTimeSharingChartItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionHoldingWithTimeSharingChartItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than the parent;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_holding_with_time_sharing_chart_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException, since
      // parent is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionHoldingWithTimeSharingChartItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      // If both ll_column and menus_view are absent, ll_column is checked second and reported, and
      // menus_view is never searched.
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

      // The cast runs only after all five lookups succeed, so a root of another type passes every
      // id check and then throws ClassCastException.
      return new HxWtTransactionHoldingWithTimeSharingChartItemBinding((HXUIConstraintLayout) rootView,
          flHoldingTimeSharingChartContainer, llColumn, llColumnContainer, llFixColumnContainer,
          menusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
