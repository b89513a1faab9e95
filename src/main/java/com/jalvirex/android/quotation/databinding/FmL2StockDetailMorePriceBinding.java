/*
 * Gives typed access to the views of the more-price layout: a RelativeLayout root with a detail
 * button, a nested tab view and a scrollable price list. Both inflate overloads build the layout
 * and pass it to bind. bind resolves each child in turn and either returns a ready instance or
 * throws, naming the first child it could not find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;

public final class FmL2StockDetailMorePriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Stores the wrapper that bind builds from the view with ID btn_my_l2, not the raw view, so
   * callers reach the tab's own children through it.
   */
  @NonNull
  public final FmL2tabViewMyl2Binding btnMyL2;

  @NonNull
  public final ListCanScrollInScrollView listMorePrice;

  private FmL2StockDetailMorePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull FmL2tabViewMyl2Binding btnMyL2,
      @NonNull ListCanScrollInScrollView listMorePrice) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnMyL2 = btnMyL2;
    this.listMorePrice = listMorePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailMorePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailMorePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Adding happens below, and
    // only on request, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_more_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailMorePriceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_my_l2;
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      FmL2tabViewMyl2Binding binding_btnMyL2 = FmL2tabViewMyl2Binding.bind(btnMyL2);

      id = R.id.list_more_price;
      ListCanScrollInScrollView listMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (listMorePrice == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new FmL2StockDetailMorePriceBinding((RelativeLayout) rootView, btnDetail,
          binding_btnMyL2, listMorePrice);
    }
    // Only a break reaches this line, so id holds the first ID not found: with btn_detail present
    // and btn_my_l2 absent, the message names btn_my_l2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
