/*
 * Binds the page_wt_etf_fund_redemption layout onto typed final fields. The layout pairs an
 * HXBaseQueryView with redemption entry fields, buttons, dividers and labels. Both inflate
 * overloads produce the root and pass it to bind, which resolves eighteen required ids in a fixed
 * order. bind calls the private constructor only when all of them are present. A missing id stops
 * binding at once with a NullPointerException whose message carries that id's resource name. All
 * fields are final, so the bound views cannot be swapped after construction.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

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
   * Returned by getRoot. bind casts its argument to this type, so the redemption layout's top
   * element must be an HXUIConstraintLayout.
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

  @NonNull
  public final HXUIView line4;

  @NonNull
  public final HXUIView line5;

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
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private PageWtEtfFundRedemptionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnQuery, @NonNull HXUIButton btnRedemption,
      @NonNull HXUIConstraintLayout clAvailableBalance, @NonNull HXUIConstraintLayout clFundCode,
      @NonNull HXUIConstraintLayout clRedemptionNum, @NonNull HXUIEditText etRedemptionNum,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIKeyValueView kvAvailableBalance,
      @NonNull HXUIView line0, @NonNull HXUIView line1, @NonNull HXUIView line2,
      @NonNull HXUIView line4, @NonNull HXUIView line5, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvRedemptionNum, @NonNull HXUITextView tvRedemptionNumUnit,
      @NonNull HXUITextView tvStockCodeTitle, @NonNull HXUIAutoAdaptContentTextView tvStockName) {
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

  /**
   * Same as inflate with a null parent and no attaching; the caller then adds getRoot to a
   * container itself.
   */
  @NonNull
  public static PageWtEtfFundRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfFundRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself for bind. The parent,
    // if any, only lets the root take layout params from its attributes.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_redemption, parent, false);
    // parent must be non-null on this path. The root is added as the parent's last child before
    // bind runs, so a missing view throws only after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. findViewById checks the root and all its
   * descendants, and returns the first match when an id occurs more than once.
   */
  @NonNull
  public static PageWtEtfFundRedemptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each failed check breaks to the throw after this block, while success returns from inside
    // it. Reaching the code below therefore means some lookup returned null.
    missingId: {
      // Order decides the message. For example, if btn_query and btn_redemption resolve but
      // cl_available_balance does not, id is left at R.id.cl_available_balance and only that name
      // is reported.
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

      // query_view is required just like the input and label views, and its absence fails binding
      // in the same way.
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

      // The cast happens after all eighteen lookups pass, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new PageWtEtfFundRedemptionBinding((HXUIConstraintLayout) rootView, btnQuery,
          btnRedemption, clAvailableBalance, clFundCode, clRedemptionNum, etRedemptionNum,
          etStockCode, kvAvailableBalance, line0, line1, line2, line4, line5, queryView,
          tvRedemptionNum, tvRedemptionNumUnit, tvStockCodeTitle, tvStockName);
    }
    // Turns the recorded id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
