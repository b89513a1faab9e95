/*
 * Binds the fragment_kline_market_info resource to an immutable holder of nineteen child views
 * plus the root LinearLayout. inflate creates the tree and passes its root to bind. bind resolves
 * each child in a fixed sequence and stops at the first id it cannot find. Only when all nineteen
 * lookups succeed does it call the private constructor, whose parameter order must match the
 * argument list in bind. A caller therefore gets either a fully populated holder or a
 * NullPointerException naming exactly one missing id.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class FragmentKlineMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first in bind, so its absence is reported before any other missing view.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * The ma5, ma10, ma20 and ma60 entries come in LinearLayout and TextView pairs; bind checks each
   * LinearLayout just before its TextView.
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
   * Looked up after all four pairs; if it is missing but an earlier pair member is also missing,
   * the earlier id is the one reported.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMaLl;

  /**
   * The four RadioButtons and rgKline are separate fields found by their own ids, so code can use
   * them without walking the group's children.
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

  /**
   * Together with the other TextViews below, these are the last lookups, so they are reported only
   * when every earlier view is present.
   */
  @NonNull
  public final TextView tvComplexChip;

  @NonNull
  public final TextView tvComplexRight;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvMinuteLine;

  /**
   * Parameters follow field order, not lookup order; the call in bind lists arguments in this same
   * order, and swapping two views of the same type would compile but bind them to the wrong
   * fields.
   */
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
  public static FragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_kline_market_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineMarketInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id.
    int id;
    // Each check sets id before breaking, so id is assigned on every path that reaches the throw.
    missingId: {
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root.
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        id = R.id.fl_container;
        break missingId;
      }

      LinearLayout fragmentChartHorizontalChartLayoutMa10Ll = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_ll);
      if (fragmentChartHorizontalChartLayoutMa10Ll == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma10_ll;
        break missingId;
      }

      TextView fragmentChartHorizontalChartLayoutMa10Tv = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma10_tv);
      if (fragmentChartHorizontalChartLayoutMa10Tv == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma10_tv;
        break missingId;
      }

      LinearLayout fragmentChartHorizontalChartLayoutMa20Ll = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_ll);
      if (fragmentChartHorizontalChartLayoutMa20Ll == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma20_ll;
        break missingId;
      }

      TextView fragmentChartHorizontalChartLayoutMa20Tv = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma20_tv);
      if (fragmentChartHorizontalChartLayoutMa20Tv == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma20_tv;
        break missingId;
      }

      LinearLayout fragmentChartHorizontalChartLayoutMa5Ll = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_ll);
      if (fragmentChartHorizontalChartLayoutMa5Ll == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma5_ll;
        break missingId;
      }

      TextView fragmentChartHorizontalChartLayoutMa5Tv = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma5_tv);
      if (fragmentChartHorizontalChartLayoutMa5Tv == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma5_tv;
        break missingId;
      }

      LinearLayout fragmentChartHorizontalChartLayoutMa60Ll = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_ll);
      if (fragmentChartHorizontalChartLayoutMa60Ll == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma60_ll;
        break missingId;
      }

      TextView fragmentChartHorizontalChartLayoutMa60Tv = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma60_tv);
      if (fragmentChartHorizontalChartLayoutMa60Tv == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma60_tv;
        break missingId;
      }

      LinearLayout fragmentChartHorizontalChartLayoutMaLl = rootView.findViewById(R.id.fragment_chart_horizontal_chart_layout_ma_ll);
      if (fragmentChartHorizontalChartLayoutMaLl == null) {
        id = R.id.fragment_chart_horizontal_chart_layout_ma_ll;
        break missingId;
      }

      // From here the checks cover the line-selection controls; a missing one stops bind before
      // the TextViews are looked up.
      RadioButton rbDayLine = rootView.findViewById(R.id.rb_day_line);
      if (rbDayLine == null) {
        id = R.id.rb_day_line;
        break missingId;
      }

      RadioButton rbMinuteLine = rootView.findViewById(R.id.rb_minute_line);
      if (rbMinuteLine == null) {
        id = R.id.rb_minute_line;
        break missingId;
      }

      RadioButton rbMonthLine = rootView.findViewById(R.id.rb_month_line);
      if (rbMonthLine == null) {
        id = R.id.rb_month_line;
        break missingId;
      }

      RadioButton rbWeekLine = rootView.findViewById(R.id.rb_week_line);
      if (rbWeekLine == null) {
        id = R.id.rb_week_line;
        break missingId;
      }

      // The group is checked after its RadioButton siblings, so a layout missing both reports
      // rb_day_line or a later button first.
      RadioGroup rgKline = rootView.findViewById(R.id.rg_kline);
      if (rgKline == null) {
        id = R.id.rg_kline;
        break missingId;
      }

      TextView tvComplexChip = rootView.findViewById(R.id.tv_complex_chip);
      if (tvComplexChip == null) {
        id = R.id.tv_complex_chip;
        break missingId;
      }

      TextView tvComplexRight = rootView.findViewById(R.id.tv_complex_right);
      if (tvComplexRight == null) {
        id = R.id.tv_complex_right;
        break missingId;
      }

      TextView tvCostPrice = rootView.findViewById(R.id.tv_cost_price);
      if (tvCostPrice == null) {
        id = R.id.tv_cost_price;
        break missingId;
      }

      // Last lookup; once it passes, every constructor argument is non-null.
      TextView tvMinuteLine = rootView.findViewById(R.id.tv_minute_line);
      if (tvMinuteLine == null) {
        id = R.id.tv_minute_line;
        break missingId;
      }

      // Reached only if no break ran; the root is cast to LinearLayout, so a different root type
      // throws ClassCastException.
      return new FragmentKlineMarketInfoBinding((LinearLayout) rootView, flContainer,
          fragmentChartHorizontalChartLayoutMa10Ll, fragmentChartHorizontalChartLayoutMa10Tv,
          fragmentChartHorizontalChartLayoutMa20Ll, fragmentChartHorizontalChartLayoutMa20Tv,
          fragmentChartHorizontalChartLayoutMa5Ll, fragmentChartHorizontalChartLayoutMa5Tv,
          fragmentChartHorizontalChartLayoutMa60Ll, fragmentChartHorizontalChartLayoutMa60Tv,
          fragmentChartHorizontalChartLayoutMaLl, rbDayLine, rbMinuteLine, rbMonthLine, rbWeekLine,
          rgKline, tvComplexChip, tvComplexRight, tvCostPrice, tvMinuteLine);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
