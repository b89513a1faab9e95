/*
 * Looks up the child views of the fragment_chart_horizontal_layout resource once and keeps typed
 * references to them, so callers reach each view through a field instead of repeated findViewById
 * calls. Control enters through one of the two inflate methods, which build a new view tree, or
 * through bind when a tree already exists. Both paths end in bind, which finds each id in a fixed
 * order and passes all found views to the private constructor. The resulting object never changes:
 * the root and every public field are final and set once. If a required id is absent, bind throws
 * a NullPointerException naming the first missing id instead of returning a partly filled object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot. One instance belongs to exactly one bound tree and holds no state other than these view
 * references.
 */
public final class FragmentChartHorizontalLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree, stored as a LinearLayout because bind casts the view it receives
   * to that class before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentChartHorizontalAfterRehabilitation;

  /**
   * The id behind this field is fragment_chart_horizontal_BOLL, and its upper-case part is kept
   * exactly as written in the field name. The same pattern applies to DMI, KDJ, MACD, OBV, RSI,
   * VOLUM and WR below.
   */
  @NonNull
  public final TextView fragmentChartHorizontalBOLL;

  @NonNull
  public final TextView fragmentChartHorizontalBeforeRehabilitation;

  /**
   * The fields named fragmentChartHorizontalCandle followed by a suffix ending in Tv are
   * TextViews. They are separate references from fragmentChartHorizontalCandleLl, so text can be
   * written into them without going through that container.
   */
  @NonNull
  public final TextView fragmentChartHorizontalCandleClosePriceTv;

  /**
   * Declared as LinearLayout. bind assigns the found view to this type, so a view of another class
   * under fragment_chart_horizontal_candle_ll fails with ClassCastException during lookup rather
   * than later.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalCandleLl;

  @NonNull
  public final TextView fragmentChartHorizontalCandleLowPriceTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleMaxPriceTv;

  /**
   * Named Olume as it stands in the id fragment_chart_horizontal_candle_olume_tv. Renaming only
   * the field, without changing the lookup in bind, would leave them out of step.
   */
  @NonNull
  public final TextView fragmentChartHorizontalCandleOlumeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleOpenTv;

  /**
   * Bound from fragment_chart_horizontal_candle_ph_olume_tv. Like each TextView field, it holds a
   * reference only and starts with whatever text the layout gives it.
   */
  @NonNull
  public final TextView fragmentChartHorizontalCandlePhOlumeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleTimeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleUpDownTv;

  /**
   * fragmentChartHorizontalChartLayoutLoading and fragmentChartHorizontalChartLayoutLoadingError
   * are two independent LinearLayout references. The binding sets no visibility on either, so any
   * switching between them is done by the code that holds this object.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutLoadingError;

  /**
   * Each Ma*Ll container and its matching Ma*Tv text are bound as separate fields, whatever their
   * nesting in the layout. This lets code hide a container or set its text independently.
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
   * fragmentChartHorizontalChartLayoutMaLl is bound in addition to the four numbered Ma*Ll
   * containers, giving a fifth LinearLayout reference with the MaLl ending.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutMaLl;

  /**
   * Typed ProgressBar, so bind needs a ProgressBar or a subclass under
   * fragment_chart_horizontal_chart_layout_progressbar.
   */
  @NonNull
  public final ProgressBar fragmentChartHorizontalChartLayoutProgressbar;

  /**
   * Typed as the app's SimpleChartView from the quotationchartviews package. The view under
   * fragment_chart_horizontal_chartview must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SimpleChartView fragmentChartHorizontalChartview;

  @NonNull
  public final TextView fragmentChartHorizontalDMI;

  /**
   * Typed LoadingMoreListView, while the Lv2 and Lv3 fields below are typed MyView. The three
   * fields therefore cannot be swapped even though their names differ only by a digit.
   */
  @NonNull
  public final LoadingMoreListView fragmentChartHorizontalDetailsLv;

  /**
   * Typed MyView. A view of any other class under fragment_chart_horizontal_details_lv2 makes bind
   * throw ClassCastException instead of returning.
   */
  @NonNull
  public final MyView fragmentChartHorizontalDetailsLv2;

  @NonNull
  public final MyView fragmentChartHorizontalDetailsLv3;

  @NonNull
  public final RadioButton fragmentChartHorizontalDetailsRb;

  /**
   * Declared as plain View, so any view class under
   * fragment_chart_horizontal_handicap_details_line is accepted. The same holds for
   * fragmentChartHorizontalRadioLine and line.
   */
  @NonNull
  public final View fragmentChartHorizontalHandicapDetailsLine;

  @NonNull
  public final LinearLayout fragmentChartHorizontalHandicapDetailsLl;

  /**
   * The Ll2 field is a second LinearLayout bound from its own id,
   * fragment_chart_horizontal_handicap_details_ll2. It is not derived from
   * fragmentChartHorizontalHandicapDetailsLl.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalHandicapDetailsLl2;

  /**
   * The RadioGroup and the RadioButtons are kept as separate fields. Which button is checked is
   * read from the views at run time, not stored in this object.
   */
  @NonNull
  public final RadioGroup fragmentChartHorizontalHandicapDetailsRg;

  /**
   * fragmentChartHorizontalHandicapLv and fragmentChartHorizontalHandicapLv2 are both typed MyView
   * and are found by different ids.
   */
  @NonNull
  public final MyView fragmentChartHorizontalHandicapLv;

  @NonNull
  public final MyView fragmentChartHorizontalHandicapLv2;

  @NonNull
  public final RadioButton fragmentChartHorizontalHandicapRb;

  @NonNull
  public final TextView fragmentChartHorizontalKDJ;

  @NonNull
  public final TextView fragmentChartHorizontalMACD;

  /**
   * Bound from fragment_chart_horizontal_no_rehabilitation. Together with AfterRehabilitation and
   * BeforeRehabilitation, it is one of three TextViews that share the Rehabilitation ending.
   */
  @NonNull
  public final TextView fragmentChartHorizontalNoRehabilitation;

  @NonNull
  public final TextView fragmentChartHorizontalOBV;

  @NonNull
  public final LinearLayout fragmentChartHorizontalPhAmountLl;

  @NonNull
  public final TextView fragmentChartHorizontalRSI;

  /**
   * One of seven RadioButton fields sharing the fragmentChartHorizontalRadio prefix; the others
   * are Fenshi, FiveFenshi, Minthk, Monthk, Pankou and Weekk. fragmentChartHorizontalRadioLine
   * shares the prefix but is a plain View.
   */
  @NonNull
  public final RadioButton fragmentChartHorizontalRadioDayk;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioFenshi;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioFiveFenshi;

  @NonNull
  public final View fragmentChartHorizontalRadioLine;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioMinthk;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioMonthk;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioPankou;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioWeekk;

  /**
   * fragmentChartHorizontalRadiogroup is a different RadioGroup from
   * fragmentChartHorizontalHandicapDetailsRg. Each is found by its own id.
   */
  @NonNull
  public final RadioGroup fragmentChartHorizontalRadiogroup;

  /**
   * A LinearLayout container bound separately from the three Rehabilitation TextViews, whatever
   * their nesting in the layout.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalRehabilitationContainer;

  @NonNull
  public final LinearLayout fragmentChartHorizontalSelectLl;

  /**
   * The fields named fragmentChartHorizontalTime followed by a suffix ending in Tv are TextViews,
   * bound separately from the fragmentChartHorizontalTimeLl container.
   */
  @NonNull
  public final TextView fragmentChartHorizontalTimeAveragePriceTv;

  @NonNull
  public final LinearLayout fragmentChartHorizontalTimeLl;

  @NonNull
  public final TextView fragmentChartHorizontalTimePriceTv;

  @NonNull
  public final TextView fragmentChartHorizontalTimeTv;

  @NonNull
  public final TextView fragmentChartHorizontalTimeUpDownTv;

  @NonNull
  public final TextView fragmentChartHorizontalTimeVolumeTv;

  /**
   * Bound from fragment_chart_horizontal_VOLUM, keeping the upper-case spelling of the id.
   */
  @NonNull
  public final TextView fragmentChartHorizontalVOLUM;

  @NonNull
  public final TextView fragmentChartHorizontalWR;

  /**
   * Bound from R.id.line, an id without the fragment_chart_horizontal prefix. It is still found
   * the same way, by searching below the root passed to bind.
   */
  @NonNull
  public final View line;

  /**
   * Typed as CommonTabLayout from the com.flyco.tablayout library, so the view under tab_layout
   * must be that class or a subclass.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * tabLayoutContainer is a LinearLayout bound from tab_layout_container, separate from the
   * tabLayout it is named after.
   */
  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final TextView tabMinTv;

  /**
   * tvHorizontalCostLine and tvHorizontalCostPrice come from tv_horizontal_cost_line and
   * tv_horizontal_cost_price. These are the last two ids bind looks up, so one of them is named in
   * the error only when every earlier id was found.
   */
  @NonNull
  public final TextView tvHorizontalCostLine;

  @NonNull
  public final TextView tvHorizontalCostPrice;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure every argument
   * is non-null. The constructor checks nothing and only stores references. Its parameters follow
   * the field declaration order, so arguments must be passed in that exact sequence.
   */
  private FragmentChartHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentChartHorizontalAfterRehabilitation,
      @NonNull TextView fragmentChartHorizontalBOLL,
      @NonNull TextView fragmentChartHorizontalBeforeRehabilitation,
      @NonNull TextView fragmentChartHorizontalCandleClosePriceTv,
      @NonNull LinearLayout fragmentChartHorizontalCandleLl,
      @NonNull TextView fragmentChartHorizontalCandleLowPriceTv,
      @NonNull TextView fragmentChartHorizontalCandleMaxPriceTv,
      @NonNull TextView fragmentChartHorizontalCandleOlumeTv,
      @NonNull TextView fragmentChartHorizontalCandleOpenTv,
      @NonNull TextView fragmentChartHorizontalCandlePhOlumeTv,
      @NonNull TextView fragmentChartHorizontalCandleTimeTv,
      @NonNull TextView fragmentChartHorizontalCandleUpDownTv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutLoading,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutLoadingError,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa10Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa10Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa20Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa20Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa5Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa5Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMa60Ll,
      @NonNull TextView fragmentChartHorizontalChartLayoutMa60Tv,
      @NonNull LinearLayout fragmentChartHorizontalChartLayoutMaLl,
      @NonNull ProgressBar fragmentChartHorizontalChartLayoutProgressbar,
      @NonNull SimpleChartView fragmentChartHorizontalChartview,
      @NonNull TextView fragmentChartHorizontalDMI,
      @NonNull LoadingMoreListView fragmentChartHorizontalDetailsLv,
      @NonNull MyView fragmentChartHorizontalDetailsLv2,
      @NonNull MyView fragmentChartHorizontalDetailsLv3,
      @NonNull RadioButton fragmentChartHorizontalDetailsRb,
      @NonNull View fragmentChartHorizontalHandicapDetailsLine,
      @NonNull LinearLayout fragmentChartHorizontalHandicapDetailsLl,
      @NonNull LinearLayout fragmentChartHorizontalHandicapDetailsLl2,
      @NonNull RadioGroup fragmentChartHorizontalHandicapDetailsRg,
      @NonNull MyView fragmentChartHorizontalHandicapLv,
      @NonNull MyView fragmentChartHorizontalHandicapLv2,
      @NonNull RadioButton fragmentChartHorizontalHandicapRb,
      @NonNull TextView fragmentChartHorizontalKDJ, @NonNull TextView fragmentChartHorizontalMACD,
      @NonNull TextView fragmentChartHorizontalNoRehabilitation,
      @NonNull TextView fragmentChartHorizontalOBV,
      @NonNull LinearLayout fragmentChartHorizontalPhAmountLl,
      @NonNull TextView fragmentChartHorizontalRSI,
      @NonNull RadioButton fragmentChartHorizontalRadioDayk,
      @NonNull RadioButton fragmentChartHorizontalRadioFenshi,
      @NonNull RadioButton fragmentChartHorizontalRadioFiveFenshi,
      @NonNull View fragmentChartHorizontalRadioLine,
      @NonNull RadioButton fragmentChartHorizontalRadioMinthk,
      @NonNull RadioButton fragmentChartHorizontalRadioMonthk,
      @NonNull RadioButton fragmentChartHorizontalRadioPankou,
      @NonNull RadioButton fragmentChartHorizontalRadioWeekk,
      @NonNull RadioGroup fragmentChartHorizontalRadiogroup,
      @NonNull LinearLayout fragmentChartHorizontalRehabilitationContainer,
      @NonNull LinearLayout fragmentChartHorizontalSelectLl,
      @NonNull TextView fragmentChartHorizontalTimeAveragePriceTv,
      @NonNull LinearLayout fragmentChartHorizontalTimeLl,
      @NonNull TextView fragmentChartHorizontalTimePriceTv,
      @NonNull TextView fragmentChartHorizontalTimeTv,
      @NonNull TextView fragmentChartHorizontalTimeUpDownTv,
      @NonNull TextView fragmentChartHorizontalTimeVolumeTv,
      @NonNull TextView fragmentChartHorizontalVOLUM, @NonNull TextView fragmentChartHorizontalWR,
      @NonNull View line, @NonNull CommonTabLayout tabLayout,
      @NonNull LinearLayout tabLayoutContainer, @NonNull TextView tabMinTv,
      @NonNull TextView tvHorizontalCostLine, @NonNull TextView tvHorizontalCostPrice) {
    // Every field is final, so each must be assigned exactly once here. Leaving one out, or
    // assigning it twice, stops the class from compiling.
    this.rootView = rootView;
    this.fragmentChartHorizontalAfterRehabilitation = fragmentChartHorizontalAfterRehabilitation;
    this.fragmentChartHorizontalBOLL = fragmentChartHorizontalBOLL;
    this.fragmentChartHorizontalBeforeRehabilitation = fragmentChartHorizontalBeforeRehabilitation;
    this.fragmentChartHorizontalCandleClosePriceTv = fragmentChartHorizontalCandleClosePriceTv;
    this.fragmentChartHorizontalCandleLl = fragmentChartHorizontalCandleLl;
    this.fragmentChartHorizontalCandleLowPriceTv = fragmentChartHorizontalCandleLowPriceTv;
    this.fragmentChartHorizontalCandleMaxPriceTv = fragmentChartHorizontalCandleMaxPriceTv;
    this.fragmentChartHorizontalCandleOlumeTv = fragmentChartHorizontalCandleOlumeTv;
    this.fragmentChartHorizontalCandleOpenTv = fragmentChartHorizontalCandleOpenTv;
    this.fragmentChartHorizontalCandlePhOlumeTv = fragmentChartHorizontalCandlePhOlumeTv;
    this.fragmentChartHorizontalCandleTimeTv = fragmentChartHorizontalCandleTimeTv;
    this.fragmentChartHorizontalCandleUpDownTv = fragmentChartHorizontalCandleUpDownTv;
    this.fragmentChartHorizontalChartLayoutLoading = fragmentChartHorizontalChartLayoutLoading;
    this.fragmentChartHorizontalChartLayoutLoadingError = fragmentChartHorizontalChartLayoutLoadingError;
    this.fragmentChartHorizontalChartLayoutMa10Ll = fragmentChartHorizontalChartLayoutMa10Ll;
    this.fragmentChartHorizontalChartLayoutMa10Tv = fragmentChartHorizontalChartLayoutMa10Tv;
    this.fragmentChartHorizontalChartLayoutMa20Ll = fragmentChartHorizontalChartLayoutMa20Ll;
    this.fragmentChartHorizontalChartLayoutMa20Tv = fragmentChartHorizontalChartLayoutMa20Tv;
    this.fragmentChartHorizontalChartLayoutMa5Ll = fragmentChartHorizontalChartLayoutMa5Ll;
    this.fragmentChartHorizontalChartLayoutMa5Tv = fragmentChartHorizontalChartLayoutMa5Tv;
    this.fragmentChartHorizontalChartLayoutMa60Ll = fragmentChartHorizontalChartLayoutMa60Ll;
    this.fragmentChartHorizontalChartLayoutMa60Tv = fragmentChartHorizontalChartLayoutMa60Tv;
    this.fragmentChartHorizontalChartLayoutMaLl = fragmentChartHorizontalChartLayoutMaLl;
    this.fragmentChartHorizontalChartLayoutProgressbar = fragmentChartHorizontalChartLayoutProgressbar;
    this.fragmentChartHorizontalChartview = fragmentChartHorizontalChartview;
    this.fragmentChartHorizontalDMI = fragmentChartHorizontalDMI;
    this.fragmentChartHorizontalDetailsLv = fragmentChartHorizontalDetailsLv;
    this.fragmentChartHorizontalDetailsLv2 = fragmentChartHorizontalDetailsLv2;
    this.fragmentChartHorizontalDetailsLv3 = fragmentChartHorizontalDetailsLv3;
    this.fragmentChartHorizontalDetailsRb = fragmentChartHorizontalDetailsRb;
    this.fragmentChartHorizontalHandicapDetailsLine = fragmentChartHorizontalHandicapDetailsLine;
    this.fragmentChartHorizontalHandicapDetailsLl = fragmentChartHorizontalHandicapDetailsLl;
    this.fragmentChartHorizontalHandicapDetailsLl2 = fragmentChartHorizontalHandicapDetailsLl2;
    this.fragmentChartHorizontalHandicapDetailsRg = fragmentChartHorizontalHandicapDetailsRg;
    this.fragmentChartHorizontalHandicapLv = fragmentChartHorizontalHandicapLv;
    this.fragmentChartHorizontalHandicapLv2 = fragmentChartHorizontalHandicapLv2;
    this.fragmentChartHorizontalHandicapRb = fragmentChartHorizontalHandicapRb;
    this.fragmentChartHorizontalKDJ = fragmentChartHorizontalKDJ;
    this.fragmentChartHorizontalMACD = fragmentChartHorizontalMACD;
    this.fragmentChartHorizontalNoRehabilitation = fragmentChartHorizontalNoRehabilitation;
    this.fragmentChartHorizontalOBV = fragmentChartHorizontalOBV;
    this.fragmentChartHorizontalPhAmountLl = fragmentChartHorizontalPhAmountLl;
    this.fragmentChartHorizontalRSI = fragmentChartHorizontalRSI;
    this.fragmentChartHorizontalRadioDayk = fragmentChartHorizontalRadioDayk;
    this.fragmentChartHorizontalRadioFenshi = fragmentChartHorizontalRadioFenshi;
    this.fragmentChartHorizontalRadioFiveFenshi = fragmentChartHorizontalRadioFiveFenshi;
    this.fragmentChartHorizontalRadioLine = fragmentChartHorizontalRadioLine;
    this.fragmentChartHorizontalRadioMinthk = fragmentChartHorizontalRadioMinthk;
    this.fragmentChartHorizontalRadioMonthk = fragmentChartHorizontalRadioMonthk;
    this.fragmentChartHorizontalRadioPankou = fragmentChartHorizontalRadioPankou;
    this.fragmentChartHorizontalRadioWeekk = fragmentChartHorizontalRadioWeekk;
    this.fragmentChartHorizontalRadiogroup = fragmentChartHorizontalRadiogroup;
    this.fragmentChartHorizontalRehabilitationContainer = fragmentChartHorizontalRehabilitationContainer;
    this.fragmentChartHorizontalSelectLl = fragmentChartHorizontalSelectLl;
    this.fragmentChartHorizontalTimeAveragePriceTv = fragmentChartHorizontalTimeAveragePriceTv;
    this.fragmentChartHorizontalTimeLl = fragmentChartHorizontalTimeLl;
    this.fragmentChartHorizontalTimePriceTv = fragmentChartHorizontalTimePriceTv;
    this.fragmentChartHorizontalTimeTv = fragmentChartHorizontalTimeTv;
    this.fragmentChartHorizontalTimeUpDownTv = fragmentChartHorizontalTimeUpDownTv;
    this.fragmentChartHorizontalTimeVolumeTv = fragmentChartHorizontalTimeVolumeTv;
    this.fragmentChartHorizontalVOLUM = fragmentChartHorizontalVOLUM;
    this.fragmentChartHorizontalWR = fragmentChartHorizontalWR;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tabMinTv = tabMinTv;
    this.tvHorizontalCostLine = tvHorizontalCostLine;
    this.tvHorizontalCostPrice = tvHorizontalCostPrice;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant LinearLayout return type, so callers that hold
   * this concrete class need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view instance that bind received, not a copy.
    return rootView;
  }

  /**
   * Inflates without a parent. No layout params come from a parent and nothing is attached, so the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentChartHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null check on parent below is
    // never needed on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree from fragment_chart_horizontal_layout on every call, then binds it.
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentChartHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // LayoutInflater build the root's layout params from that parent, so width and height
    // attributes on the root take effect.
    View root = inflater.inflate(R.layout.fragment_chart_horizontal_layout, parent, false);
    // With attachToParent true, the root becomes the last child of parent and uses the params
    // created above. With false, the tree stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Binds a tree that already exists. rootView must be a LinearLayout and must contain every
   * listed id below it; otherwise this throws instead of returning.
   */
  @NonNull
  public static FragmentChartHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the error message needs.
    int id;
    // A labeled block used as the single failure exit. Any null lookup breaks out to the throw,
    // while the success path returns from inside and never reaches the code after the block.
    missingId: {
      // Each step stores the id first, then looks it up, then checks for null. If the assignment
      // came after the lookup, a failure would report the previous id instead.
      id = R.id.fragment_chart_horizontal_after_rehabilitation;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // rootView's own id is never matched. The result type is inferred from the declared
      // variable, so a view of the wrong class raises ClassCastException here rather than
      // returning null.
      TextView fragmentChartHorizontalAfterRehabilitation = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, and a break ends the search at once. If both
      // after_rehabilitation and BOLL are absent, only after_rehabilitation is named in the error.
      if (fragmentChartHorizontalAfterRehabilitation == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_BOLL;
      TextView fragmentChartHorizontalBOLL = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalBOLL == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_before_rehabilitation;
      TextView fragmentChartHorizontalBeforeRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalBeforeRehabilitation == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_close_price_tv;
      TextView fragmentChartHorizontalCandleClosePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleClosePriceTv == null) {
        break missingId;
      }

      // The first container lookup. The target variable is a LinearLayout, so both a missing view
      // and a view of another class stop bind here.
      id = R.id.fragment_chart_horizontal_candle_ll;
      LinearLayout fragmentChartHorizontalCandleLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleLl == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_low_price_tv;
      TextView fragmentChartHorizontalCandleLowPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleLowPriceTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_max_price_tv;
      TextView fragmentChartHorizontalCandleMaxPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleMaxPriceTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_olume_tv;
      TextView fragmentChartHorizontalCandleOlumeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleOlumeTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_open_tv;
      TextView fragmentChartHorizontalCandleOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleOpenTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_ph_olume_tv;
      TextView fragmentChartHorizontalCandlePhOlumeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandlePhOlumeTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_time_tv;
      TextView fragmentChartHorizontalCandleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleTimeTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_candle_up_down_tv;
      TextView fragmentChartHorizontalCandleUpDownTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalCandleUpDownTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_loading;
      LinearLayout fragmentChartHorizontalChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_chart_layout_loading_error;
      LinearLayout fragmentChartHorizontalChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutLoadingError == null) {
        break missingId;
      }

      // The Ma containers and texts are looked up in the order ma10, ma20, ma5, ma60, which
      // follows the field order rather than numeric order. That order decides which one is
      // reported when several are missing.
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

      id = R.id.fragment_chart_horizontal_chart_layout_progressbar;
      ProgressBar fragmentChartHorizontalChartLayoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartLayoutProgressbar == null) {
        break missingId;
      }

      // Needs a SimpleChartView under this id. A plain View with the same id would throw during
      // assignment instead of reaching the null check.
      id = R.id.fragment_chart_horizontal_chartview;
      SimpleChartView fragmentChartHorizontalChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalChartview == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_DMI;
      TextView fragmentChartHorizontalDMI = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalDMI == null) {
        break missingId;
      }

      // The LoadingMoreListView is looked up before the two MyView ids that share its name prefix.
      id = R.id.fragment_chart_horizontal_details_lv;
      LoadingMoreListView fragmentChartHorizontalDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalDetailsLv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_details_lv2;
      MyView fragmentChartHorizontalDetailsLv2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalDetailsLv2 == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_details_lv3;
      MyView fragmentChartHorizontalDetailsLv3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalDetailsLv3 == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_details_rb;
      RadioButton fragmentChartHorizontalDetailsRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalDetailsRb == null) {
        break missingId;
      }

      // Assigned to a View variable, so no class check can fail here; only absence of the id stops
      // bind.
      id = R.id.fragment_chart_horizontal_handicap_details_line;
      View fragmentChartHorizontalHandicapDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapDetailsLine == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_details_ll;
      LinearLayout fragmentChartHorizontalHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_details_ll2;
      LinearLayout fragmentChartHorizontalHandicapDetailsLl2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapDetailsLl2 == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_details_rg;
      RadioGroup fragmentChartHorizontalHandicapDetailsRg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapDetailsRg == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_lv;
      MyView fragmentChartHorizontalHandicapLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapLv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_lv2;
      MyView fragmentChartHorizontalHandicapLv2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapLv2 == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_handicap_rb;
      RadioButton fragmentChartHorizontalHandicapRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalHandicapRb == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_KDJ;
      TextView fragmentChartHorizontalKDJ = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalKDJ == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_MACD;
      TextView fragmentChartHorizontalMACD = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalMACD == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_no_rehabilitation;
      TextView fragmentChartHorizontalNoRehabilitation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalNoRehabilitation == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_OBV;
      TextView fragmentChartHorizontalOBV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalOBV == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_ph_amount_ll;
      LinearLayout fragmentChartHorizontalPhAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalPhAmountLl == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_RSI;
      TextView fragmentChartHorizontalRSI = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRSI == null) {
        break missingId;
      }

      // The first of the RadioButton lookups in the fragmentChartHorizontalRadio group. Each is
      // checked on its own, so a missing one is reported by its full resource name.
      id = R.id.fragment_chart_horizontal_radio_dayk;
      RadioButton fragmentChartHorizontalRadioDayk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioDayk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_fenshi;
      RadioButton fragmentChartHorizontalRadioFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioFenshi == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_five_fenshi;
      RadioButton fragmentChartHorizontalRadioFiveFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioFiveFenshi == null) {
        break missingId;
      }

      // Declared as View, so the radio line accepts any view class. Only absence of the id can
      // stop bind at this step.
      id = R.id.fragment_chart_horizontal_radio_line;
      View fragmentChartHorizontalRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_minthk;
      RadioButton fragmentChartHorizontalRadioMinthk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioMinthk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_monthk;
      RadioButton fragmentChartHorizontalRadioMonthk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioMonthk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_pankou;
      RadioButton fragmentChartHorizontalRadioPankou = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioPankou == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_radio_weekk;
      RadioButton fragmentChartHorizontalRadioWeekk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadioWeekk == null) {
        break missingId;
      }

      // The RadioGroup is looked up after its buttons. Buttons found above do not prove the group
      // exists, so it is checked separately.
      id = R.id.fragment_chart_horizontal_radiogroup;
      RadioGroup fragmentChartHorizontalRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRadiogroup == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_rehabilitation_container;
      LinearLayout fragmentChartHorizontalRehabilitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRehabilitationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_select_ll;
      LinearLayout fragmentChartHorizontalSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalSelectLl == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_average_price_tv;
      TextView fragmentChartHorizontalTimeAveragePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimeAveragePriceTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_ll;
      LinearLayout fragmentChartHorizontalTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimeLl == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_price_tv;
      TextView fragmentChartHorizontalTimePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimePriceTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_tv;
      TextView fragmentChartHorizontalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimeTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_up_down_tv;
      TextView fragmentChartHorizontalTimeUpDownTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimeUpDownTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_time_volume_tv;
      TextView fragmentChartHorizontalTimeVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalTimeVolumeTv == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_VOLUM;
      TextView fragmentChartHorizontalVOLUM = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalVOLUM == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_WR;
      TextView fragmentChartHorizontalWR = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalWR == null) {
        break missingId;
      }

      // A short, unprefixed id. If more than one child subtree held a view with this id, the first
      // match found while walking rootView's children in order would be used.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Requires the library's CommonTabLayout class or a subclass under tab_layout for the
      // assignment to succeed.
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tab_min_tv;
      TextView tabMinTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMinTv == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_cost_line;
      TextView tvHorizontalCostLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalCostLine == null) {
        break missingId;
      }

      // The last lookup. Passing this null check means every required view was found, so the
      // return below always gets non-null arguments.
      id = R.id.tv_horizontal_cost_price;
      TextView tvHorizontalCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalCostPrice == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The cast to LinearLayout is the one check not
      // done by a lookup, and it throws ClassCastException if bind was given a root of another
      // class.
      return new FragmentChartHorizontalLayoutBinding((LinearLayout) rootView,
          fragmentChartHorizontalAfterRehabilitation, fragmentChartHorizontalBOLL,
          fragmentChartHorizontalBeforeRehabilitation, fragmentChartHorizontalCandleClosePriceTv,
          fragmentChartHorizontalCandleLl, fragmentChartHorizontalCandleLowPriceTv,
          fragmentChartHorizontalCandleMaxPriceTv, fragmentChartHorizontalCandleOlumeTv,
          fragmentChartHorizontalCandleOpenTv, fragmentChartHorizontalCandlePhOlumeTv,
          fragmentChartHorizontalCandleTimeTv, fragmentChartHorizontalCandleUpDownTv,
          fragmentChartHorizontalChartLayoutLoading, fragmentChartHorizontalChartLayoutLoadingError,
          fragmentChartHorizontalChartLayoutMa10Ll, fragmentChartHorizontalChartLayoutMa10Tv,
          fragmentChartHorizontalChartLayoutMa20Ll, fragmentChartHorizontalChartLayoutMa20Tv,
          fragmentChartHorizontalChartLayoutMa5Ll, fragmentChartHorizontalChartLayoutMa5Tv,
          fragmentChartHorizontalChartLayoutMa60Ll, fragmentChartHorizontalChartLayoutMa60Tv,
          fragmentChartHorizontalChartLayoutMaLl, fragmentChartHorizontalChartLayoutProgressbar,
          fragmentChartHorizontalChartview, fragmentChartHorizontalDMI,
          fragmentChartHorizontalDetailsLv, fragmentChartHorizontalDetailsLv2,
          fragmentChartHorizontalDetailsLv3, fragmentChartHorizontalDetailsRb,
          fragmentChartHorizontalHandicapDetailsLine, fragmentChartHorizontalHandicapDetailsLl,
          fragmentChartHorizontalHandicapDetailsLl2, fragmentChartHorizontalHandicapDetailsRg,
          fragmentChartHorizontalHandicapLv, fragmentChartHorizontalHandicapLv2,
          fragmentChartHorizontalHandicapRb, fragmentChartHorizontalKDJ,
          fragmentChartHorizontalMACD, fragmentChartHorizontalNoRehabilitation,
          fragmentChartHorizontalOBV, fragmentChartHorizontalPhAmountLl, fragmentChartHorizontalRSI,
          fragmentChartHorizontalRadioDayk, fragmentChartHorizontalRadioFenshi,
          fragmentChartHorizontalRadioFiveFenshi, fragmentChartHorizontalRadioLine,
          fragmentChartHorizontalRadioMinthk, fragmentChartHorizontalRadioMonthk,
          fragmentChartHorizontalRadioPankou, fragmentChartHorizontalRadioWeekk,
          fragmentChartHorizontalRadiogroup, fragmentChartHorizontalRehabilitationContainer,
          fragmentChartHorizontalSelectLl, fragmentChartHorizontalTimeAveragePriceTv,
          fragmentChartHorizontalTimeLl, fragmentChartHorizontalTimePriceTv,
          fragmentChartHorizontalTimeTv, fragmentChartHorizontalTimeUpDownTv,
          fragmentChartHorizontalTimeVolumeTv, fragmentChartHorizontalVOLUM,
          fragmentChartHorizontalWR, line, tabLayout, tabLayoutContainer, tabMinTv,
          tvHorizontalCostLine, tvHorizontalCostPrice);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable. The local reuses the label's name, which Java allows
    // because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with an unset field.
    // The message is the fixed prefix followed by the name, for example ending in id/tab_min_tv
    // when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
