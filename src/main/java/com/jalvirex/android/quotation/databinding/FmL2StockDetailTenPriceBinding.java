/*
 * Gives typed access to the ten-price layout, a RelativeLayout root holding a nested tab view and
 * an L2TenPriceView. bind resolves btn_my_l2 first and wraps it in its own binding, then resolves
 * tem_price_view. It throws naming the first ID it cannot find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.L2TenPriceView;

public final class FmL2StockDetailTenPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the btn_my_l2 view. Its bind runs before tem_price_view is
   * looked up, so it executes even when that later lookup fails and an exception follows.
   */
  @NonNull
  public final FmL2tabViewMyl2Binding btnMyL2;

  @NonNull
  public final L2TenPriceView temPriceView;

  private FmL2StockDetailTenPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull FmL2tabViewMyl2Binding btnMyL2, @NonNull L2TenPriceView temPriceView) {
    this.rootView = rootView;
    this.btnMyL2 = btnMyL2;
    this.temPriceView = temPriceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailTenPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailTenPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so a null parent is allowed when attachToParent is false; the optional
    // addView comes after this and before bind.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_ten_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailTenPriceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btn_my_l2;
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      FmL2tabViewMyl2Binding binding_btnMyL2 = FmL2tabViewMyl2Binding.bind(btnMyL2);

      id = R.id.tem_price_view;
      L2TenPriceView temPriceView = ViewBindings.findChildViewById(rootView, id);
      if (temPriceView == null) {
        break missingId;
      }

      return new FmL2StockDetailTenPriceBinding((RelativeLayout) rootView, binding_btnMyL2,
          temPriceView);
    }
    // id holds whichever of btn_my_l2 or tem_price_view broke out, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
