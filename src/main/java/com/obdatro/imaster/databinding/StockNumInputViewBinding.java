/*
 * Binds the stock_num_input_view layout, a RelativeLayout root holding a StockAmountEditText, a
 * TouCunSelectView and three TextViews, to final fields. inflate builds the tree detached and
 * passes it to bind, which resolves the five IDs in order and returns an instance only when all
 * exist; otherwise it throws naming the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.StockAmountEditText;
import com.torvotra.ui.common.TouCunSelectView;

public final class StockNumInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as StockAmountEditText, so the layout's et_stock_num view must be of that class or a
   * subclass.
   */
  @NonNull
  public final StockAmountEditText etStockNum;

  @NonNull
  public final TouCunSelectView marginToucunSelect;

  @NonNull
  public final TextView tvMaxNum;

  @NonNull
  public final TextView tvReferPriceLimit;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Reachable only from bind once all five views are found.
   */
  private StockNumInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull StockAmountEditText etStockNum, @NonNull TouCunSelectView marginToucunSelect,
      @NonNull TextView tvMaxNum, @NonNull TextView tvReferPriceLimit,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.etStockNum = etStockNum;
    this.marginToucunSelect = marginToucunSelect;
    this.tvMaxNum = tvMaxNum;
    this.tvReferPriceLimit = tvReferPriceLimit;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockNumInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockNumInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's RelativeLayout root, not parent.
    View root = inflater.inflate(R.layout.stock_num_input_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockNumInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_stock_num;
      // findChildViewById infers its return type from this assignment, so a view with this ID of
      // another class throws ClassCastException here rather than returning null.
      StockAmountEditText etStockNum = ViewBindings.findChildViewById(rootView, id);
      if (etStockNum == null) {
        break missingId;
      }

      // Only reached when et_stock_num was found; a missing margin_toucun_select ends the lookups
      // with id at this ID.
      id = R.id.margin_toucun_select;
      TouCunSelectView marginToucunSelect = ViewBindings.findChildViewById(rootView, id);
      if (marginToucunSelect == null) {
        break missingId;
      }

      id = R.id.tv_max_num;
      TextView tvMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_refer_price_limit;
      TextView tvReferPriceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvReferPriceLimit == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new StockNumInputViewBinding((RelativeLayout) rootView, etStockNum,
          marginToucunSelect, tvMaxNum, tvReferPriceLimit, tvTotalPrice);
    }
    // getResourceName gives the readable name of the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
