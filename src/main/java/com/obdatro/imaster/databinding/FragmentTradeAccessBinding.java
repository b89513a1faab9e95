/*
 * Binds layout fragment_trade_access to eleven typed views plus its LinearLayout root: one
 * LinearLayout, one RelativeLayout and nine TextViews. inflate builds the tree from the layout,
 * adds it to the parent first when asked, and passes the root to bind. bind fetches each view by
 * id in field order and stops at the first id with no match, reporting it by resource name. When
 * all views are found, it hands them to the private constructor, which stores them in public final
 * fields.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentTradeAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTradeItems;

  @NonNull
  public final TextView loginOutCapital;

  @NonNull
  public final RelativeLayout rlReserveLayout;

  @NonNull
  public final TextView tradeBuy;

  @NonNull
  public final TextView tradeCancel;

  @NonNull
  public final TextView tradeHolding;

  @NonNull
  public final TextView tradeSell;

  @NonNull
  public final TextView tvLoginAddress;

  @NonNull
  public final TextView tvLoginAddressTitle;

  @NonNull
  public final TextView tvReserveContent;

  @NonNull
  public final TextView tvReserveRedirect;

  /**
   * Private and called only from bind; the twelve arguments arrive in the same order as the
   * fields.
   */
  private FragmentTradeAccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTradeItems, @NonNull TextView loginOutCapital,
      @NonNull RelativeLayout rlReserveLayout, @NonNull TextView tradeBuy,
      @NonNull TextView tradeCancel, @NonNull TextView tradeHolding, @NonNull TextView tradeSell,
      @NonNull TextView tvLoginAddress, @NonNull TextView tvLoginAddressTitle,
      @NonNull TextView tvReserveContent, @NonNull TextView tvReserveRedirect) {
    this.rootView = rootView;
    this.layoutTradeItems = layoutTradeItems;
    this.loginOutCapital = loginOutCapital;
    this.rlReserveLayout = rlReserveLayout;
    this.tradeBuy = tradeBuy;
    this.tradeCancel = tradeCancel;
    this.tradeHolding = tradeHolding;
    this.tradeSell = tradeSell;
    this.tvLoginAddress = tvLoginAddress;
    this.tvLoginAddressTitle = tvLoginAddressTitle;
    this.tvReserveContent = tvReserveContent;
    this.tvReserveRedirect = tvReserveRedirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts. With
    // attachToParent true, a null parent makes addView throw NullPointerException before bind
    // runs.
    View root = inflater.inflate(R.layout.fragment_trade_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeAccessBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_trade_items;
      // Found views stay in locals until every lookup succeeds, so a partial binding is never
      // built.
      LinearLayout layoutTradeItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeItems == null) {
        break missingId;
      }

      id = R.id.login_out_capital;
      TextView loginOutCapital = ViewBindings.findChildViewById(rootView, id);
      if (loginOutCapital == null) {
        break missingId;
      }

      id = R.id.rl_reserve_layout;
      // If the view under rl_reserve_layout is not a RelativeLayout, ClassCastException is thrown
      // at this assignment instead of the missing-view path.
      RelativeLayout rlReserveLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlReserveLayout == null) {
        break missingId;
      }

      id = R.id.trade_buy;
      TextView tradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tradeBuy == null) {
        break missingId;
      }

      id = R.id.trade_cancel;
      TextView tradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancel == null) {
        break missingId;
      }

      id = R.id.trade_holding;
      TextView tradeHolding = ViewBindings.findChildViewById(rootView, id);
      if (tradeHolding == null) {
        break missingId;
      }

      id = R.id.trade_sell;
      TextView tradeSell = ViewBindings.findChildViewById(rootView, id);
      if (tradeSell == null) {
        break missingId;
      }

      id = R.id.tv_login_address;
      TextView tvLoginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAddress == null) {
        break missingId;
      }

      id = R.id.tv_login_address_title;
      TextView tvLoginAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_reserve_content;
      TextView tvReserveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveContent == null) {
        break missingId;
      }

      // Example: if every id through tv_reserve_content resolves but tv_reserve_redirect does not,
      // id holds R.id.tv_reserve_redirect when the block exits, and that name appears in the
      // exception.
      id = R.id.tv_reserve_redirect;
      TextView tvReserveRedirect = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveRedirect == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, the type getRoot returns.
      return new FragmentTradeAccessBinding((LinearLayout) rootView, layoutTradeItems,
          loginOutCapital, rlReserveLayout, tradeBuy, tradeCancel, tradeHolding, tradeSell,
          tvLoginAddress, tvLoginAddressTitle, tvReserveContent, tvReserveRedirect);
    }
    // Reached only after a break. getResourceName gives a package:type/entry string, for instance
    // one ending in id/trade_buy when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
