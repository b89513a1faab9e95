/*
 * Binds the view_convert_tab_view layout, whose views are inflated directly into a parent
 * container that becomes the binding root. It exposes as typed fields a BgButton, a
 * StockCodeInputView, a StockAmountEditText, two ConvertBondInputView instances and two TextViews.
 * inflate requires a parent, adds the layout to it and calls bind on that parent. bind finds each
 * of the seven children by id in turn and stops with a NullPointerException naming the first one
 * that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.trade.widget.BgButton;
import com.obdatro.imaster.R;
import com.obdatro.imaster.bondtrade.convert.view.ConvertBondInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.widget.StockAmountEditText;

public final class ViewConvertTabViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever parent inflate was given, not a layout type of its
   * own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BgButton btnConvertAction;

  @NonNull
  public final StockCodeInputView etStockCodeInput;

  @NonNull
  public final StockAmountEditText etStockNumInput;

  /**
   * Shares its class with stockNumTitleView; only their ids tell the two apart during bind.
   */
  @NonNull
  public final ConvertBondInputView stockCodeTitleView;

  @NonNull
  public final ConvertBondInputView stockNumTitleView;

  @NonNull
  public final TextView txtConvertPrice;

  @NonNull
  public final TextView txtConvertUsefulNum;

  private ViewConvertTabViewBinding(@NonNull View rootView,
      @NonNull BgButton btnConvertAction, @NonNull StockCodeInputView etStockCodeInput,
      @NonNull StockAmountEditText etStockNumInput,
      @NonNull ConvertBondInputView stockCodeTitleView,
      @NonNull ConvertBondInputView stockNumTitleView, @NonNull TextView txtConvertPrice,
      @NonNull TextView txtConvertUsefulNum) {
    this.rootView = rootView;
    this.btnConvertAction = btnConvertAction;
    this.etStockCodeInput = etStockCodeInput;
    this.etStockNumInput = etStockNumInput;
    this.stockCodeTitleView = stockCodeTitleView;
    this.stockNumTitleView = stockNumTitleView;
    this.txtConvertPrice = txtConvertPrice;
    this.txtConvertUsefulNum = txtConvertUsefulNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConvertTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time; the layout needs a container to be inflated
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, so parent may already hold other children;
    // bind still searches all of parent.
    inflater.inflate(R.layout.view_convert_tab_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConvertTabViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.btn_convert_action;
      BgButton btnConvertAction = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertAction == null) {
        break missingId;
      }

      id = R.id.et_stock_code_input;
      StockCodeInputView etStockCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etStockCodeInput == null) {
        break missingId;
      }

      id = R.id.et_stock_num_input;
      StockAmountEditText etStockNumInput = ViewBindings.findChildViewById(rootView, id);
      if (etStockNumInput == null) {
        break missingId;
      }

      // The generic lookup result is assigned as ConvertBondInputView; a view with this id but
      // another type throws ClassCastException here.
      id = R.id.stock_code_title_view;
      ConvertBondInputView stockCodeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeTitleView == null) {
        break missingId;
      }

      id = R.id.stock_num_title_view;
      ConvertBondInputView stockNumTitleView = ViewBindings.findChildViewById(rootView, id);
      if (stockNumTitleView == null) {
        break missingId;
      }

      id = R.id.txt_convert_price;
      TextView txtConvertPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertPrice == null) {
        break missingId;
      }

      id = R.id.txt_convert_useful_num;
      TextView txtConvertUsefulNum = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertUsefulNum == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is the parent from inflate, or the
      // view passed to bind directly.
      return new ViewConvertTabViewBinding(rootView, btnConvertAction, etStockCodeInput,
          etStockNumInput, stockCodeTitleView, stockNumTitleView, txtConvertPrice,
          txtConvertUsefulNum);
    }
    // Reached only through a break. For example, when the first five lookups succeed and
    // txt_convert_price is absent, the message names txt_convert_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
