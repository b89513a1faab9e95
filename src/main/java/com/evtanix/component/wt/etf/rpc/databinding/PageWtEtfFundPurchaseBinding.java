/*
 * Maps the views of the page_wt_etf_fund_purchase layout onto typed, final public fields, so
 * callers reach each child without looking it up again. Both inflate overloads lead into bind.
 * bind finds every required id under the root in a fixed order and builds the instance through the
 * private constructor only when all of them exist. The first id that resolves to no view ends
 * binding with a NullPointerException naming that resource, so a partly bound object is never
 * returned. Each field is set once in the constructor and, being final, is never reassigned.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtEtfFundPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it is given to this type,
   * so the layout's top element must be an HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnPurchase;

  @NonNull
  public final HXUIButton btnQuery;

  @NonNull
  public final HXUIConstraintLayout clAvailableBalance;

  @NonNull
  public final HXUIConstraintLayout clFundCode;

  @NonNull
  public final HXUIConstraintLayout clPurchaseLimit;

  @NonNull
  public final HXUIConstraintLayout clPurchaseNum;

  @NonNull
  public final HXUIEditText etPurchaseNum;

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
  public final HXUIView line3;

  @NonNull
  public final HXUIView line4;

  @NonNull
  public final HXUIView line5;

  @NonNull
  public final HXUITextView tvNotice;

  @NonNull
  public final HXUITextView tvPurchaseLimitTitle;

  @NonNull
  public final HXUITextView tvPurchaseLimitUnit;

  @NonNull
  public final HXUITextView tvPurchaseLimitVolume;

  @NonNull
  public final HXUITextView tvPurchaseNum;

  @NonNull
  public final HXUITextView tvPurchaseNumUnit;

  @NonNull
  public final HXUITextView tvStockCodeTitle;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockName;

  /**
   * Private, so instances come only from bind after every view has been found. The arguments are
   * stored as given.
   */
  private PageWtEtfFundPurchaseBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnPurchase, @NonNull HXUIButton btnQuery,
      @NonNull HXUIConstraintLayout clAvailableBalance, @NonNull HXUIConstraintLayout clFundCode,
      @NonNull HXUIConstraintLayout clPurchaseLimit, @NonNull HXUIConstraintLayout clPurchaseNum,
      @NonNull HXUIEditText etPurchaseNum, @NonNull HXUIEditText etStockCode,
      @NonNull HXUIKeyValueView kvAvailableBalance, @NonNull HXUIView line0, @NonNull HXUIView line1,
      @NonNull HXUIView line2, @NonNull HXUIView line3, @NonNull HXUIView line4,
      @NonNull HXUIView line5, @NonNull HXUITextView tvNotice,
      @NonNull HXUITextView tvPurchaseLimitTitle, @NonNull HXUITextView tvPurchaseLimitUnit,
      @NonNull HXUITextView tvPurchaseLimitVolume, @NonNull HXUITextView tvPurchaseNum,
      @NonNull HXUITextView tvPurchaseNumUnit, @NonNull HXUITextView tvStockCodeTitle,
      @NonNull HXUIAutoAdaptContentTextView tvStockName) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.btnQuery = btnQuery;
    this.clAvailableBalance = clAvailableBalance;
    this.clFundCode = clFundCode;
    this.clPurchaseLimit = clPurchaseLimit;
    this.clPurchaseNum = clPurchaseNum;
    this.etPurchaseNum = etPurchaseNum;
    this.etStockCode = etStockCode;
    this.kvAvailableBalance = kvAvailableBalance;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.tvNotice = tvNotice;
    this.tvPurchaseLimitTitle = tvPurchaseLimitTitle;
    this.tvPurchaseLimitUnit = tvPurchaseLimitUnit;
    this.tvPurchaseLimitVolume = tvPurchaseLimitVolume;
    this.tvPurchaseNum = tvPurchaseNum;
    this.tvPurchaseNumUnit = tvPurchaseNumUnit;
    this.tvStockCodeTitle = tvStockCodeTitle;
    this.tvStockName = tvStockName;
  }

  /**
   * Returns the same view that was passed to bind. When inflate was called without attaching, this
   * is the view the caller must add to a container.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container, and the caller must add getRoot to one.
   */
  @NonNull
  public static PageWtEtfFundPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static PageWtEtfFundPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // attributes. attachToRoot stays false so the inflater returns the layout's own root, which is
    // what bind needs, rather than the parent. Attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_purchase, parent, false);
    // When attaching, the root is appended as the parent's last child before binding. A missing
    // view therefore throws only after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and looks up each child by id under it.
   * findViewById searches the root and its descendants, and if an id repeats, the first match
   * found is bound.
   */
  @NonNull
  public static PageWtEtfFundPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A break from this labeled block jumps to the error path below. The only exit on success is
    // the return at its end, so the code after the block runs only when a view is absent.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if
      // btn_purchase and btn_query are found but cl_available_balance is not, id still holds
      // R.id.cl_available_balance at the break. That name is the one reported, even if later views
      // are also absent.
      id = R.id.btn_purchase;
      HXUIButton btnPurchase = rootView.findViewById(id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_query;
      HXUIButton btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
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

      id = R.id.cl_purchase_limit;
      HXUIConstraintLayout clPurchaseLimit = rootView.findViewById(id);
      if (clPurchaseLimit == null) {
        break missingId;
      }

      id = R.id.cl_purchase_num;
      HXUIConstraintLayout clPurchaseNum = rootView.findViewById(id);
      if (clPurchaseNum == null) {
        break missingId;
      }

      id = R.id.et_purchase_num;
      HXUIEditText etPurchaseNum = rootView.findViewById(id);
      if (etPurchaseNum == null) {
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

      id = R.id.line3;
      HXUIView line3 = rootView.findViewById(id);
      if (line3 == null) {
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

      id = R.id.tv_notice;
      HXUITextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_limit_title;
      HXUITextView tvPurchaseLimitTitle = rootView.findViewById(id);
      if (tvPurchaseLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_purchase_limit_unit;
      HXUITextView tvPurchaseLimitUnit = rootView.findViewById(id);
      if (tvPurchaseLimitUnit == null) {
        break missingId;
      }

      id = R.id.tv_purchase_limit_volume;
      HXUITextView tvPurchaseLimitVolume = rootView.findViewById(id);
      if (tvPurchaseLimitVolume == null) {
        break missingId;
      }

      id = R.id.tv_purchase_num;
      HXUITextView tvPurchaseNum = rootView.findViewById(id);
      if (tvPurchaseNum == null) {
        break missingId;
      }

      id = R.id.tv_purchase_num_unit;
      HXUITextView tvPurchaseNumUnit = rootView.findViewById(id);
      if (tvPurchaseNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_title;
      HXUITextView tvStockCodeTitle = rootView.findViewById(id);
      if (tvStockCodeTitle == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all twenty-three children were
      // found.
      id = R.id.tv_stock_name;
      HXUIAutoAdaptContentTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root of the wrong type
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new PageWtEtfFundPurchaseBinding((HXUIConstraintLayout) rootView, btnPurchase, btnQuery,
          clAvailableBalance, clFundCode, clPurchaseLimit, clPurchaseNum, etPurchaseNum,
          etStockCode, kvAvailableBalance, line0, line1, line2, line3, line4, line5, tvNotice,
          tvPurchaseLimitTitle, tvPurchaseLimitUnit, tvPurchaseLimitVolume, tvPurchaseNum,
          tvPurchaseNumUnit, tvStockCodeTitle, tvStockName);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause to
    // propagate it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
