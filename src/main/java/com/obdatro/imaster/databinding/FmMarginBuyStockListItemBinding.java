/*
 * Binds the fm_margin_buy_stock_list_item layout, a LinearLayout root with five TextViews: tvCode,
 * tvMarket, tvName, tvRatio and tvToucun. inflate creates the item view and bind resolves the five
 * ids in that order. The binding exists only when all five are found; otherwise an exception names
 * the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmMarginBuyStockListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCode;

  public final TextView tvMarket;

  public final TextView tvName;

  public final TextView tvRatio;

  public final TextView tvToucun;

  private FmMarginBuyStockListItemBinding(LinearLayout rootView, TextView tvCode, TextView tvMarket,
      TextView tvName, TextView tvRatio, TextView tvToucun) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvMarket = tvMarket;
    this.tvName = tvName;
    this.tvRatio = tvRatio;
    this.tvToucun = tvToucun;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FmMarginBuyStockListItemBinding inflate(LayoutInflater inflater) {
    // Without a parent the item root gets no layout params, so its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static FmMarginBuyStockListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not parent. This also lets the
    // three-argument form build layout params from parent without attaching the view.
    View root = inflater.inflate(R.layout.fm_margin_buy_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMarginBuyStockListItemBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // This is the last lookup: if only tv_toucun is missing, the four earlier checks pass and
      // the message names tv_toucun.
      id = R.id.tv_toucun;
      TextView tvToucun = ViewBindings.findChildViewById(rootView, id);
      if (tvToucun == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmMarginBuyStockListItemBinding((LinearLayout) rootView, tvCode, tvMarket, tvName,
          tvRatio, tvToucun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
