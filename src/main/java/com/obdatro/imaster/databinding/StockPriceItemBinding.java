/*
 * Wraps the stock_price_item layout, whose root is a LinearLayout, and keeps its three TextView
 * children in final fields. Both inflate overloads end in bind, which resolves each child by id
 * once and either returns a binding with every field set or throws naming the first missing view.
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

public final class StockPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceLable;

  @NonNull
  public final TextView tvStockNo;

  @NonNull
  public final TextView tvStockPrice;

  private StockPriceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPriceLable,
      @NonNull TextView tvStockNo, @NonNull TextView tvStockPrice) {
    this.rootView = rootView;
    this.tvPriceLable = tvPriceLable;
    this.tvStockNo = tvStockNo;
    this.tvStockPrice = tvStockPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, and addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPriceItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view: if tv_stock_no is
    // absent, tv_price_lable has already passed, and the message ends with the resource name of
    // R.id.tv_stock_no.
    missingId: {
      id = R.id.tv_price_lable;
      TextView tvPriceLable = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLable == null) {
        break missingId;
      }

      id = R.id.tv_stock_no;
      TextView tvStockNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNo == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three children
      // were found.
      return new StockPriceItemBinding((LinearLayout) rootView, tvPriceLable, tvStockNo,
          tvStockPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
