/*
 * Binds the info_zijin layout. inflate builds the tree from R.layout.info_zijin, and bind pulls
 * out a PieChartView, a RectChartView and two LinearLayout and TextView pairs by id, then wraps
 * them together with the LinearLayout root. Lookups run in declaration order and the first missing
 * id aborts the whole bind, so a partly filled binding never exists.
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
import com.jalvirex.android.quotation.info.views.PieChartView;
import com.jalvirex.android.quotation.info.views.RectChartView;

public final class InfoZijinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chart fields rely on the generic return of findChildViewById. The views with these ids
   * must be PieChartView and RectChartView instances, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PieChartView fragmentInfoZijinChart;

  @NonNull
  public final RectChartView fragmentInfoZijinRectchart;

  /**
   * Typed as LinearLayout, so the view under R.id.info_zijin_zjlc_img must be one.
   */
  @NonNull
  public final LinearLayout infoZijinZjlcImg;

  @NonNull
  public final TextView infoZijinZjlcText;

  @NonNull
  public final LinearLayout infoZijinZjlrImg;

  @NonNull
  public final TextView infoZijinZjlrText;

  /**
   * Reached only from bind, after all six views have been found.
   */
  private InfoZijinBinding(@NonNull LinearLayout rootView,
      @NonNull PieChartView fragmentInfoZijinChart,
      @NonNull RectChartView fragmentInfoZijinRectchart, @NonNull LinearLayout infoZijinZjlcImg,
      @NonNull TextView infoZijinZjlcText, @NonNull LinearLayout infoZijinZjlrImg,
      @NonNull TextView infoZijinZjlrText) {
    this.rootView = rootView;
    this.fragmentInfoZijinChart = fragmentInfoZijinChart;
    this.fragmentInfoZijinRectchart = fragmentInfoZijinRectchart;
    this.infoZijinZjlcImg = infoZijinZjlcImg;
    this.infoZijinZjlcText = infoZijinZjlcText;
    this.infoZijinZjlrImg = infoZijinZjlrImg;
    this.infoZijinZjlrText = infoZijinZjlrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoZijinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so the inflater returns the layout root. A non-null parent supplies
   * the root's LayoutParams and receives the root through addView when attachToParent is true.
   */
  @NonNull
  public static InfoZijinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_zijin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoZijinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // For example, if only info_zijin_zjlr_text is missing, five lookups pass, the sixth breaks
    // out, and id ends as R.id.info_zijin_zjlr_text.
    missingId: {
      id = R.id.fragment_info_zijin_chart;
      PieChartView fragmentInfoZijinChart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoZijinChart == null) {
        break missingId;
      }

      id = R.id.fragment_info_zijin_rectchart;
      RectChartView fragmentInfoZijinRectchart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoZijinRectchart == null) {
        break missingId;
      }

      id = R.id.info_zijin_zjlc_img;
      LinearLayout infoZijinZjlcImg = ViewBindings.findChildViewById(rootView, id);
      if (infoZijinZjlcImg == null) {
        break missingId;
      }

      id = R.id.info_zijin_zjlc_text;
      TextView infoZijinZjlcText = ViewBindings.findChildViewById(rootView, id);
      if (infoZijinZjlcText == null) {
        break missingId;
      }

      id = R.id.info_zijin_zjlr_img;
      LinearLayout infoZijinZjlrImg = ViewBindings.findChildViewById(rootView, id);
      if (infoZijinZjlrImg == null) {
        break missingId;
      }

      id = R.id.info_zijin_zjlr_text;
      TextView infoZijinZjlrText = ViewBindings.findChildViewById(rootView, id);
      if (infoZijinZjlrText == null) {
        break missingId;
      }

      return new InfoZijinBinding((LinearLayout) rootView, fragmentInfoZijinChart,
          fragmentInfoZijinRectchart, infoZijinZjlcImg, infoZijinZjlcText, infoZijinZjlrImg,
          infoZijinZjlrText);
    }
    // Resolves id to its package:id/entry form for the message of the NullPointerException thrown
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
