/*
 * Binds the item_future_stock_layout layout to six TextView references. inflate produces the view
 * tree and passes its root to bind. bind looks up tv_stock_code, tv_stock_date, tv_stock_name,
 * tv_stock_num, tv_stock_price and tv_stock_week in that order, and builds an instance only when
 * all six exist; otherwise it throws for the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemFutureStockLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockDate;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvStockPrice;

  @NonNull
  public final TextView tvStockWeek;

  private ItemFutureStockLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockDate, @NonNull TextView tvStockName,
      @NonNull TextView tvStockNum, @NonNull TextView tvStockPrice, @NonNull TextView tvStockWeek) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockDate = tvStockDate;
    this.tvStockName = tvStockName;
    this.tvStockNum = tvStockNum;
    this.tvStockPrice = tvStockPrice;
    this.tvStockWeek = tvStockWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root receives no parent-derived LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root; when requested, the
    // root is then added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_future_stock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureStockLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_stock_code;
      // A view found under this id with a type other than TextView throws ClassCastException on
      // assignment instead of taking the missing-view path.
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_date;
      TextView tvStockDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDate == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_week;
      TextView tvStockWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWeek == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every lookup has passed.
      return new ItemFutureStockLayoutBinding((LinearLayout) rootView, tvStockCode, tvStockDate,
          tvStockName, tvStockNum, tvStockPrice, tvStockWeek);
    }
    // For example, when the first three views are found but tv_stock_num is not, id is
    // tv_stock_num's id, and getResourceName turns it into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
