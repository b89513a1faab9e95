/*
 * Holds typed references to the views of the fm_l2_fragment_chart_horizontal_layout layout, so
 * callers can reach them without repeated id lookups. The static inflate methods build a view tree
 * from that layout and hand its root to bind. bind looks up every required child by id, stops at
 * the first one it cannot find and throws with that id's resource name. Otherwise it passes all
 * found views to the private constructor. The resulting object only stores the references, and
 * getRoot returns the root, which must be a LinearLayout.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

/**
 * Every field is final and is assigned once in the private constructor, so bind is the only way to
 * get an instance, and each instance refers to exactly one view tree. The references never change
 * after construction, although the views they point to stay mutable. The object holds strong
 * references to those views, so it keeps them reachable for as long as the object itself is
 * reachable.
 */
public final class FmL2FragmentChartHorizontalLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it was given to
   * LinearLayout, so a root of any other class fails with ClassCastException, and only after all
   * child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is filled by bind from the child whose id it mirrors,
   * here fragment_chart_horizontal_after_rehabilitation. It is never null, because bind throws
   * before construction when any lookup comes back empty.
   */
  @NonNull
  public final TextView fragmentChartHorizontalAfterRehabilitation;

  @NonNull
  public final TextView fragmentChartHorizontalBOLL;

  @NonNull
  public final TextView fragmentChartHorizontalBeforeRehabilitation;

  @NonNull
  public final TextView fragmentChartHorizontalCandleClosePriceTv;

  /**
   * Declared as LinearLayout, so the element with id fragment_chart_horizontal_candle_ll must be a
   * LinearLayout or a subclass. A mismatched class surfaces as ClassCastException in bind at the
   * assignment, not as the missing-view exception.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalCandleLl;

  @NonNull
  public final TextView fragmentChartHorizontalCandleLowPriceTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleMaxPriceTv;

  /**
   * bind refers to R.id.fragment_chart_horizontal_candle_olume_tv directly. Renaming that id in
   * the layout without updating bind therefore stops compilation instead of failing at run time,
   * and the same holds for every id used here.
   */
  @NonNull
  public final TextView fragmentChartHorizontalCandleOlumeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleOpenTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandlePhOlumeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleTimeTv;

  @NonNull
  public final TextView fragmentChartHorizontalCandleUpDownTv;

  /**
   * The loading and loading-error containers are separate required lookups, so a layout that
   * leaves either one out cannot be bound by this class. Nothing here reads or changes their
   * visibility.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentChartHorizontalChartLayoutLoadingError;

  /**
   * Each Ma row pairs a LinearLayout and a TextView under separate ids. bind finds them
   * independently under the root, so this class does not require the TextView to sit inside its
   * LinearLayout.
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
   * Must be a ProgressBar or a subclass. This binding only stores the reference and never starts,
   * stops or hides it.
   */
  @NonNull
  public final ProgressBar fragmentChartHorizontalChartLayoutProgressbar;

  /**
   * Typed as SimpleChartView, so the element with id fragment_chart_horizontal_chartview must be
   * that class or a subclass. This binding only holds the reference and calls nothing on the
   * chart.
   */
  @NonNull
  public final SimpleChartView fragmentChartHorizontalChartview;

  @NonNull
  public final TextView fragmentChartHorizontalDMI;

  @NonNull
  public final TextView fragmentChartHorizontalKDJ;

  @NonNull
  public final TextView fragmentChartHorizontalMACD;

  @NonNull
  public final TextView fragmentChartHorizontalNoRehabilitation;

  @NonNull
  public final TextView fragmentChartHorizontalOBV;

  @NonNull
  public final LinearLayout fragmentChartHorizontalPhAmountLl;

  @NonNull
  public final TextView fragmentChartHorizontalRSI;

  /**
   * The RadioButton fields and the RadioGroup further down are each found by their own id. Nothing
   * here checks which buttons sit inside the group or which one is checked.
   */
  @NonNull
  public final RadioButton fragmentChartHorizontalRadioDayk;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioFenshi;

  @NonNull
  public final RadioButton fragmentChartHorizontalRadioFiveFenshi;

  /**
   * Typed as plain View, so any view class carrying id fragment_chart_horizontal_radio_line passes
   * the lookup. Only its absence can make bind fail.
   */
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
   * Must be a RadioGroup or a subclass. Because lookups are by id alone, the group may hold other
   * children besides the buttons bound above.
   */
  @NonNull
  public final RadioGroup fragmentChartHorizontalRadiogroup;

  @NonNull
  public final LinearLayout fragmentChartHorizontalRehabilitationContainer;

  @NonNull
  public final LinearLayout fragmentChartHorizontalSelectLl;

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

  @NonNull
  public final TextView fragmentChartHorizontalVOLUM;

  @NonNull
  public final TextView fragmentChartHorizontalWR;

  /**
   * This field and layoutL2 leave the fragment_chart_horizontal prefix. Their ids are
   * l2_fm_container and layout_l2, and layoutL2 must be a FrameLayout.
   */
  @NonNull
  public final LinearLayout l2FmContainer;

  @NonNull
  public final FrameLayout layoutL2;

  /**
   * Bound from the short id line as a plain View. Only one view is bound, the first match the
   * search under the root reaches, even if several descendants carry that id.
   */
  @NonNull
  public final View line;

  /**
   * The two cost TextViews are the last lookups in bind, so they are only checked once every
   * earlier id has been found.
   */
  @NonNull
  public final TextView tvHorizontalCostLine;

  @NonNull
  public final TextView tvHorizontalCostPrice;

  /**
   * Stores each argument exactly as given and makes no null checks of its own. Being private, it
   * can only be reached through bind, which has already rejected every missing view. Many
   * parameters share a type, so swapping two TextView arguments in bind's call would still compile
   * but would bind the wrong fields.
   */
  private FmL2FragmentChartHorizontalLayoutBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView fragmentChartHorizontalDMI, @NonNull TextView fragmentChartHorizontalKDJ,
      @NonNull TextView fragmentChartHorizontalMACD,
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
      @NonNull LinearLayout l2FmContainer, @NonNull FrameLayout layoutL2, @NonNull View line,
      @NonNull TextView tvHorizontalCostLine, @NonNull TextView tvHorizontalCostPrice) {
    // Each assignment writes a distinct final field, so the order of these lines has no effect.
    // Every field must still be assigned exactly once, or the class will not compile.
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
    this.l2FmContainer = l2FmContainer;
    this.layoutL2 = layoutL2;
    this.line = line;
    this.tvHorizontalCostLine = tvHorizontalCostLine;
    this.tvHorizontalCostPrice = tvHorizontalCostPrice;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout as a covariant override, so callers get
   * the root without casting. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false for attachToParent. With no parent, the
   * inflater does not turn the root's layout_ attributes into LayoutParams, and the root is left
   * detached for the caller to add to a hierarchy itself.
   */
  @NonNull
  public static FmL2FragmentChartHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FmL2FragmentChartHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the inflated root itself rather than
    // parent, which is the view bind needs. parent is still passed so that it can generate
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fm_l2_fragment_chart_horizontal_layout, parent, false);
    // Attaching happens after inflation and before bind. If bind then throws on a missing view,
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated tree. If a required id is absent from the layout, this throws
    // NullPointerException naming that id.
    return bind(root);
  }

  /**
   * Accepts any view tree, whether built by inflate above or inflated elsewhere, and checks it
   * against this class: every id must be present with a compatible class, and rootView itself must
   * be a LinearLayout. Lookups run in a fixed order, and only the first missing id is ever
   * reported.
   */
  @NonNull
  public static FmL2FragmentChartHorizontalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed check jump to the error path with break, while success
    // returns from inside the block. Control reaches the code after the block only when some
    // lookup returned null, and id still holds that lookup's id. For example, if the layout has
    // everything up to DMI but lacks fragment_chart_horizontal_KDJ, the DMI check passes and the
    // KDJ lookup returns null. The break then skips every later lookup and the constructor, and
    // the message names the KDJ id.
    missingId: {
      // Every step repeats the pattern that starts here: set id, search the tree under rootView,
      // break on null.
      id = R.id.fragment_chart_horizontal_after_rehabilitation;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // with this id but another class throws ClassCastException here instead of reaching the
      // missing-view path.
      TextView fragmentChartHorizontalAfterRehabilitation = ViewBindings.findChildViewById(rootView, id);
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

      // The first container lookup works the same way; the declared LinearLayout type is what the
      // cast at this assignment enforces.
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

      // The cast to SimpleChartView happens at this assignment, so a plain View or another widget
      // under this id throws ClassCastException rather than the missing-view exception.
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

      // Assigned to View, so no cast can fail for this lookup; only a null result is checked.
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

      // The group is found purely by id after its buttons. The order only decides which id gets
      // reported when several are absent at once.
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

      // From here on the ids drop the fragment_chart_horizontal prefix, but each goes through the
      // same set-id, search, break-on-null check.
      id = R.id.l2_fm_container;
      LinearLayout l2FmContainer = ViewBindings.findChildViewById(rootView, id);
      if (l2FmContainer == null) {
        break missingId;
      }

      id = R.id.layout_l2;
      FrameLayout layoutL2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutL2 == null) {
        break missingId;
      }

      // Looked up with the bare id line. Only presence and any view class are required.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_cost_line;
      TextView tvHorizontalCostLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalCostLine == null) {
        break missingId;
      }

      id = R.id.tv_horizontal_cost_price;
      TextView tvHorizontalCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalCostPrice == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. Casting rootView to LinearLayout is the last
      // check and throws ClassCastException if the root is another class. Arguments follow the
      // constructor's parameter order position by position, so adding a view means adding it in
      // the same place in the fields, the parameters and this call.
      return new FmL2FragmentChartHorizontalLayoutBinding((LinearLayout) rootView,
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
          fragmentChartHorizontalChartview, fragmentChartHorizontalDMI, fragmentChartHorizontalKDJ,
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
          fragmentChartHorizontalWR, l2FmContainer, layoutL2, line, tvHorizontalCostLine,
          tvHorizontalCostPrice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name. Callers of either inflate method or of
    // bind see this whenever the layout and this class disagree on a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
