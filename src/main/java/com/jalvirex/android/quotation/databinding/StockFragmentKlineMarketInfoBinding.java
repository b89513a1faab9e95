/*
 * Gives typed, final references to the views of the stock_fragment_kline_market_info layout: a
 * FrameLayout container, four numbered LinearLayout and TextView pairs plus one more LinearLayout,
 * four RadioButtons with a RadioGroup, and four TextViews. inflate creates the tree from the
 * layout, attaches it to a parent only when asked, and hands the root to bind. bind looks up every
 * child by id in a fixed order, throws on the first one missing, and otherwise builds the instance
 * around the LinearLayout root that getRoot returns.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class StockFragmentKlineMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Each of the numbered rows 5, 10, 20 and 60 is held as a LinearLayout paired with a TextView of
   * the same number; both members of each pair are required by bind, and they are checked in the
   * order 10, 20, 5, 60.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa10Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa10Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa20Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa20Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa5Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa5Tv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMa60Ll;

  @NonNull
  public final TextView fragmentChartHorizontalChartLayoutMa60Tv;

  /**
   * A separate LinearLayout from the four numbered ones; bind checks it only after all eight
   * numbered views.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMaLl;

  /**
   * The four RadioButtons and rgKline are separate fields, each found by its own id; bind checks
   * that each exists, not that the buttons sit inside rgKline.
   */
  @NonNull
  public final RadioButton rbDayLine;

  @NonNull
  public final RadioButton rbMinuteLine;

  @NonNull
  public final RadioButton rbMonthLine;

  @NonNull
  public final RadioButton rbWeekLine;

  @NonNull
  public final RadioGroup rgKline;

  @NonNull
  public final TextView tvComplexChip;

  @NonNull
  public final TextView tvComplexRight;

  @NonNull
  public final TextView tvCostPrice;

  /**
   * A TextView distinct from the rbMinuteLine button; bind requires both to be present.
   */
  @NonNull
  public final TextView tvMinuteLine;

  /**
   * Private, so instances come only from bind; it stores already-checked references and does no
   * lookups.
   */
  private StockFragmentKlineMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa10Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa10Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa20Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa20Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa5Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa5Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa60Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa60Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMaLl, @NonNull RadioButton rbDayLine,
      @NonNull RadioButton rbMinuteLine, @NonNull RadioButton rbMonthLine,
      @NonNull RadioButton rbWeekLine, @NonNull RadioGroup rgKline, @NonNull TextView tvComplexChip,
      @NonNull TextView tvComplexRight, @NonNull TextView tvCostPrice,
      @NonNull TextView tvMinuteLine) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.fragmentChartHorizontalChartLayoutMa10Ll = fragmentChartHorizontalChartLayoutMa10Ll;
    this.fragmentChartHorizontalChartLayoutMa10Tv = fragmentChartHorizontalChartLayoutMa10Tv;
    this.fragmentChartHorizontalChartLayoutMa20Ll = fragmentChartHorizontalChartLayoutMa20Ll;
    this.fragmentChartHorizontalChartLayoutMa20Tv = fragmentChartHorizontalChartLayoutMa20Tv;
    this.fragmentChartHorizontalChartLayoutMa5Ll = fragmentChartHorizontalChartLayoutMa5Ll;
    this.fragmentChartHorizontalChartLayoutMa5Tv = fragmentChartHorizontalChartLayoutMa5Tv;
    this.fragmentChartHorizontalChartLayoutMa60Ll = fragmentChartHorizontalChartLayoutMa60Ll;
    this.fragmentChartHorizontalChartLayoutMa60Tv = fragmentChartHorizontalChartLayoutMa60Tv;
    this.fragmentChartHorizontalChartLayoutMaLl = fragmentChartHorizontalChartLayoutMaLl;
    this.rbDayLine = rbDayLine;
    this.rbMinuteLine = rbMinuteLine;
    this.rbMonthLine = rbMonthLine;
    this.rbWeekLine = rbWeekLine;
    this.rgKline = rgKline;
    this.tvComplexChip = tvComplexChip;
    this.tvComplexRight = tvComplexRight;
    this.tvCostPrice = tvCostPrice;
    this.tvMinuteLine = tvMinuteLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent but is told not to attach, so layout params fit parent's type while
    // attaching stays with the branch below.
    View root = inflater.inflate(R.layout.stock_fragment_kline_market_info, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported, since each failed lookup leaves the block at once and
   * later ids are never searched.
   */
  @NonNull
  public static StockFragmentKlineMarketInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      // id is set before every lookup so it names the view just searched; if fl_container exists
      // but fragment_chart_horizontal_chart_layout_ma10_ll does not, id holds the second id when
      // the error is built.
      id = R.id.fl_container;
      // Looks below rootView for the id and yields null when absent; a view found with the wrong
      // class throws ClassCastException at this assignment instead of leading to a break.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma10_ll;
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

      id = R.id.fragment_chart_horizontal_chart_layout_ma60_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMa60Ll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa60Ll == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma60_tv;
      TextView fragmentChartHorizontalChartLayoutMa60Tv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMa60Tv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_ma_ll;
      LinearLayout fragmentChartHorizontalChartLayoutMaLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutMaLl == null) {
        break missingId;
      }

      id = R.id.rb_day_line;
      RadioButton rbDayLine = ViewBindings.findChildViewById(rootView, id);
      if (rbDayLine == null) {
        break missingId;
      }

      id = R.id.rb_minute_line;
      RadioButton rbMinuteLine = ViewBindings.findChildViewById(rootView, id);
      if (rbMinuteLine == null) {
        break missingId;
      }

      id = R.id.rb_month_line;
      RadioButton rbMonthLine = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthLine == null) {
        break missingId;
      }

      id = R.id.rb_week_line;
      RadioButton rbWeekLine = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekLine == null) {
        break missingId;
      }

      // rgKline is checked after all four buttons, so if the group and a button are both absent
      // the error names the button.
      id = R.id.rg_kline;
      RadioGroup rgKline = ViewBindings.findChildViewById(rootView, id);
      if (rgKline == null) {
        break missingId;
      }

      id = R.id.tv_complex_chip;
      TextView tvComplexChip = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexChip == null) {
        break missingId;
      }

      id = R.id.tv_complex_right;
      TextView tvComplexRight = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexRight == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_minute_line;
      TextView tvMinuteLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteLine == null) {
        break missingId;
      }

      // The LinearLayout cast makes a root of any other type fail with ClassCastException, even
      // when all twenty children were found.
      return new StockFragmentKlineMarketInfoBinding((LinearLayout) rootView, flContainer,
          fragmentChartHorizontalChartLayoutMa10Ll, fragmentChartHorizontalChartLayoutMa10Tv,
          fragmentChartHorizontalChartLayoutMa20Ll, fragmentChartHorizontalChartLayoutMa20Tv,
          fragmentChartHorizontalChartLayoutMa5Ll, fragmentChartHorizontalChartLayoutMa5Tv,
          fragmentChartHorizontalChartLayoutMa60Ll, fragmentChartHorizontalChartLayoutMa60Tv,
          fragmentChartHorizontalChartLayoutMaLl, rbDayLine, rbMinuteLine, rbMonthLine, rbWeekLine,
          rgKline, tvComplexChip, tvComplexRight, tvCostPrice, tvMinuteLine);
    }
    // Turns the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException carrying that name, so callers catch this
    // type to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
