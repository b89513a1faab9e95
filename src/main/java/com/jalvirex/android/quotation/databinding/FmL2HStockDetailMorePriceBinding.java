/*
 * Binds the more price layout, whose root is a RelativeLayout: a btnDetail LinearLayout, an
 * included tab view wrapped in its own FmL2tabViewHMyl2Binding, and a ListView. bind checks the
 * three IDs in order, binds the included view as soon as it is found, and builds the object only
 * when every lookup succeeded.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmL2HStockDetailMorePriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Holds a nested binding, not a View, so the included view's children are reached through
   * btnMyL2's own fields.
   */
  @NonNull
  public final FmL2tabViewHMyl2Binding btnMyL2;

  @NonNull
  public final ListView listMorePrice;

  private FmL2HStockDetailMorePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull FmL2tabViewHMyl2Binding btnMyL2,
      @NonNull ListView listMorePrice) {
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
  public static FmL2HStockDetailMorePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2HStockDetailMorePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the layout's RelativeLayout; it is added to
    // parent only when asked.
    View root = inflater.inflate(R.layout.fm_l2_h_stock_detail_more_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2HStockDetailMorePriceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_my_l2;
      // Looked up as a plain View, because here it only has to exist; the nested bind below
      // supplies its typed children.
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      FmL2tabViewHMyl2Binding binding_btnMyL2 = FmL2tabViewHMyl2Binding.bind(btnMyL2);

      id = R.id.list_more_price;
      ListView listMorePrice = ViewBindings.findChildViewById(rootView, id);
      if (listMorePrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FmL2HStockDetailMorePriceBinding((RelativeLayout) rootView, btnDetail,
          binding_btnMyL2, listMorePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
