/*
 * Binds the add-opponent-info page, rooted at an HXUIConsecutiveScrollerLayout, to a holder of
 * fourteen child views. They are a save button, three drop-down choosers, four text inputs, a
 * wrapper layout, a query view, a tip text and three auto-adapting text views. inflate reads the
 * page layout without attaching it, optionally adds it to a parent, and passes the root to bind.
 * bind resolves all fourteen ids in a fixed order and either throws on the first one it cannot
 * find or returns a holder whose public final fields stay bound to those views.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingOpponentInfoAddBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnSave;

  /**
   * chooseDealerCode, chooseTraderCode and chooseTransactionType share one type and are told apart
   * only by their ids, so each field gets whichever view carries its id in the layout.
   */
  @NonNull
  public final HXUIBondTradingDropDownChoose chooseDealerCode;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTraderCode;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTransactionType;

  /**
   * Each et field has a chooser or text view with a similar name, but this class keeps them as
   * unrelated fields with no link between them.
   */
  @NonNull
  public final HXUIEditText etDealerCode;

  @NonNull
  public final HXUIEditText etTraderCode;

  @NonNull
  public final HXUIEditText etTransactionCode;

  @NonNull
  public final HXUIEditText etTransactionTypeName;

  @NonNull
  public final HXUILinearLayout llChoose;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvTip;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTransactionCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTransactionType;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTransactionTypeName;

  /**
   * Private and called only from bind after all fourteen lookups succeed, so no field ever holds
   * null.
   */
  private PageWtBondTradingOpponentInfoAddBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIButton btnSave, @NonNull HXUIBondTradingDropDownChoose chooseDealerCode,
      @NonNull HXUIBondTradingDropDownChoose chooseTraderCode,
      @NonNull HXUIBondTradingDropDownChoose chooseTransactionType,
      @NonNull HXUIEditText etDealerCode, @NonNull HXUIEditText etTraderCode,
      @NonNull HXUIEditText etTransactionCode, @NonNull HXUIEditText etTransactionTypeName,
      @NonNull HXUILinearLayout llChoose, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvTip, @NonNull HXUIAutoAdaptContentTextView tvTransactionCode,
      @NonNull HXUIAutoAdaptContentTextView tvTransactionType,
      @NonNull HXUIAutoAdaptContentTextView tvTransactionTypeName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chooseDealerCode = chooseDealerCode;
    this.chooseTraderCode = chooseTraderCode;
    this.chooseTransactionType = chooseTransactionType;
    this.etDealerCode = etDealerCode;
    this.etTraderCode = etTraderCode;
    this.etTransactionCode = etTransactionCode;
    this.etTransactionTypeName = etTransactionTypeName;
    this.llChoose = llChoose;
    this.queryView = queryView;
    this.tvTip = tvTip;
    this.tvTransactionCode = tvTransactionCode;
    this.tvTransactionType = tvTransactionType;
    this.tvTransactionTypeName = tvTransactionTypeName;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the written order from btn_save to tv_transaction_type_name, so with several
   * views absent the message names the earliest. For example, missing both ll_choose and tv_tip
   * reports ll_choose. The cast of rootView comes last and throws ClassCastException if the root
   * is not an HXUIConsecutiveScrollerLayout.
   */
  @NonNull
  public static PageWtBondTradingOpponentInfoAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      // The result type is inferred from the variable, so a view of another class under btn_save
      // throws ClassCastException here rather than counting as missing.
      HXUIButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Each lookup first stores its id, so that a break leaves id pointing at the view that was
      // not found.
      id = R.id.choose_dealer_code;
      HXUIBondTradingDropDownChoose chooseDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (chooseDealerCode == null) {
        break missingId;
      }

      id = R.id.choose_trader_code;
      HXUIBondTradingDropDownChoose chooseTraderCode = ViewBindings.findChildViewById(rootView, id);
      if (chooseTraderCode == null) {
        break missingId;
      }

      id = R.id.choose_transaction_type;
      HXUIBondTradingDropDownChoose chooseTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (chooseTransactionType == null) {
        break missingId;
      }

      id = R.id.et_dealer_code;
      HXUIEditText etDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (etDealerCode == null) {
        break missingId;
      }

      id = R.id.et_trader_code;
      HXUIEditText etTraderCode = ViewBindings.findChildViewById(rootView, id);
      if (etTraderCode == null) {
        break missingId;
      }

      id = R.id.et_transaction_code;
      HXUIEditText etTransactionCode = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionCode == null) {
        break missingId;
      }

      id = R.id.et_transaction_type_name;
      HXUIEditText etTransactionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionTypeName == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      HXUILinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      // query_view is searched only below this rootView, so the match comes from this page's
      // subtree.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_transaction_code;
      HXUIAutoAdaptContentTextView tvTransactionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCode == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      HXUIAutoAdaptContentTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type_name;
      HXUIAutoAdaptContentTextView tvTransactionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTypeName == null) {
        break missingId;
      }

      return new PageWtBondTradingOpponentInfoAddBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnSave, chooseDealerCode, chooseTraderCode, chooseTransactionType, etDealerCode,
          etTraderCode, etTransactionCode, etTransactionTypeName, llChoose, queryView, tvTip,
          tvTransactionCode, tvTransactionType, tvTransactionTypeName);
    }
    // Only reached by a break. The name lookup makes the message readable, for example naming
    // tv_tip instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingOpponentInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingOpponentInfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters based on parent
    // without adding it, and makes the call return the page root itself.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_opponent_info_add, parent, false);
    // addView adds the root only when asked and, in that case, needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the freshly inflated root, whose class comes from the layout file, so the
    // cast in bind succeeds only while that root element is an HXUIConsecutiveScrollerLayout.
    return bind(root);
  }
}
