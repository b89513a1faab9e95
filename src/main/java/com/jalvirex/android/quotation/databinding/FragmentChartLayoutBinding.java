/*
 * Binds eleven required views of the fragment_chart_layout layout to final fields: a container, a
 * RadioGroup, eight RadioButtons and one plain View. inflate builds the view tree and passes its
 * root to bind. bind looks up each id in alphabetical order, then either constructs the binding or
 * throws, naming the first id not found. The binding only holds these references and registers no
 * listeners, so checked-state handling stays with callers.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentChartLayoutBinding implements ViewBinding {
  /**
   * The layout root as a LinearLayout; bind casts the given view only after every lookup has
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final RadioButton fragmentChartRadioDayk;

  @NonNull
  public final RadioButton fragmentChartRadioFenshi;

  @NonNull
  public final RadioButton fragmentChartRadioFiveFenshi;

  /**
   * Typed as plain View, so whatever class carries fragment_chart_radio_line is accepted and only
   * its presence is checked.
   */
  @NonNull
  public final View fragmentChartRadioLine;

  @NonNull
  public final RadioButton fragmentChartRadioMinutesk;

  @NonNull
  public final RadioButton fragmentChartRadioMonthk;

  @NonNull
  public final RadioButton fragmentChartRadioMore;

  @NonNull
  public final RadioButton fragmentChartRadioPankou;

  @NonNull
  public final RadioButton fragmentChartRadioWeekk;

  /**
   * Found by id like the buttons; bind does not check that any of the buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup fragmentChartRadiogroup;

  /**
   * Private, so every instance comes from bind with all eleven views already found.
   */
  private FragmentChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chartContainer, @NonNull RadioButton fragmentChartRadioDayk,
      @NonNull RadioButton fragmentChartRadioFenshi,
      @NonNull RadioButton fragmentChartRadioFiveFenshi, @NonNull View fragmentChartRadioLine,
      @NonNull RadioButton fragmentChartRadioMinutesk, @NonNull RadioButton fragmentChartRadioMonthk,
      @NonNull RadioButton fragmentChartRadioMore, @NonNull RadioButton fragmentChartRadioPankou,
      @NonNull RadioButton fragmentChartRadioWeekk, @NonNull RadioGroup fragmentChartRadiogroup) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.fragmentChartRadioDayk = fragmentChartRadioDayk;
    this.fragmentChartRadioFenshi = fragmentChartRadioFenshi;
    this.fragmentChartRadioFiveFenshi = fragmentChartRadioFiveFenshi;
    this.fragmentChartRadioLine = fragmentChartRadioLine;
    this.fragmentChartRadioMinutesk = fragmentChartRadioMinutesk;
    this.fragmentChartRadioMonthk = fragmentChartRadioMonthk;
    this.fragmentChartRadioMore = fragmentChartRadioMore;
    this.fragmentChartRadioPankou = fragmentChartRadioPankou;
    this.fragmentChartRadioWeekk = fragmentChartRadioWeekk;
    this.fragmentChartRadiogroup = fragmentChartRadiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object passed to bind; after the one-argument inflate it has no parent.
    return rootView;
  }

  @NonNull
  public static FragmentChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is the layout root rather than parent, while
    // parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Exceptions from bind propagate to the caller, after any attach has already happened.
    return bind(root);
  }

  @NonNull
  public static FragmentChartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order decides what is reported: if fragment_chart_radio_more and fragment_chart_radiogroup
    // are both missing, the message names fragment_chart_radio_more, because it is tried first.
    missingId: {
      id = R.id.chart_container;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_dayk;
      // A view with this id that is not a RadioButton throws ClassCastException at this assignment
      // instead of producing the missing-view message.
      RadioButton fragmentChartRadioDayk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioDayk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_fenshi;
      RadioButton fragmentChartRadioFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioFenshi == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_five_fenshi;
      RadioButton fragmentChartRadioFiveFenshi = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioFiveFenshi == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_line;
      // Assigned to View, so no narrower cast applies and this lookup can fail only when the id is
      // absent.
      View fragmentChartRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioLine == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_minutesk;
      RadioButton fragmentChartRadioMinutesk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioMinutesk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_monthk;
      RadioButton fragmentChartRadioMonthk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioMonthk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_more;
      RadioButton fragmentChartRadioMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioMore == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_pankou;
      RadioButton fragmentChartRadioPankou = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioPankou == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radio_weekk;
      RadioButton fragmentChartRadioWeekk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadioWeekk == null) {
        break missingId;
      }

      id = R.id.fragment_chart_radiogroup;
      RadioGroup fragmentChartRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartRadiogroup == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast to LinearLayout is the last
      // check and throws ClassCastException for any other root type.
      return new FragmentChartLayoutBinding((LinearLayout) rootView, chartContainer,
          fragmentChartRadioDayk, fragmentChartRadioFenshi, fragmentChartRadioFiveFenshi,
          fragmentChartRadioLine, fragmentChartRadioMinutesk, fragmentChartRadioMonthk,
          fragmentChartRadioMore, fragmentChartRadioPankou, fragmentChartRadioWeekk,
          fragmentChartRadiogroup);
    }
    // id still holds the value of the failed lookup, so the message carries its full resource
    // name, for example one ending in id/fragment_chart_radio_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
