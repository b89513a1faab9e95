/*
 * Wraps the view_ctrade_login_view layout in one object that holds typed references to its root
 * LinearLayout and 29 named children, so callers can skip repeated findViewById calls. Both
 * inflate overloads pass the newly inflated root to bind. bind looks up every child by id in a
 * fixed order, then either builds the binding through the private constructor or throws at the
 * first id it cannot find. Callers may also call bind directly on a view they inflated themselves,
 * as long as it is a LinearLayout that contains all of those ids. The object keeps no state beyond
 * these final references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewCtradeLoginViewBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, held as a LinearLayout; it is private and reachable
   * only through getRoot, while the children are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the id spelled as the field name in
   * snake_case, so dataContainer comes from R.id.data_container and enableGetMoneyTipTv comes from
   * R.id.enable_get_money_tip_tv.
   */
  @NonNull
  public final ConstraintLayout dataContainer;

  /**
   * The Tip/value families share one shape: a LinearLayout ending in TipLl, a TextView ending in
   * TipTv and a TextView ending in Tv; the shown code only stores them and sets no text or
   * visibility.
   */
  @NonNull
  public final LinearLayout enableGetMoneyTipLl;

  @NonNull
  public final TextView enableGetMoneyTipTv;

  @NonNull
  public final TextView enableGetMoneyTv;

  @NonNull
  public final LinearLayout enableMoneyTipLl;

  @NonNull
  public final TextView enableMoneyTipTv;

  @NonNull
  public final TextView enableMoneyTv;

  @NonNull
  public final LinearLayout floatYkTipLl;

  @NonNull
  public final TextView floatYkTipTv;

  @NonNull
  public final TextView floatYkTv;

  @NonNull
  public final LinearLayout guaranteeProportionTipLl;

  @NonNull
  public final TextView guaranteeProportionTipTv;

  @NonNull
  public final TextView guaranteeProportionTv;

  /**
   * Held as LinearLayout rather than View, so LinearLayout-specific calls such as setOrientation
   * need no cast.
   */
  @NonNull
  public final LinearLayout llDataFirstRow;

  @NonNull
  public final LinearLayout llDataSecondRow;

  @NonNull
  public final LinearLayout llTodayProfit;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final TextView loginNowTv;

  /**
   * Typed as TextView, the same type bind looks it up with; the shown code attaches no click
   * listener, so any handling must be added by the caller.
   */
  @NonNull
  public final TextView marginTradeLoginBtn;

  @NonNull
  public final LinearLayout totalDebtTipLl;

  @NonNull
  public final TextView totalDebtTipTv;

  @NonNull
  public final TextView totalDebtTv;

  @NonNull
  public final LinearLayout totalMarketValueTipLl;

  @NonNull
  public final TextView totalMarketValueTipTv;

  @NonNull
  public final TextView totalMarketValueTv;

  @NonNull
  public final LinearLayout totalMoneyTipLl;

  @NonNull
  public final TextView totalMoneyTipTv;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView txtTodayProfit;

  /**
   * Private, so only bind creates instances and every field is non-null on any binding. Many
   * parameters share a type, so the argument order in bind must follow this list exactly; swapping
   * two TextViews would still compile but would wire the wrong views.
   */
  private ViewCtradeLoginViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dataContainer, @NonNull LinearLayout enableGetMoneyTipLl,
      @NonNull TextView enableGetMoneyTipTv, @NonNull TextView enableGetMoneyTv,
      @NonNull LinearLayout enableMoneyTipLl, @NonNull TextView enableMoneyTipTv,
      @NonNull TextView enableMoneyTv, @NonNull LinearLayout floatYkTipLl,
      @NonNull TextView floatYkTipTv, @NonNull TextView floatYkTv,
      @NonNull LinearLayout guaranteeProportionTipLl, @NonNull TextView guaranteeProportionTipTv,
      @NonNull TextView guaranteeProportionTv, @NonNull LinearLayout llDataFirstRow,
      @NonNull LinearLayout llDataSecondRow, @NonNull LinearLayout llTodayProfit,
      @NonNull LinearLayout loginLl, @NonNull TextView loginNowTv,
      @NonNull TextView marginTradeLoginBtn, @NonNull LinearLayout totalDebtTipLl,
      @NonNull TextView totalDebtTipTv, @NonNull TextView totalDebtTv,
      @NonNull LinearLayout totalMarketValueTipLl, @NonNull TextView totalMarketValueTipTv,
      @NonNull TextView totalMarketValueTv, @NonNull LinearLayout totalMoneyTipLl,
      @NonNull TextView totalMoneyTipTv, @NonNull TextView totalMoneyTv,
      @NonNull TextView txtTodayProfit) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.enableGetMoneyTipLl = enableGetMoneyTipLl;
    this.enableGetMoneyTipTv = enableGetMoneyTipTv;
    this.enableGetMoneyTv = enableGetMoneyTv;
    this.enableMoneyTipLl = enableMoneyTipLl;
    this.enableMoneyTipTv = enableMoneyTipTv;
    this.enableMoneyTv = enableMoneyTv;
    this.floatYkTipLl = floatYkTipLl;
    this.floatYkTipTv = floatYkTipTv;
    this.floatYkTv = floatYkTv;
    this.guaranteeProportionTipLl = guaranteeProportionTipLl;
    this.guaranteeProportionTipTv = guaranteeProportionTipTv;
    this.guaranteeProportionTv = guaranteeProportionTv;
    this.llDataFirstRow = llDataFirstRow;
    this.llDataSecondRow = llDataSecondRow;
    this.llTodayProfit = llTodayProfit;
    this.loginLl = loginLl;
    this.loginNowTv = loginNowTv;
    this.marginTradeLoginBtn = marginTradeLoginBtn;
    this.totalDebtTipLl = totalDebtTipLl;
    this.totalDebtTipTv = totalDebtTipTv;
    this.totalDebtTv = totalDebtTv;
    this.totalMarketValueTipLl = totalMarketValueTipLl;
    this.totalMarketValueTipTv = totalMarketValueTipTv;
    this.totalMarketValueTv = totalMarketValueTv;
    this.totalMoneyTipLl = totalMoneyTipLl;
    this.totalMoneyTipTv = totalMoneyTipTv;
    this.totalMoneyTv = totalMoneyTv;
    this.txtTodayProfit = txtTodayProfit;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout and returns the root that was
   * handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from and the
   * layout_ attributes on the root element are dropped; the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ViewCtradeLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout params even if attachToParent is false;
   * attachToParent may only be true with a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewCtradeLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; with true it
    // would return parent instead, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.view_ctrade_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root, so every id must exist inside view_ctrade_login_view itself.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, provided all 29 ids exist below rootView
   * and rootView is a LinearLayout.
   */
  @NonNull
  public static ViewCtradeLoginViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still holding that
    // lookup's value; a complete set of views returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing, only the first in this
      // sequence (starting with data_container) is reported.
      id = R.id.data_container;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // rootView is not a ViewGroup, which sends control straight to the error path.
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.enable_get_money_tip_ll;
      LinearLayout enableGetMoneyTipLl = ViewBindings.findChildViewById(rootView, id);
      if (enableGetMoneyTipLl == null) {
        break missingId;
      }

      id = R.id.enable_get_money_tip_tv;
      TextView enableGetMoneyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (enableGetMoneyTipTv == null) {
        break missingId;
      }

      id = R.id.enable_get_money_tv;
      TextView enableGetMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (enableGetMoneyTv == null) {
        break missingId;
      }

      id = R.id.enable_money_tip_ll;
      LinearLayout enableMoneyTipLl = ViewBindings.findChildViewById(rootView, id);
      if (enableMoneyTipLl == null) {
        break missingId;
      }

      id = R.id.enable_money_tip_tv;
      TextView enableMoneyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (enableMoneyTipTv == null) {
        break missingId;
      }

      id = R.id.enable_money_tv;
      TextView enableMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (enableMoneyTv == null) {
        break missingId;
      }

      id = R.id.float_yk_tip_ll;
      LinearLayout floatYkTipLl = ViewBindings.findChildViewById(rootView, id);
      if (floatYkTipLl == null) {
        break missingId;
      }

      id = R.id.float_yk_tip_tv;
      TextView floatYkTipTv = ViewBindings.findChildViewById(rootView, id);
      if (floatYkTipTv == null) {
        break missingId;
      }

      id = R.id.float_yk_tv;
      TextView floatYkTv = ViewBindings.findChildViewById(rootView, id);
      if (floatYkTv == null) {
        break missingId;
      }

      id = R.id.guarantee_proportion_tip_ll;
      LinearLayout guaranteeProportionTipLl = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeProportionTipLl == null) {
        break missingId;
      }

      id = R.id.guarantee_proportion_tip_tv;
      TextView guaranteeProportionTipTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeProportionTipTv == null) {
        break missingId;
      }

      id = R.id.guarantee_proportion_tv;
      TextView guaranteeProportionTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeProportionTv == null) {
        break missingId;
      }

      id = R.id.ll_data_first_row;
      LinearLayout llDataFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (llDataFirstRow == null) {
        break missingId;
      }

      id = R.id.ll_data_second_row;
      LinearLayout llDataSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (llDataSecondRow == null) {
        break missingId;
      }

      id = R.id.ll_today_profit;
      LinearLayout llTodayProfit = ViewBindings.findChildViewById(rootView, id);
      if (llTodayProfit == null) {
        break missingId;
      }

      id = R.id.login_ll;
      LinearLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.login_now_tv;
      TextView loginNowTv = ViewBindings.findChildViewById(rootView, id);
      if (loginNowTv == null) {
        break missingId;
      }

      id = R.id.margin_trade_login_btn;
      TextView marginTradeLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (marginTradeLoginBtn == null) {
        break missingId;
      }

      id = R.id.total_debt_tip_ll;
      LinearLayout totalDebtTipLl = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtTipLl == null) {
        break missingId;
      }

      id = R.id.total_debt_tip_tv;
      TextView totalDebtTipTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtTipTv == null) {
        break missingId;
      }

      id = R.id.total_debt_tv;
      TextView totalDebtTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtTv == null) {
        break missingId;
      }

      id = R.id.total_market_value_tip_ll;
      LinearLayout totalMarketValueTipLl = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValueTipLl == null) {
        break missingId;
      }

      id = R.id.total_market_value_tip_tv;
      TextView totalMarketValueTipTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValueTipTv == null) {
        break missingId;
      }

      id = R.id.total_market_value_tv;
      TextView totalMarketValueTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValueTv == null) {
        break missingId;
      }

      id = R.id.total_money_tip_ll;
      LinearLayout totalMoneyTipLl = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTipLl == null) {
        break missingId;
      }

      id = R.id.total_money_tip_tv;
      TextView totalMoneyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTipTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all 29 views were found.
      id = R.id.txt_today_profit;
      TextView txtTodayProfit = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayProfit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed the root of a different layout that happens to contain these ids.
      return new ViewCtradeLoginViewBinding((LinearLayout) rootView, dataContainer,
          enableGetMoneyTipLl, enableGetMoneyTipTv, enableGetMoneyTv, enableMoneyTipLl,
          enableMoneyTipTv, enableMoneyTv, floatYkTipLl, floatYkTipTv, floatYkTv,
          guaranteeProportionTipLl, guaranteeProportionTipTv, guaranteeProportionTv,
          llDataFirstRow, llDataSecondRow, llTodayProfit, loginLl, loginNowTv, marginTradeLoginBtn,
          totalDebtTipLl, totalDebtTipTv, totalDebtTv, totalMarketValueTipLl, totalMarketValueTipTv,
          totalMarketValueTv, totalMoneyTipLl, totalMoneyTipTv, totalMoneyTv, txtTodayProfit);
    }
    // Turns the integer id back into its full resource name, such as package:id/total_debt_tv when
    // total_debt_tv is the first missing view, so the message names the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
