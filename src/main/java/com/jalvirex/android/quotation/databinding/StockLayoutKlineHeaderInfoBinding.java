/*
 * Gives typed, non-null access to the views of the stock_layout_kline_header_info layout so
 * callers do not have to look them up repeatedly. Both inflate overloads build the view tree and
 * pass it to bind, or a caller can hand an existing tree to bind directly. bind resolves every
 * required child id in a fixed order and builds the instance through the private constructor. It
 * throws at the first id it cannot find, so every binding it returns has all fields filled.
 * maLayout and getRoot refer to the same object, the layout's root LinearLayout.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

/**
 * The constructor is private, so the only way to get an instance is through bind. Every field is
 * final and is set exactly once.
 */
public final class StockLayoutKlineHeaderInfoBinding implements ViewBinding {
  /**
   * Backing field for getRoot. bind stores the root view here and also in maLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa10Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa10Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa20Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa20Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa30Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa30Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa5Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa5Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMaLl;

  /**
   * This field comes from no child lookup. bind casts the root view itself into it, so it is the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout maLayout;

  @NonNull
  public final TextView stockSetting;

  /**
   * Stores each argument unchanged. The non-null guarantee comes from bind, which checks each view
   * before calling this.
   */
  private StockLayoutKlineHeaderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa10Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa10Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa20Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa20Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa30Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa30Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa5Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa5Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMaLl,
      @NonNull LinearLayout maLayout, @NonNull TextView stockSetting) {
    this.rootView = rootView;
    this.fragmentChartHorizontalChartLayoutMa10Ll = fragmentChartHorizontalChartLayoutMa10Ll;
    this.fragmentChartHorizontalChartLayoutMa10Tv = fragmentChartHorizontalChartLayoutMa10Tv;
    this.fragmentChartHorizontalChartLayoutMa20Ll = fragmentChartHorizontalChartLayoutMa20Ll;
    this.fragmentChartHorizontalChartLayoutMa20Tv = fragmentChartHorizontalChartLayoutMa20Tv;
    this.fragmentChartHorizontalChartLayoutMa30Ll = fragmentChartHorizontalChartLayoutMa30Ll;
    this.fragmentChartHorizontalChartLayoutMa30Tv = fragmentChartHorizontalChartLayoutMa30Tv;
    this.fragmentChartHorizontalChartLayoutMa5Ll = fragmentChartHorizontalChartLayoutMa5Ll;
    this.fragmentChartHorizontalChartLayoutMa5Tv = fragmentChartHorizontalChartLayoutMa5Tv;
    this.fragmentChartHorizontalChartLayoutMaLl = fragmentChartHorizontalChartLayoutMaLl;
    this.maLayout = maLayout;
    this.stockSetting = stockSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockLayoutKlineHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockLayoutKlineHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets it build matching
    // layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.stock_layout_kline_header_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, after root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static StockLayoutKlineHeaderInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. After a break, id still names the view that was not
    // found. Reaching the return at the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.fragment_chart_horizontal_chart_layout_ma10_ll;
      // findChildViewById searches below rootView and returns null when no view has this id. A
      // view with this id but a different class makes the implicit generic cast throw
      // ClassCastException.
      LinearLayout fragmentChartHorizontalChartLayoutMa10Ll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa10Ll == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma10_tv;
      TextView fragmentChartHorizontalChartLayoutMa10Tv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa10Tv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma20_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMa20Ll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa20Ll == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma20_tv;
      TextView fragmentChartHorizontalChartLayoutMa20Tv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa20Tv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma30_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMa30Ll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa30Ll == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma30_tv;
      TextView fragmentChartHorizontalChartLayoutMa30Tv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa30Tv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma5_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMa5Ll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa5Ll == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma5_tv;
      TextView fragmentChartHorizontalChartLayoutMa5Tv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa5Tv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMaLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMaLl == null) {
        break missingId;
      }

      // The root is used here without a lookup. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout maLayout = (LinearLayout) rootView;

      id = R.id.stock_setting;
      TextView stockSetting = ViewBindings.findChildViewById(rootView, id);
      if (stockSetting == null) {
        break missingId;
      }

      return new StockLayoutKlineHeaderInfoBinding((LinearLayout) rootView,
          fragmentChartHorizontalChartLayoutMa10Ll, fragmentChartHorizontalChartLayoutMa10Tv,
          fragmentChartHorizontalChartLayoutMa20Ll, fragmentChartHorizontalChartLayoutMa20Tv,
          fragmentChartHorizontalChartLayoutMa30Ll, fragmentChartHorizontalChartLayoutMa30Tv,
          fragmentChartHorizontalChartLayoutMa5Ll, fragmentChartHorizontalChartLayoutMa5Tv,
          fragmentChartHorizontalChartLayoutMaLl, maLayout, stockSetting);
    }
    // Example: if every view is found except the one with id stock_setting, id still holds
    // R.id.stock_setting here. getResourceName then turns it into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception naming the first missing view, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
