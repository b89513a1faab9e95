/*
 * Binds the tick detail layout, whose root is a RelativeLayout: a btnDetail LinearLayout, an
 * included tab view bound through FmL2tabViewHMyl2Binding, and a ListView. bind checks btn_detail,
 * btn_my_l2 and list_tick_detail in that order, wraps the included view as soon as it is found,
 * and throws naming the first missing ID.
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

public final class FmL2HStockDetailTickDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Wraps the included layout, so its inner views are reached as btnMyL2's fields rather than
   * through fields on this class.
   */
  @NonNull
  public final FmL2tabViewHMyl2Binding btnMyL2;

  /**
   * A plain ListView; this class sets no adapter on it.
   */
  @NonNull
  public final ListView listTickDetail;

  private FmL2HStockDetailTickDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull FmL2tabViewHMyl2Binding btnMyL2,
      @NonNull ListView listTickDetail) {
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
  public static FmL2HStockDetailTickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2HStockDetailTickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that inflate returns this layout's RelativeLayout root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.fm_l2_h_stock_detail_tick_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2HStockDetailTickDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_my_l2;
      // Fetched as View because only the included root is needed here;
      // FmL2tabViewHMyl2Binding.bind types its children.
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      FmL2tabViewHMyl2Binding binding_btnMyL2 = FmL2tabViewHMyl2Binding.bind(btnMyL2);

      id = R.id.list_tick_detail;
      ListView listTickDetail = ViewBindings.findChildViewById(rootView, id);
      if (listTickDetail == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast still needs the layout root to be a
      // RelativeLayout.
      return new FmL2HStockDetailTickDetailBinding((RelativeLayout) rootView, btnDetail,
          binding_btnMyL2, listTickDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
