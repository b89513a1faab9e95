/*
 * Binds the hx_hangqing_layout_multi_stock_period layout: a StockPeriodLayout root holding the
 * fenshi, kline_day, kline_week, kline_month and kline_60 text views, plus the kline_more
 * container, text_kline_more and arrow_more. inflate creates the layout and passes the root to
 * bind. bind finds the eight children by id in alphabetical order and fails on the first one that
 * is absent. The root is exposed both through getRoot and as the public periodLayout field, and
 * the page binding keeps this whole binding under the same name.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stockperiod.StockPeriodLayout;
import com.evtanix.hq.uicomponent.view.AutoScaleTextViewCompact;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutMultiStockPeriodBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as StockPeriodLayout; periodLayout holds the same reference.
   */
  @NonNull
  private final StockPeriodLayout rootView;

  @NonNull
  public final HXUIImageView arrowMore;

  @NonNull
  public final AutoScaleTextViewCompact fenshi;

  @NonNull
  public final AutoScaleTextViewCompact kline60;

  @NonNull
  public final AutoScaleTextViewCompact klineDay;

  @NonNull
  public final AutoScaleTextViewCompact klineMonth;

  @NonNull
  public final HXUILinearLayout klineMore;

  @NonNull
  public final AutoScaleTextViewCompact klineWeek;

  @NonNull
  public final StockPeriodLayout periodLayout;

  @NonNull
  public final HXUIAutoAdaptContentTextView textKlineMore;

  private HxHangqingLayoutMultiStockPeriodBinding(@NonNull StockPeriodLayout rootView,
      @NonNull HXUIImageView arrowMore, @NonNull AutoScaleTextViewCompact fenshi,
      @NonNull AutoScaleTextViewCompact kline60, @NonNull AutoScaleTextViewCompact klineDay,
      @NonNull AutoScaleTextViewCompact klineMonth, @NonNull HXUILinearLayout klineMore,
      @NonNull AutoScaleTextViewCompact klineWeek, @NonNull StockPeriodLayout periodLayout,
      @NonNull HXUIAutoAdaptContentTextView textKlineMore) {
    this.rootView = rootView;
    this.arrowMore = arrowMore;
    this.fenshi = fenshi;
    this.kline60 = kline60;
    this.klineDay = klineDay;
    this.klineMonth = klineMonth;
    this.klineMore = klineMore;
    this.klineWeek = klineWeek;
    this.periodLayout = periodLayout;
    this.textKlineMore = textKlineMore;
  }

  @Override
  @NonNull
  public StockPeriodLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutMultiStockPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // expects to be a StockPeriodLayout. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_multi_stock_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so after a break id names the child that was not found.
    // For example, if kline_week is absent, the six earlier lookups succeeded and text_kline_more
    // is never searched.
    missingId: {
      id = R.id.arrow_more;
      HXUIImageView arrowMore = rootView.findViewById(id);
      if (arrowMore == null) {
        break missingId;
      }

      id = R.id.fenshi;
      AutoScaleTextViewCompact fenshi = rootView.findViewById(id);
      if (fenshi == null) {
        break missingId;
      }

      id = R.id.kline_60;
      AutoScaleTextViewCompact kline60 = rootView.findViewById(id);
      if (kline60 == null) {
        break missingId;
      }

      id = R.id.kline_day;
      AutoScaleTextViewCompact klineDay = rootView.findViewById(id);
      if (klineDay == null) {
        break missingId;
      }

      id = R.id.kline_month;
      AutoScaleTextViewCompact klineMonth = rootView.findViewById(id);
      if (klineMonth == null) {
        break missingId;
      }

      id = R.id.kline_more;
      HXUILinearLayout klineMore = rootView.findViewById(id);
      if (klineMore == null) {
        break missingId;
      }

      id = R.id.kline_week;
      AutoScaleTextViewCompact klineWeek = rootView.findViewById(id);
      if (klineWeek == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a StockPeriodLayout throws
      // ClassCastException only after the first seven children were found. A missing earlier child
      // is reported first.
      StockPeriodLayout periodLayout = (StockPeriodLayout) rootView;

      id = R.id.text_kline_more;
      HXUIAutoAdaptContentTextView textKlineMore = rootView.findViewById(id);
      if (textKlineMore == null) {
        break missingId;
      }

      return new HxHangqingLayoutMultiStockPeriodBinding((StockPeriodLayout) rootView, arrowMore,
          fenshi, kline60, klineDay, klineMonth, klineMore, klineWeek, periodLayout, textKlineMore);
    }
    // Callers that want to handle a missing child must catch NullPointerException, since that is
    // the type thrown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
