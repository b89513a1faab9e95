/*
 * Gives typed access to the views of R.layout.item_trade_common, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which looks up seventeen child ids in a fixed order and
 * throws on the first one it cannot find. Only a complete set reaches the private constructor, so
 * every field of a returned binding is non-null and final. The last eight ids, tv_trade_common_*,
 * and their field types are the same set that ItemTradeCommonBuySellBinding binds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

/**
 * The btn-prefixed fields are typed TextView or LinearLayout, not Button, so code using them gets
 * only those types' methods. tvTradeCommonFloatYk and tvTradeCommonStockName are the only
 * AutofitTextView fields.
 */
public final class ItemTradeCommonBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnCostPrice;

  @NonNull
  public final LinearLayout btnCostPriceLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final LinearLayout btnLoanLayout;

  @NonNull
  public final TextView btnQuotation;

  @NonNull
  public final TextView btnSell;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvTradeCommonCostAmount;

  @NonNull
  public final TextView tvTradeCommonCostPrice;

  @NonNull
  public final TextView tvTradeCommonEnableAmount;

  /**
   * Typed AutofitTextView, so the view under tv_trade_common_float_yk must be that class or a
   * subclass. A plain TextView there fails at bind's assignment with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvTradeCommonFloatYk;

  @NonNull
  public final TextView tvTradeCommonFloatYkPer;

  @NonNull
  public final TextView tvTradeCommonLastPrice;

  @NonNull
  public final TextView tvTradeCommonMarketValue;

  @NonNull
  public final AutofitTextView tvTradeCommonStockName;

  /**
   * Private, so instances exist only through bind, which passes only references it has already
   * null-checked.
   */
  private ItemTradeCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnCostPrice, @NonNull LinearLayout btnCostPriceLayout,
      @NonNull LinearLayout btnLayout, @NonNull TextView btnLoan,
      @NonNull LinearLayout btnLoanLayout, @NonNull TextView btnQuotation,
      @NonNull TextView btnSell, @NonNull ImageView icon,
      @NonNull TextView tvTradeCommonCostAmount, @NonNull TextView tvTradeCommonCostPrice,
      @NonNull TextView tvTradeCommonEnableAmount, @NonNull AutofitTextView tvTradeCommonFloatYk,
      @NonNull TextView tvTradeCommonFloatYkPer, @NonNull TextView tvTradeCommonLastPrice,
      @NonNull TextView tvTradeCommonMarketValue,
      @NonNull AutofitTextView tvTradeCommonStockName) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnCostPrice = btnCostPrice;
    this.btnCostPriceLayout = btnCostPriceLayout;
    this.btnLayout = btnLayout;
    this.btnLoan = btnLoan;
    this.btnLoanLayout = btnLoanLayout;
    this.btnQuotation = btnQuotation;
    this.btnSell = btnSell;
    this.icon = icon;
    this.tvTradeCommonCostAmount = tvTradeCommonCostAmount;
    this.tvTradeCommonCostPrice = tvTradeCommonCostPrice;
    this.tvTradeCommonEnableAmount = tvTradeCommonEnableAmount;
    this.tvTradeCommonFloatYk = tvTradeCommonFloatYk;
    this.tvTradeCommonFloatYkPer = tvTradeCommonFloatYkPer;
    this.tvTradeCommonLastPrice = tvTradeCommonLastPrice;
    this.tvTradeCommonMarketValue = tvTradeCommonMarketValue;
    this.tvTradeCommonStockName = tvTradeCommonStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root receives no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ItemTradeCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater even when attaching, so the returned view is the item root, not
   * parent, and bind can cast it. A non-null parent still supplies the root's layout params. With
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemTradeCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root; that cast runs only after all seventeen children are found, so a
   * wrong root type with a missing child reports the missing child first.
   */
  @NonNull
  public static ItemTradeCommonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_cost_price;
      TextView btnCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnCostPrice == null) {
        break missingId;
      }

      id = R.id.btn_cost_price_layout;
      LinearLayout btnCostPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCostPriceLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btn_loan_layout;
      LinearLayout btnLoanLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLoanLayout == null) {
        break missingId;
      }

      id = R.id.btn_quotation;
      TextView btnQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotation == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      TextView btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      // The id named icon is looked up like any other and must be an ImageView for the assignment
      // to succeed.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_cost_amount;
      TextView tvTradeCommonCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonCostAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_cost_price;
      TextView tvTradeCommonCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_enable_amount;
      TextView tvTradeCommonEnableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonEnableAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_float_yk;
      AutofitTextView tvTradeCommonFloatYk = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonFloatYk == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_float_yk_per;
      TextView tvTradeCommonFloatYkPer = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonFloatYkPer == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_last_price;
      TextView tvTradeCommonLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_market_value;
      TextView tvTradeCommonMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_stock_name;
      AutofitTextView tvTradeCommonStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonStockName == null) {
        break missingId;
      }

      // Every lookup succeeded, so all arguments are non-null, and the argument order must match
      // the constructor's parameter order.
      return new ItemTradeCommonBinding((LinearLayout) rootView, btnBuy, btnCostPrice,
          btnCostPriceLayout, btnLayout, btnLoan, btnLoanLayout, btnQuotation, btnSell, icon,
          tvTradeCommonCostAmount, tvTradeCommonCostPrice, tvTradeCommonEnableAmount,
          tvTradeCommonFloatYk, tvTradeCommonFloatYkPer, tvTradeCommonLastPrice,
          tvTradeCommonMarketValue, tvTradeCommonStockName);
    }
    // Only a break reaches here, and id is the first absent id in check order. For example, if
    // btn_loan and icon are both missing, btn_loan is reported because it is checked earlier. The
    // message ends with the resource's package:type/entry name, such as id/btn_loan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
