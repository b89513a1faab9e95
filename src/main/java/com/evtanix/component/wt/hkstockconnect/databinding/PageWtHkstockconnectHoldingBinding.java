/*
 * Binds the views of the page_wt_hkstockconnect_holding layout to typed final fields, so callers
 * can reach each view without looking it up again. Both inflate methods end in bind, and a caller
 * can also pass an already inflated root to bind directly. bind looks up each required child id in
 * a fixed order and builds an instance only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The root must be an HXUIConsecutiveScrollerLayout, and
 * that same object is exposed both through getRoot() and as slRoot.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is assigned
 * once and never changes afterwards.
 */
public final class PageWtHkstockconnectHoldingBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It holds the same object as slRoot, because bind passes the cast root
   * for both constructor arguments.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clTop;

  @NonNull
  public final Guideline glCurrency;

  @NonNull
  public final HXUIImageView ivEye;

  @NonNull
  public final HXUIImageView ivRmb;

  @NonNull
  public final HXBaseQueryView queryView;

  /**
   * Not found by id: bind casts the root itself into this field, so slRoot == getRoot() holds for
   * every instance.
   */
  @NonNull
  public final HXUIConsecutiveScrollerLayout slRoot;

  @NonNull
  public final HXUITextView tvAvailableLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableValue;

  @NonNull
  public final HXUITextView tvCurrency;

  @NonNull
  public final HXUITextView tvGgtAvailableLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvGgtAvailableValue;

  @NonNull
  public final HXUITextView tvGgtMarketCapitalizationLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvGgtMarketCapitalizationValue;

  @NonNull
  public final HXUITextView tvTotalAssetsLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalAssetsValue;

  @NonNull
  public final HXUITextView tvTotalMarketCapitalizationLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalMarketCapitalizationValue;

  @NonNull
  public final HXUITextView tvTotalProfitAndLoseLabel;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalProfitAndLoseValue;

  @NonNull
  public final HXUIView viewDividerCapital;

  @NonNull
  public final HXUIView viewDividerTop;

  private PageWtHkstockconnectHoldingBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIConstraintLayout clTop, @NonNull Guideline glCurrency,
      @NonNull HXUIImageView ivEye, @NonNull HXUIImageView ivRmb,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIConsecutiveScrollerLayout slRoot,
      @NonNull HXUITextView tvAvailableLabel,
      @NonNull HXUIAutoAdaptContentTextView tvAvailableValue, @NonNull HXUITextView tvCurrency,
      @NonNull HXUITextView tvGgtAvailableLabel,
      @NonNull HXUIAutoAdaptContentTextView tvGgtAvailableValue,
      @NonNull HXUITextView tvGgtMarketCapitalizationLabel,
      @NonNull HXUIAutoAdaptContentTextView tvGgtMarketCapitalizationValue,
      @NonNull HXUITextView tvTotalAssetsLabel,
      @NonNull HXUIAutoAdaptContentTextView tvTotalAssetsValue,
      @NonNull HXUITextView tvTotalMarketCapitalizationLabel,
      @NonNull HXUIAutoAdaptContentTextView tvTotalMarketCapitalizationValue,
      @NonNull HXUITextView tvTotalProfitAndLoseLabel,
      @NonNull HXUIAutoAdaptContentTextView tvTotalProfitAndLoseValue,
      @NonNull HXUIView viewDividerCapital, @NonNull HXUIView viewDividerTop) {
    // Plain assignment with no checks. bind calls this only after each lookup has returned a
    // non-null view, which is what makes the @NonNull annotations hold.
    this.rootView = rootView;
    this.clTop = clTop;
    this.glCurrency = glCurrency;
    this.ivEye = ivEye;
    this.ivRmb = ivRmb;
    this.queryView = queryView;
    this.slRoot = slRoot;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvAvailableValue = tvAvailableValue;
    this.tvCurrency = tvCurrency;
    this.tvGgtAvailableLabel = tvGgtAvailableLabel;
    this.tvGgtAvailableValue = tvGgtAvailableValue;
    this.tvGgtMarketCapitalizationLabel = tvGgtMarketCapitalizationLabel;
    this.tvGgtMarketCapitalizationValue = tvGgtMarketCapitalizationValue;
    this.tvTotalAssetsLabel = tvTotalAssetsLabel;
    this.tvTotalAssetsValue = tvTotalAssetsValue;
    this.tvTotalMarketCapitalizationLabel = tvTotalMarketCapitalizationLabel;
    this.tvTotalMarketCapitalizationValue = tvTotalMarketCapitalizationValue;
    this.tvTotalProfitAndLoseLabel = tvTotalProfitAndLoseLabel;
    this.tvTotalProfitAndLoseValue = tvTotalProfitAndLoseValue;
    this.viewDividerCapital = viewDividerCapital;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    // Returns the narrowed layout type rather than View, so callers can use the scroller API
    // without casting.
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no parent-derived layout params and is not
    // attached, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build the root's layout params from it, and the actual attach
    // happens on the next lines.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_holding, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectHoldingBinding bind(@NonNull View rootView) {
    // Set before every lookup. When a check breaks out of the block, id still holds the id that
    // was not found, which the code after the block reports.
    int id;
    // Each null check breaks out of this labelled block, which skips all later lookups. Control
    // reaches the end of the block only on failure, since success returns from inside it.
    missingId: {
      id = R.id.cl_top;
      // findChildViewById returns the found view with its type inferred from the variable. A view
      // under cl_top that is not an HXUIConstraintLayout fails here with a ClassCastException, not
      // the missing-view exception.
      HXUIConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.gl_currency;
      Guideline glCurrency = ViewBindings.findChildViewById(rootView, id);
      if (glCurrency == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_eye, this check breaks with id equal to R.id.iv_eye.
      // iv_rmb and every later id are then never looked up, and the exception names iv_eye.
      id = R.id.iv_eye;
      HXUIImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_rmb;
      HXUIImageView ivRmb = ViewBindings.findChildViewById(rootView, id);
      if (ivRmb == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not an HXUIConsecutiveScrollerLayout fails here with
      // a ClassCastException, after the first five lookups have already run.
      HXUIConsecutiveScrollerLayout slRoot = (HXUIConsecutiveScrollerLayout) rootView;

      id = R.id.tv_available_label;
      HXUITextView tvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      HXUIAutoAdaptContentTextView tvAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      HXUITextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_ggt_available_label;
      HXUITextView tvGgtAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGgtAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_ggt_available_value;
      HXUIAutoAdaptContentTextView tvGgtAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGgtAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_ggt_market_capitalization_label;
      HXUITextView tvGgtMarketCapitalizationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGgtMarketCapitalizationLabel == null) {
        break missingId;
      }

      id = R.id.tv_ggt_market_capitalization_value;
      HXUIAutoAdaptContentTextView tvGgtMarketCapitalizationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGgtMarketCapitalizationValue == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_label;
      HXUITextView tvTotalAssetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_value;
      HXUIAutoAdaptContentTextView tvTotalAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsValue == null) {
        break missingId;
      }

      id = R.id.tv_total_market_capitalization_label;
      HXUITextView tvTotalMarketCapitalizationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketCapitalizationLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_market_capitalization_value;
      HXUIAutoAdaptContentTextView tvTotalMarketCapitalizationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketCapitalizationValue == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_lose_label;
      HXUITextView tvTotalProfitAndLoseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitAndLoseLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_and_lose_value;
      HXUIAutoAdaptContentTextView tvTotalProfitAndLoseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitAndLoseValue == null) {
        break missingId;
      }

      id = R.id.view_divider_capital;
      HXUIView viewDividerCapital = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCapital == null) {
        break missingId;
      }

      id = R.id.view_divider_top;
      HXUIView viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found a view. The root is passed twice, once as rootView
      // and once as slRoot.
      return new PageWtHkstockconnectHoldingBinding((HXUIConsecutiveScrollerLayout) rootView, clTop,
          glCurrency, ivEye, ivRmb, queryView, slRoot, tvAvailableLabel, tvAvailableValue,
          tvCurrency, tvGgtAvailableLabel, tvGgtAvailableValue, tvGgtMarketCapitalizationLabel,
          tvGgtMarketCapitalizationValue, tvTotalAssetsLabel, tvTotalAssetsValue,
          tvTotalMarketCapitalizationLabel, tvTotalMarketCapitalizationValue,
          tvTotalProfitAndLoseLabel, tvTotalProfitAndLoseValue, viewDividerCapital, viewDividerTop);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form.
    // In the iv_eye case, the message therefore ends in id/iv_eye rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying this message whenever the inflated layout lacks
    // any required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
