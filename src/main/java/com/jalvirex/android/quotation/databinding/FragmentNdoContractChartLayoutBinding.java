/*
 * Maps the views of the fragment_ndo_contract_chart_layout resource onto typed final fields, so
 * callers reach each child without their own lookups. Both inflate overloads end in bind, and a
 * root inflated elsewhere can also be passed straight to bind. bind fetches all eighteen child ids
 * in a fixed order. It stops at the first absent one and throws a NullPointerException naming it,
 * so a binding exists only when every child was found. The root must be a LinearLayout, because
 * bind casts it to one before building the instance.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.ListCanScrollInScrollView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

/**
 * Holds one reference per required child plus the root. Every field is final and set once by the
 * private constructor, so a binding stays tied to the view tree it was built from.
 */
public final class FragmentNdoContractChartLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction: bind throws before building the binding if this id is missing, so
   * callers need no null check.
   */
  @NonNull
  public final LinearLayout fragmentNdoContractChartChartlayoutLoading;

  @NonNull
  public final LinearLayout fragmentNdoContractChartChartlayoutLoadingError;

  /**
   * Typed as SimpleChartView, so the view under this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SimpleChartView fragmentNdoContractChartChartview;

  /**
   * Uses the ListCanScrollInScrollView type, so the layout element under this id has to be of that
   * class.
   */
  @NonNull
  public final ListCanScrollInScrollView fragmentNdoContractChartDetailsLv;

  @NonNull
  public final RadioButton fragmentNdoContractChartDetailsRb;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View fragmentNdoContractChartHandicapDetailsLine;

  @NonNull
  public final LinearLayout fragmentNdoContractChartHandicapDetailsLl;

  @NonNull
  public final RadioGroup fragmentNdoContractChartHandicapDetailsRg;

  @NonNull
  public final ListView fragmentNdoContractChartHandicapLv;

  @NonNull
  public final RadioButton fragmentNdoContractChartHandicapRb;

  @NonNull
  public final ProgressBar fragmentNdoContractChartProgressbar;

  @NonNull
  public final RadioButton fragmentNdoContractChartRadioDayk;

  @NonNull
  public final RadioButton fragmentNdoContractChartRadioFenshi;

  @NonNull
  public final RadioButton fragmentNdoContractChartRadioFiveFenshi;

  @NonNull
  public final View fragmentNdoContractChartRadioLine;

  @NonNull
  public final RadioButton fragmentNdoContractChartRadioMonthk;

  @NonNull
  public final RadioButton fragmentNdoContractChartRadioWeekk;

  @NonNull
  public final RadioGroup fragmentNdoContractChartRadiogroup;

  /**
   * Private so that instances come only from bind, which passes views it has already checked to be
   * non-null.
   */
  private FragmentNdoContractChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNdoContractChartChartlayoutLoading,
      @NonNull LinearLayout fragmentNdoContractChartChartlayoutLoadingError,
      @NonNull SimpleChartView fragmentNdoContractChartChartview,
      @NonNull ListCanScrollInScrollView fragmentNdoContractChartDetailsLv,
      @NonNull RadioButton fragmentNdoContractChartDetailsRb,
      @NonNull View fragmentNdoContractChartHandicapDetailsLine,
      @NonNull LinearLayout fragmentNdoContractChartHandicapDetailsLl,
      @NonNull RadioGroup fragmentNdoContractChartHandicapDetailsRg,
      @NonNull ListView fragmentNdoContractChartHandicapLv,
      @NonNull RadioButton fragmentNdoContractChartHandicapRb,
      @NonNull ProgressBar fragmentNdoContractChartProgressbar,
      @NonNull RadioButton fragmentNdoContractChartRadioDayk,
      @NonNull RadioButton fragmentNdoContractChartRadioFenshi,
      @NonNull RadioButton fragmentNdoContractChartRadioFiveFenshi,
      @NonNull View fragmentNdoContractChartRadioLine,
      @NonNull RadioButton fragmentNdoContractChartRadioMonthk,
      @NonNull RadioButton fragmentNdoContractChartRadioWeekk,
      @NonNull RadioGroup fragmentNdoContractChartRadiogroup) {
    this.rootView = rootView;
    this.fragmentNdoContractChartChartlayoutLoading = fragmentNdoContractChartChartlayoutLoading;
    this.fragmentNdoContractChartChartlayoutLoadingError = fragmentNdoContractChartChartlayoutLoadingError;
    this.fragmentNdoContractChartChartview = fragmentNdoContractChartChartview;
    this.fragmentNdoContractChartDetailsLv = fragmentNdoContractChartDetailsLv;
    this.fragmentNdoContractChartDetailsRb = fragmentNdoContractChartDetailsRb;
    this.fragmentNdoContractChartHandicapDetailsLine = fragmentNdoContractChartHandicapDetailsLine;
    this.fragmentNdoContractChartHandicapDetailsLl = fragmentNdoContractChartHandicapDetailsLl;
    this.fragmentNdoContractChartHandicapDetailsRg = fragmentNdoContractChartHandicapDetailsRg;
    this.fragmentNdoContractChartHandicapLv = fragmentNdoContractChartHandicapLv;
    this.fragmentNdoContractChartHandicapRb = fragmentNdoContractChartHandicapRb;
    this.fragmentNdoContractChartProgressbar = fragmentNdoContractChartProgressbar;
    this.fragmentNdoContractChartRadioDayk = fragmentNdoContractChartRadioDayk;
    this.fragmentNdoContractChartRadioFenshi = fragmentNdoContractChartRadioFenshi;
    this.fragmentNdoContractChartRadioFiveFenshi = fragmentNdoContractChartRadioFiveFenshi;
    this.fragmentNdoContractChartRadioLine = fragmentNdoContractChartRadioLine;
    this.fragmentNdoContractChartRadioMonthk = fragmentNdoContractChartRadioMonthk;
    this.fragmentNdoContractChartRadioWeekk = fragmentNdoContractChartRadioWeekk;
    this.fragmentNdoContractChartRadiogroup = fragmentNdoContractChartRadiogroup;
  }

  /**
   * Returns the same LinearLayout on every call. The return type is narrower than the View
   * declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentNdoContractChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentNdoContractChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are resolved against it, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_ndo_contract_chart_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required child is missing, bind throws while
      // the view is already in parent.
      parent.addView(root);
    }
    // All child checks happen in bind, so a layout lacking a required id fails here.
    return bind(root);
  }

  /**
   * Returns a binding only if every lookup under rootView succeeds. The first missing id in lookup
   * order is the one reported. For example, if only the progress bar and the radio group are
   * absent, the progress bar is fetched first, so the exception names
   * fragment_ndo_contract_chart_progressbar and the radio group is never checked.
   */
  @NonNull
  public static FragmentNdoContractChartLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break skips the return at the end of this block, so control reaching the statements
    // after the block means some lookup came back null.
    missingId: {
      id = R.id.fragment_ndo_contract_chart_chartlayout_loading;
      // findChildViewById is generic, so the cast happens on assignment. A view of another class
      // under this id throws a ClassCastException instead of producing null.
      LinearLayout fragmentNdoContractChartChartlayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartChartlayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_chartlayout_loading_error;
      LinearLayout fragmentNdoContractChartChartlayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartChartlayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_chartview;
      SimpleChartView fragmentNdoContractChartChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartChartview == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_details_lv;
      ListCanScrollInScrollView fragmentNdoContractChartDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartDetailsLv == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_details_rb;
      RadioButton fragmentNdoContractChartDetailsRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartDetailsRb == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_handicap_details_line;
      View fragmentNdoContractChartHandicapDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartHandicapDetailsLine == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_handicap_details_ll;
      LinearLayout fragmentNdoContractChartHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_handicap_details_rg;
      RadioGroup fragmentNdoContractChartHandicapDetailsRg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartHandicapDetailsRg == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_handicap_lv;
      ListView fragmentNdoContractChartHandicapLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartHandicapLv == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_handicap_rb;
      RadioButton fragmentNdoContractChartHandicapRb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartHandicapRb == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_progressbar;
      ProgressBar fragmentNdoContractChartProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_dayk;
      RadioButton fragmentNdoContractChartRadioDayk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioDayk == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_fenshi;
      RadioButton fragmentNdoContractChartRadioFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioFenshi == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_five_fenshi;
      RadioButton fragmentNdoContractChartRadioFiveFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioFiveFenshi == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_line;
      View fragmentNdoContractChartRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_monthk;
      RadioButton fragmentNdoContractChartRadioMonthk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioMonthk == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radio_weekk;
      RadioButton fragmentNdoContractChartRadioWeekk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadioWeekk == null) {
        break missingId;
      }

      id = R.id.fragment_ndo_contract_chart_radiogroup;
      RadioGroup fragmentNdoContractChartRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNdoContractChartRadiogroup == null) {
        break missingId;
      }

      // The cast of rootView is unchecked. A root that is not a LinearLayout throws a
      // ClassCastException here, after all children have been found.
      return new FragmentNdoContractChartLayoutBinding((LinearLayout) rootView,
          fragmentNdoContractChartChartlayoutLoading, fragmentNdoContractChartChartlayoutLoadingError,
          fragmentNdoContractChartChartview, fragmentNdoContractChartDetailsLv,
          fragmentNdoContractChartDetailsRb, fragmentNdoContractChartHandicapDetailsLine,
          fragmentNdoContractChartHandicapDetailsLl, fragmentNdoContractChartHandicapDetailsRg,
          fragmentNdoContractChartHandicapLv, fragmentNdoContractChartHandicapRb,
          fragmentNdoContractChartProgressbar, fragmentNdoContractChartRadioDayk,
          fragmentNdoContractChartRadioFenshi, fragmentNdoContractChartRadioFiveFenshi,
          fragmentNdoContractChartRadioLine, fragmentNdoContractChartRadioMonthk,
          fragmentNdoContractChartRadioWeekk, fragmentNdoContractChartRadiogroup);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that integer into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to catch a layout missing a child must catch NullPointerException, as no
    // other exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
