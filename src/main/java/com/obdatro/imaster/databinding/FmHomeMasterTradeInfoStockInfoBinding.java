/*
 * Binds the fm_home_master_trade_info_stock_info layout, whose LinearLayout root holds an image, a
 * stock block and four text views for stock code, name, price and price label. These use the same
 * ids and field names as FmHomeMasterTradeInfoBinding, without the refresh and list views. Both
 * inflate overloads pass the built tree to bind, which looks up all six children and either
 * returns the holder or throws naming the first id absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeMasterTradeInfoStockInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ConstraintLayout llStock;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockPrice;

  @NonNull
  public final TextView tvStockPriceLabel;

  /**
   * Private; only bind calls it, once all six lookups succeed.
   */
  private FmHomeMasterTradeInfoStockInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRight, @NonNull ConstraintLayout llStock,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockName,
      @NonNull TextView tvStockPrice, @NonNull TextView tvStockPriceLabel) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.llStock = llStock;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
    this.tvStockPriceLabel = tvStockPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMasterTradeInfoStockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterTradeInfoStockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when asked and throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.fm_home_master_trade_info_stock_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMasterTradeInfoStockInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it naming the missing
    // view. If tv_stock_name is absent, the two price views are never looked up.
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      ConstraintLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_label;
      TextView tvStockPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FmHomeMasterTradeInfoStockInfoBinding((LinearLayout) rootView, imgRight, llStock,
          tvStockCode, tvStockName, tvStockPrice, tvStockPriceLabel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
