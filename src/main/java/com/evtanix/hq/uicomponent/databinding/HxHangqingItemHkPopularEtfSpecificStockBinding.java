/*
 * Inflates or wraps the hx_hangqing_item_hk_popular_etf_specific_stock layout and keeps typed
 * references to its root and to seven child views found by id, so callers can skip repeated
 * findViewById calls. Both inflate overloads end in bind. bind looks up each child in a fixed
 * order and builds the holder only when every one is found. The first id that is absent stops the
 * lookups and raises a NullPointerException naming that resource.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingItemHkPopularEtfSpecificStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIView divideLine;

  /**
   * etfStock is not looked up by id: bind assigns it the root itself, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout etfStock;

  @NonNull
  public final HXUIDigitalTextView etfZhangfu;

  @NonNull
  public final HXUIRelativeLayout firstLine;

  @NonNull
  public final HXUIRelativeLayout secondLine;

  @NonNull
  public final HXUITextView stockCode;

  @NonNull
  public final HXUITextView stockLabel;

  @NonNull
  public final HXUITextView stockName;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private HxHangqingItemHkPopularEtfSpecificStockBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIView divideLine, @NonNull RelativeLayout etfStock,
      @NonNull HXUIDigitalTextView etfZhangfu, @NonNull HXUIRelativeLayout firstLine,
      @NonNull HXUIRelativeLayout secondLine, @NonNull HXUITextView stockCode,
      @NonNull HXUITextView stockLabel, @NonNull HXUITextView stockName) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.etfStock = etfStock;
    this.etfZhangfu = etfZhangfu;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.stockCode = stockCode;
    this.stockLabel = stockLabel;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HxHangqingItemHkPopularEtfSpecificStockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfSpecificStockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than parent; a
    // non-null parent only supplies layout params for that root. Attaching is done separately
    // below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.hx_hangqing_item_hk_popular_etf_specific_stock, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfSpecificStockBinding bind(@NonNull View rootView) {
    // id holds the id most recently tried, so after a break it names the first view that could not
    // be found.
    int id;
    // Each failed lookup breaks out of this labelled block instead of returning, which skips the
    // constructor and drops to the exception below.
    missingId: {
      id = R.id.divide_line;
      HXUIView divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a RelativeLayout raises
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout etfStock = (RelativeLayout) rootView;

      id = R.id.etf_zhangfu;
      HXUIDigitalTextView etfZhangfu = rootView.findViewById(id);
      if (etfZhangfu == null) {
        break missingId;
      }

      id = R.id.first_line;
      HXUIRelativeLayout firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      HXUIRelativeLayout secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.stock_code;
      HXUITextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_label;
      HXUITextView stockLabel = rootView.findViewById(id);
      if (stockLabel == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUITextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new HxHangqingItemHkPopularEtfSpecificStockBinding((RelativeLayout) rootView,
          divideLine, etfStock, etfZhangfu, firstLine, secondLine, stockCode, stockLabel,
          stockName);
    }
    // Example: if stock_code is absent, id still equals R.id.stock_code, so the message ends with
    // that id's full resource name; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
