/*
 * Gives typed references to the eighteen child views of the fund redemption page layout and its
 * root. Along with the buttons and entry fields, the set includes a required query view. Either
 * inflate method builds the tree from R.layout.page_wt_etf_fund_redemption and passes the root to
 * bind. bind checks each id in turn and either builds the binding or throws, naming the first id
 * it could not find. Unlike the purchase binding, there are no purchase limit or notice views, and
 * the line views are line0, line1, line2, line4 and line5.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtEtfFundRedemptionBinding implements ViewBinding {
  /**
   * Held as the layout root type; bind casts the given root to it only after every child lookup
   * succeeds.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnQuery;

  @NonNull
  public final HXUIButton btnRedemption;

  @NonNull
  public final HXUIConstraintLayout clAvailableBalance;

  @NonNull
  public final HXUIConstraintLayout clFundCode;

  @NonNull
  public final HXUIConstraintLayout clRedemptionNum;

  @NonNull
  public final HXUIEditText etRedemptionNum;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIKeyValueView kvAvailableBalance;

  @NonNull
  public final HXUIView line0;

  @NonNull
  public final HXUIView line1;

  @NonNull
  public final HXUIView line2;

  /**
   * This binding has no line3: its ids run line0 to line2, then line4 and line5. Adding a field
   * needs a matching lookup in bind and a matching constructor parameter.
   */
  @NonNull
  public final HXUIView line4;

  @NonNull
  public final HXUIView line5;

  /**
   * Required like the rest: a layout without query_view makes bind throw rather than leave this
   * field null.
   */
  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvRedemptionNum;

  @NonNull
  public final HXUITextView tvRedemptionNumUnit;

  @NonNull
  public final HXUITextView tvStockCodeTitle;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockName;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type, so a
   * swapped pair would still compile.
   */
  private PageWtEtfFundRedemptionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnQuery, @NonNull HXUIButton btnRedemption,
      @NonNull HXUIConstraintLayout clAvailableBalance,
      @NonNull HXUIConstraintLayout clFundCode,
      @NonNull HXUIConstraintLayout clRedemptionNum, @NonNull HXUIEditText etRedemptionNum,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIKeyValueView kvAvailableBalance,
      @NonNull HXUIView line0, @NonNull HXUIView line1, @NonNull HXUIView line2,
      @NonNull HXUIView line4, @NonNull HXUIView line5, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvRedemptionNum, @NonNull HXUITextView tvRedemptionNumUnit,
      @NonNull HXUITextView tvStockCodeTitle,
      @NonNull HXUIAutoAdaptContentTextView tvStockName) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.btnRedemption = btnRedemption;
    this.clAvailableBalance = clAvailableBalance;
    this.clFundCode = clFundCode;
    this.clRedemptionNum = clRedemptionNum;
    this.etRedemptionNum = etRedemptionNum;
    this.etStockCode = etStockCode;
    this.kvAvailableBalance = kvAvailableBalance;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.queryView = queryView;
    this.tvRedemptionNum = tvRedemptionNum;
    this.tvRedemptionNumUnit = tvRedemptionNumUnit;
    this.tvStockCodeTitle = tvStockCodeTitle;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtEtfFundRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfFundRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root, not parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_redemption, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfFundRedemptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to it, skipping the
    // remaining lookups and the return. Example: if btn_redemption is missing, btn_query is found
    // first, id becomes btn_redemption, and the message names that id.
    missingId: {
      id = R.id.btn_query;
      HXUIButton btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_redemption;
      HXUIButton btnRedemption = rootView.findViewById(id);
      if (btnRedemption == null) {
        break missingId;
      }

      id = R.id.cl_available_balance;
      HXUIConstraintLayout clAvailableBalance = rootView.findViewById(id);
      if (clAvailableBalance == null) {
        break missingId;
      }

      id = R.id.cl_fund_code;
      HXUIConstraintLayout clFundCode = rootView.findViewById(id);
      if (clFundCode == null) {
        break missingId;
      }

      id = R.id.cl_redemption_num;
      HXUIConstraintLayout clRedemptionNum = rootView.findViewById(id);
      if (clRedemptionNum == null) {
        break missingId;
      }

      id = R.id.et_redemption_num;
      HXUIEditText etRedemptionNum = rootView.findViewById(id);
      if (etRedemptionNum == null) {
        break missingId;
      }

      id = R.id.et_stock_code;
      HXUIEditText etStockCode = rootView.findViewById(id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.kv_available_balance;
      HXUIKeyValueView kvAvailableBalance = rootView.findViewById(id);
      if (kvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.line0;
      HXUIView line0 = rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      HXUIView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      HXUIView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      HXUIView line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      HXUIView line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_redemption_num;
      HXUITextView tvRedemptionNum = rootView.findViewById(id);
      if (tvRedemptionNum == null) {
        break missingId;
      }

      id = R.id.tv_redemption_num_unit;
      HXUITextView tvRedemptionNumUnit = rootView.findViewById(id);
      if (tvRedemptionNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_title;
      HXUITextView tvStockCodeTitle = rootView.findViewById(id);
      if (tvStockCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUIAutoAdaptContentTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new PageWtEtfFundRedemptionBinding((HXUIConstraintLayout) rootView, btnQuery,
          btnRedemption, clAvailableBalance, clFundCode, clRedemptionNum, etRedemptionNum,
          etStockCode, kvAvailableBalance, line0, line1, line2, line4, line5, queryView,
          tvRedemptionNum, tvRedemptionNumUnit, tvStockCodeTitle, tvStockName);
    }
    // The message carries the full resource name, so a mismatch between layout and binding can be
    // traced to one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
