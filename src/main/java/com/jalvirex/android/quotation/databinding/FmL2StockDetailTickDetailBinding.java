/*
 * Gives typed access to the tick-detail layout: a RelativeLayout root with a detail button, a
 * nested tab view and a scrollable tick list. Its lookups mirror the more-price binding, except
 * that the list is found under list_tick_detail. bind throws naming the first missing child.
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

public final class FmL2StockDetailTickDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Holds the wrapper built from the btn_my_l2 view, not the raw view.
   */
  @NonNull
  public final FmL2tabViewMyl2Binding btnMyL2;

  @NonNull
  public final ListCanScrollInScrollView listTickDetail;

  private FmL2StockDetailTickDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull FmL2tabViewMyl2Binding btnMyL2,
      @NonNull ListCanScrollInScrollView listTickDetail) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnMyL2 = btnMyL2;
    this.listTickDetail = listTickDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailTickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailTickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding on request gives one path into bind
    // whether or not the root is attached. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_tick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailTickDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.list_tick_detail;
      ListCanScrollInScrollView listTickDetail = ViewBindings.findChildViewById(rootView, id);
      if (listTickDetail == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new FmL2StockDetailTickDetailBinding((RelativeLayout) rootView, btnDetail,
          binding_btnMyL2, listTickDetail);
    }
    // If btn_detail is present but btn_my_l2 is not, id is btn_my_l2 here and list_tick_detail is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
