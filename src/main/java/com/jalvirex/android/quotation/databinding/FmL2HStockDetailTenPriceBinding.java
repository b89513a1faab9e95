/*
 * Binds the ten price layout, whose root is a RelativeLayout: an included tab view wrapped in
 * FmL2tabViewHMyl2Binding and an L2TenPriceView. bind finds btn_my_l2, binds it, then looks for
 * tem_price_view, and throws with the failing ID's resource name if either lookup returns null.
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

public final class FmL2HStockDetailTenPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FmL2tabViewHMyl2Binding btnMyL2;

  /**
   * Typed as the custom L2TenPriceView, so the view under tem_price_view in the layout must be of
   * that class.
   */
  @NonNull
  public final L2TenPriceView temPriceView;

  private FmL2HStockDetailTenPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull FmL2tabViewHMyl2Binding btnMyL2, @NonNull L2TenPriceView temPriceView) {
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
  public static FmL2HStockDetailTenPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2HStockDetailTenPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the RelativeLayout this binding wraps, not the parent.
    View root = inflater.inflate(R.layout.fm_l2_h_stock_detail_ten_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2HStockDetailTenPriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_my_l2;
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      // The nested binding is built before tem_price_view is searched, so it already exists when
      // the second lookup runs.
      FmL2tabViewHMyl2Binding binding_btnMyL2 = FmL2tabViewHMyl2Binding.bind(btnMyL2);

      id = R.id.tem_price_view;
      L2TenPriceView temPriceView = ViewBindings.findChildViewById(rootView, id);
      if (temPriceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FmL2HStockDetailTenPriceBinding((RelativeLayout) rootView, binding_btnMyL2,
          temPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
