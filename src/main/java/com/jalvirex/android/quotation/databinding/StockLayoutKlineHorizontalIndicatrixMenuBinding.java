/*
 * Gives typed, non-null access to the views of the stock_layout_kline_horizontal_indicatrix_menu
 * layout: twelve TextViews, one LinearLayout container and a plain View with id line. The inflate
 * overloads create the tree and delegate to bind. bind looks up each id in turn, stops with an
 * exception at the first id it cannot find, and otherwise passes all the views to the private
 * constructor. The root must itself be a LinearLayout, because bind casts it when it builds the
 * instance.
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
 * Instances come only from bind, because the constructor is private. Each field is final and
 * refers to a view inside the tree returned by getRoot.
 */
public final class StockLayoutKlineHorizontalIndicatrixMenuBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. Unlike the header binding, no public field
   * duplicates it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentChartHorizontalAfterRehabilitation;

  @NonNull
  public final TextView fragmentChartHorizontalBOLL;

  @NonNull
  public final TextView fragmentChartHorizontalBeforeRehabilitation;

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
  public final TextView fragmentChartHorizontalRSI;

  /**
   * This is the only looked-up view typed as a LinearLayout. A view with this id of another class
   * fails the generic cast during bind.
   */
  @NonNull
  public final LinearLayout fragmentChartHorizontalRehabilitationContainer;

  @NonNull
  public final TextView fragmentChartHorizontalVOLUM;

  @NonNull
  public final TextView fragmentChartHorizontalWR;

  /**
   * Typed as a plain View, so any view class carrying the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Assigns the arguments as given. bind has already checked that each one is non-null.
   */
  private StockLayoutKlineHorizontalIndicatrixMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentChartHorizontalAfterRehabilitation,
      @NonNull TextView fragmentChartHorizontalBOLL,
      @NonNull TextView fragmentChartHorizontalBeforeRehabilitation,
      @NonNull TextView fragmentChartHorizontalDMI, @NonNull TextView fragmentChartHorizontalKDJ,
      @NonNull TextView fragmentChartHorizontalMACD,
      @NonNull TextView fragmentChartHorizontalNoRehabilitation,
      @NonNull TextView fragmentChartHorizontalOBV, @NonNull TextView fragmentChartHorizontalRSI,
      @NonNull LinearLayout fragmentChartHorizontalRehabilitationContainer,
      @NonNull TextView fragmentChartHorizontalVOLUM, @NonNull TextView fragmentChartHorizontalWR,
      @NonNull View line) {
    this.rootView = rootView;
    this.fragmentChartHorizontalAfterRehabilitation = fragmentChartHorizontalAfterRehabilitation;
    this.fragmentChartHorizontalBOLL = fragmentChartHorizontalBOLL;
    this.fragmentChartHorizontalBeforeRehabilitation = fragmentChartHorizontalBeforeRehabilitation;
    this.fragmentChartHorizontalDMI = fragmentChartHorizontalDMI;
    this.fragmentChartHorizontalKDJ = fragmentChartHorizontalKDJ;
    this.fragmentChartHorizontalMACD = fragmentChartHorizontalMACD;
    this.fragmentChartHorizontalNoRehabilitation = fragmentChartHorizontalNoRehabilitation;
    this.fragmentChartHorizontalOBV = fragmentChartHorizontalOBV;
    this.fragmentChartHorizontalRSI = fragmentChartHorizontalRSI;
    this.fragmentChartHorizontalRehabilitationContainer = fragmentChartHorizontalRehabilitationContainer;
    this.fragmentChartHorizontalVOLUM = fragmentChartHorizontalVOLUM;
    this.fragmentChartHorizontalWR = fragmentChartHorizontalWR;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockLayoutKlineHorizontalIndicatrixMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is not attached to anything, and its root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockLayoutKlineHorizontalIndicatrixMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A parent, if given, only shapes the root's
    // layout params here.
    View root = inflater.inflate(R.layout.stock_layout_kline_horizontal_indicatrix_menu, parent, false);
    if (attachToParent) {
      // This call dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // A missing child makes bind throw even after root has been added to parent above.
    return bind(root);
  }

  @NonNull
  public static StockLayoutKlineHorizontalIndicatrixMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written, and each one updates id before searching. For example,
    // if the views for BOLL and WR are both absent, the break happens at BOLL, so only BOLL's name
    // reaches the exception.
    missingId: {
      id = R.id.fragment_chart_horizontal_after_rehabilitation;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing has this id.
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

      id = R.id.fragment_chart_horizontal_RSI;
      TextView fragmentChartHorizontalRSI = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRSI == null) {
        break missingId;
      }

      id = R.id.fragment_chart_horizontal_rehabilitation_container;
      LinearLayout fragmentChartHorizontalRehabilitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartHorizontalRehabilitationContainer == null) {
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

      id = R.id.line;
      // The id line is a resource name shared by any layout that declares it. Only views below
      // this root are searched, so a line view elsewhere in the window is not picked up.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A non-LinearLayout root with every
      // child present therefore fails with ClassCastException rather than the missing-view
      // exception.
      return new StockLayoutKlineHorizontalIndicatrixMenuBinding((LinearLayout) rootView,
          fragmentChartHorizontalAfterRehabilitation, fragmentChartHorizontalBOLL,
          fragmentChartHorizontalBeforeRehabilitation, fragmentChartHorizontalDMI,
          fragmentChartHorizontalKDJ, fragmentChartHorizontalMACD,
          fragmentChartHorizontalNoRehabilitation, fragmentChartHorizontalOBV,
          fragmentChartHorizontalRSI, fragmentChartHorizontalRehabilitationContainer,
          fragmentChartHorizontalVOLUM, fragmentChartHorizontalWR, line);
    }
    // getResourceName turns the int still held in id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
