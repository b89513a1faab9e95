/*
 * Binds the views of one holding-list item layout to typed final fields. The root is an
 * HXUIRelativeLayout and holds three HXUILinearLayout containers and a StockPositionMenuLayout.
 * Both inflate overloads inflate the item layout and then call bind. bind looks up the four
 * children in order and throws if any is absent or if the root has the wrong type.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.hkstockconnect.holding.widget.StockPositionMenuLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectTransactionHoldingItemBinding implements ViewBinding {
  /**
   * The root is typed as HXUIRelativeLayout to match the cast in bind, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * Each public field is final and is assigned once from a lookup already checked against null.
   */
  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final StockPositionMenuLayout menusView;

  /**
   * Private, so bind is the only source of instances and all four views are known to exist.
   */
  private HxWtHkstockconnectTransactionHoldingItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llColumn, @NonNull HXUILinearLayout llColumnContainer,
      @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull StockPositionMenuLayout menusView) {
    this.rootView = rootView;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.menusView = menusView;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectTransactionHoldingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the item root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionHoldingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The view is added below by hand, so the value
    // given to bind is always the inflated root.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_transaction_holding_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionHoldingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A null lookup breaks out here with id still naming the view being searched. If ll_column and
    // ll_column_container exist but ll_fix_column_container does not, the message reports
    // ll_fix_column_container.
    missingId: {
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

      // Throws ClassCastException if the layout's root is not an HXUIRelativeLayout.
      return new HxWtHkstockconnectTransactionHoldingItemBinding((HXUIRelativeLayout) rootView,
          llColumn, llColumnContainer, llFixColumnContainer, menusView);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
