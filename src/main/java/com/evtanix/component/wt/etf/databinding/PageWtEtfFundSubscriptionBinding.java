/*
 * Inflates the fund subscription page layout and resolves each required child view into a public
 * final field, so callers reach the views by field instead of repeated lookups. Both inflate
 * overloads lead into bind, which looks up every view by resource id in a fixed order and stops at
 * the first one that is absent. Two included sub-layouts are wrapped in their own
 * FundTransactionItemRevealBinding objects rather than kept as raw views. The constructor is
 * private, so the static factories are the only way to get an instance, and an instance holds
 * nothing beyond the view references it was built with.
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

/**
 * Every field is final and assigned once in the private constructor, so a binding always points at
 * the one view tree it was made from; inflating again yields a new, separate binding.
 */
public final class PageWtEtfFundSubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is the same view that
   * was passed to bind, cast to HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnQuery;

  @NonNull
  public final HXUIButton btnSubscription;

  @NonNull
  public final HXUIConstraintLayout clAvailableBalance;

  @NonNull
  public final HXUIConstraintLayout clFundCode;

  @NonNull
  public final HXUIConstraintLayout clStockCode;

  @NonNull
  public final HXUIConstraintLayout clSubscriptionNum;

  /**
   * Not a view but a nested binding over an included layout, so the views inside that include are
   * reached through this object's fields.
   */
  @NonNull
  public final FundTransactionItemRevealBinding contentLimit;

  /**
   * Bound from the view with id content_price rather than content_limit, giving a second, distinct
   * nested binding object of the same type as contentLimit.
   */
  @NonNull
  public final FundTransactionItemRevealBinding contentPrice;

  @NonNull
  public final HXUIEditText etFundCode;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIEditText etSubscriptionNum;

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
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvFundCodeTitle;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvFundName;

  @NonNull
  public final HXUITextView tvNotice;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvSubscriptionNum;

  @NonNull
  public final HXUITextView tvSubscriptionNumUnit;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private PageWtEtfFundSubscriptionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnQuery, @NonNull HXUIButton btnSubscription,
      @NonNull HXUIConstraintLayout clAvailableBalance, @NonNull HXUIConstraintLayout clFundCode,
      @NonNull HXUIConstraintLayout clStockCode, @NonNull HXUIConstraintLayout clSubscriptionNum,
      @NonNull FundTransactionItemRevealBinding contentLimit,
      @NonNull FundTransactionItemRevealBinding contentPrice, @NonNull HXUIEditText etFundCode,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIEditText etSubscriptionNum,
      @NonNull HXUIKeyValueView kvAvailableBalance, @NonNull HXUIView line0,
      @NonNull HXUIView line1, @NonNull HXUIView line2, @NonNull HXUIView line3,
      @NonNull HXUIView line4, @NonNull HXUIView line5, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvFundCodeTitle, @NonNull HXUIAutoAdaptContentTextView tvFundName,
      @NonNull HXUITextView tvNotice, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvSubscriptionNum,
      @NonNull HXUITextView tvSubscriptionNumUnit) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.btnSubscription = btnSubscription;
    this.clAvailableBalance = clAvailableBalance;
    this.clFundCode = clFundCode;
    this.clStockCode = clStockCode;
    this.clSubscriptionNum = clSubscriptionNum;
    this.contentLimit = contentLimit;
    this.contentPrice = contentPrice;
    this.etFundCode = etFundCode;
    this.etStockCode = etStockCode;
    this.etSubscriptionNum = etSubscriptionNum;
    this.kvAvailableBalance = kvAvailableBalance;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.queryView = queryView;
    this.tvFundCodeTitle = tvFundCodeTitle;
    this.tvFundName = tvFundName;
    this.tvNotice = tvNotice;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvSubscriptionNum = tvSubscriptionNum;
    this.tvSubscriptionNumUnit = tvSubscriptionNumUnit;
  }

  /**
   * Returns the view given to bind, or the one inflate created; when inflate did not attach it,
   * the caller must add this view to a parent or window itself.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters have no parent to be built
   * against and the result is left detached.
   */
  @NonNull
  public static PageWtEtfFundSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PageWtEtfFundSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with false the inflater returns the inflated root itself
    // rather than the parent, which is what bind needs, while still using parent to build the
    // root's layout parameters. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.page_wt_etf_fund_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required child is missing from the inflated tree, bind throws here, after the view
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is an HXUIConstraintLayout that contains
   * every required id.
   */
  @NonNull
  public static PageWtEtfFundSubscriptionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below; a successful run returns from inside the block. Lookups run in field order, so if
    // btn_query and tv_notice were both missing, the message names btn_query only.
    missingId: {
      id = R.id.btn_query;
      HXUIButton btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      HXUIButton btnSubscription = rootView.findViewById(id);
      if (btnSubscription == null) {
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

      id = R.id.cl_stock_code;
      HXUIConstraintLayout clStockCode = rootView.findViewById(id);
      if (clStockCode == null) {
        break missingId;
      }

      id = R.id.cl_subscription_num;
      HXUIConstraintLayout clSubscriptionNum = rootView.findViewById(id);
      if (clSubscriptionNum == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its inner structure
      // is handled by the nested binding.
      id = R.id.content_limit;
      View contentLimit = rootView.findViewById(id);
      if (contentLimit == null) {
        break missingId;
      }
      // Delegates the included layout's own lookups; that bind receives contentLimit as its root,
      // so its ids are searched inside the include, not across the whole page.
      FundTransactionItemRevealBinding binding_contentLimit = FundTransactionItemRevealBinding.bind(contentLimit);

      id = R.id.content_price;
      View contentPrice = rootView.findViewById(id);
      if (contentPrice == null) {
        break missingId;
      }
      FundTransactionItemRevealBinding binding_contentPrice = FundTransactionItemRevealBinding.bind(contentPrice);

      id = R.id.et_fund_code;
      HXUIEditText etFundCode = rootView.findViewById(id);
      if (etFundCode == null) {
        break missingId;
      }

      id = R.id.et_stock_code;
      HXUIEditText etStockCode = rootView.findViewById(id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.et_subscription_num;
      HXUIEditText etSubscriptionNum = rootView.findViewById(id);
      if (etSubscriptionNum == null) {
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

      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_fund_code_title;
      HXUITextView tvFundCodeTitle = rootView.findViewById(id);
      if (tvFundCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      HXUIAutoAdaptContentTextView tvFundName = rootView.findViewById(id);
      if (tvFundName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      HXUITextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_subscription_num;
      HXUITextView tvSubscriptionNum = rootView.findViewById(id);
      if (tvSubscriptionNum == null) {
        break missingId;
      }

      id = R.id.tv_subscription_num_unit;
      HXUITextView tvSubscriptionNumUnit = rootView.findViewById(id);
      if (tvSubscriptionNumUnit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the NullPointerException below, if the
      // layout's root element is of some other type.
      return new PageWtEtfFundSubscriptionBinding((HXUIConstraintLayout) rootView, btnQuery,
          btnSubscription, clAvailableBalance, clFundCode, clStockCode, clSubscriptionNum,
          binding_contentLimit, binding_contentPrice, etFundCode, etStockCode, etSubscriptionNum,
          kvAvailableBalance, line0, line1, line2, line3, line4, line5, queryView, tvFundCodeTitle,
          tvFundName, tvNotice, tvStockCode, tvStockName, tvSubscriptionNum, tvSubscriptionNumUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
