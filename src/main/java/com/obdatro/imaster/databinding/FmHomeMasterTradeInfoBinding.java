/*
 * Holds typed references into the fm_home_master_trade_info layout, whose root is itself a
 * SmartRefreshLayout with a RecyclerViewWrapper, a stock block and stock text views beneath it.
 * Both inflate overloads build the tree and route it through bind. bind finds seven children by id
 * and takes smartRefreshLayout from the root directly, so getRoot and smartRefreshLayout return
 * the same object. A missing child ends in a NullPointerException naming its id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FmHomeMasterTradeInfoBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout because the layout's top view is the refresh container.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ConstraintLayout llStock;

  @NonNull
  public final RecyclerViewWrapper recyclerViewWrapper;

  /**
   * Same object as rootView; filled from the root by a cast, not by a lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockPrice;

  @NonNull
  public final TextView tvStockPriceLabel;

  private FmHomeMasterTradeInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView imgRight, @NonNull ConstraintLayout llStock,
      @NonNull RecyclerViewWrapper recyclerViewWrapper,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName, @NonNull TextView tvStockPrice,
      @NonNull TextView tvStockPriceLabel) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.llStock = llStock;
    this.recyclerViewWrapper = recyclerViewWrapper;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
    this.tvStockPriceLabel = tvStockPriceLabel;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMasterTradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the refresh root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterTradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView runs only when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fm_home_master_trade_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMasterTradeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first child not found.
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      ConstraintLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.recycler_view_wrapper;
      RecyclerViewWrapper recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }

      // A child lookup would not find the root itself, so the root is cast directly with no null
      // check. A root of another class throws ClassCastException here, after the first three
      // lookups have run.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_label;
      TextView tvStockPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceLabel == null) {
        break missingId;
      }

      // rootView and smartRefreshLayout are passed as the same object.
      return new FmHomeMasterTradeInfoBinding((SmartRefreshLayout) rootView, imgRight, llStock,
          recyclerViewWrapper, smartRefreshLayout, tvStockCode, tvStockName, tvStockPrice,
          tvStockPriceLabel);
    }
    // Names the missing view through its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
