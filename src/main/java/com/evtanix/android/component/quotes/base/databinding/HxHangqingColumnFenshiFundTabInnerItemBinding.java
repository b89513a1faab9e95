/*
 * Binds the views of the inner fund item layout to typed final fields, so callers avoid repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each child by id in
 * a fixed order and passes them all to the private constructor. The first id not found is turned
 * into its resource name and thrown as a NullPointerException, and the root itself fills both
 * rootView and innerItem.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView2;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingColumnFenshiFundTabInnerItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout content;

  @NonNull
  public final HXUILinearLayout innerFundNameLayout;

  @NonNull
  public final HXUILinearLayout innerItem;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockCode;

  @NonNull
  public final HXUITextView stockMarketLogo;

  @NonNull
  public final HXUIFontFitTextView2 stockName;

  private HxHangqingColumnFenshiFundTabInnerItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout content, @NonNull HXUILinearLayout innerFundNameLayout,
      @NonNull HXUILinearLayout innerItem, @NonNull HXUIAutoAdaptContentTextView stockCode,
      @NonNull HXUITextView stockMarketLogo, @NonNull HXUIFontFitTextView2 stockName) {
    this.rootView = rootView;
    this.content = content;
    this.innerFundNameLayout = innerFundNameLayout;
    this.innerItem = innerItem;
    this.stockCode = stockCode;
    this.stockMarketLogo = stockMarketLogo;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabInnerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabInnerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind receives the layout root rather than the
    // parent, and attaching is done by hand below. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_column_fenshi_fund_tab_inner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingColumnFenshiFundTabInnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id on the view that was missing.
    // For example, if stock_code is absent, content and inner_fund_name_layout pass and the
    // message names stock_code.
    missingId: {
      id = R.id.content;
      HXUILinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inner_fund_name_layout;
      HXUILinearLayout innerFundNameLayout = rootView.findViewById(id);
      if (innerFundNameLayout == null) {
        break missingId;
      }

      // innerItem is not looked up; it is the root cast to HXUILinearLayout. A root of another
      // type therefore throws ClassCastException here instead of the missing-view error.
      HXUILinearLayout innerItem = (HXUILinearLayout) rootView;

      id = R.id.stock_code;
      HXUIAutoAdaptContentTextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_market_logo;
      HXUITextView stockMarketLogo = rootView.findViewById(id);
      if (stockMarketLogo == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUIFontFitTextView2 stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      return new HxHangqingColumnFenshiFundTabInnerItemBinding((HXUILinearLayout) rootView, content,
          innerFundNameLayout, innerItem, stockCode, stockMarketLogo, stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
