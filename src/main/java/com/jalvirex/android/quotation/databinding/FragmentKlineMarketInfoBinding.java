/*
 * Binds the views of the fragment_kline_market_info layout to typed fields, so callers reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * methods, which always finish in bind, or pass an already inflated root straight to bind. bind
 * resolves nineteen required children by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Only when all nineteen are present does it build
 * the instance. Every field is final and set once in the private constructor, so a binding never
 * changes which views it refers to.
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

public final class FragmentKlineMarketInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given root to LinearLayout,
   * so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The MA fields come in pairs, a LinearLayout and a TextView for each of 5, 10, 20 and 60, plus
   * one further LinearLayout with no TextView. Each is resolved by its own id, so losing either
   * half of a pair makes bind fail.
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

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMaLl;

  /**
   * The four RadioButtons and rgKline are bound as separate fields, and bind requires every one of
   * them, so removing any of these ids from the layout makes bind throw rather than return a
   * partial binding.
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
   * tvMinuteLine is a TextView distinct from the RadioButton rbMinuteLine, and both ids are
   * required.
   */
  @NonNull
  public final TextView tvMinuteLine;

  private FragmentKlineMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa10Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa10Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa20Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa20Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa5Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa5Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa60Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa60Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMaLl,
      @NonNull RadioButton rbDayLine, @NonNull RadioButton rbMinuteLine,
      @NonNull RadioButton rbMonthLine, @NonNull RadioButton rbWeekLine,
      @NonNull RadioGroup rgKline, @NonNull TextView tvComplexChip,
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

  /**
   * Returns the same LinearLayout that was handed to bind, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_kline_market_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view of this layout, whether or not this class inflated it.
   */
  @NonNull
  public static FragmentKlineMarketInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one leaves the block with its id set.
    int id;
    // Each lookup assigns id before searching, so on break id names the view that was absent and
    // later ids are never checked. ViewBindings.findChildViewById searches beneath rootView.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // rb_day_line and rg_kline are absent, id stops at rb_day_line and only that one appears in
      // the message.
      id = R.id.fl_container;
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

      // Reached only when all nineteen lookups succeeded. This cast is the step that requires the
      // layout root to be a LinearLayout.
      return new FragmentKlineMarketInfoBinding((LinearLayout) rootView, flContainer,
          fragmentChartHorizontalChartLayoutMa10Ll, fragmentChartHorizontalChartLayoutMa10Tv,
          fragmentChartHorizontalChartLayoutMa20Ll, fragmentChartHorizontalChartLayoutMa20Tv,
          fragmentChartHorizontalChartLayoutMa5Ll, fragmentChartHorizontalChartLayoutMa5Tv,
          fragmentChartHorizontalChartLayoutMa60Ll, fragmentChartHorizontalChartLayoutMa60Tv,
          fragmentChartHorizontalChartLayoutMaLl, rbDayLine, rbMinuteLine, rbMonthLine, rbWeekLine,
          rgKline, tvComplexChip, tvComplexRight, tvCostPrice, tvMinuteLine);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // one ending in id/rg_kline when that lookup failed. It throws Resources.NotFoundException if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so code handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
