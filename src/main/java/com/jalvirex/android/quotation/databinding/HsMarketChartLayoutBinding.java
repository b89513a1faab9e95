/*
 * Binds a market chart card: a title, left and right labels with their icons, up and down rows,
 * and two chart widgets, one drawn as a histogram and one as a line. inflate produces the view
 * tree and delegates to bind. bind finds all nine children under the root in a fixed order and
 * builds the binding only when none is missing. Callers then reach each widget through a final
 * public field instead of searching by id, and getRoot yields the LinearLayout to place in a
 * container.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleHistogramView;
import com.obdatro.basics.uikit.widget.SimpleLineView;
import com.jalvirex.android.quotation.R;

public final class HsMarketChartLayoutBinding implements ViewBinding {
  /**
   * Private. getRoot returns it already typed as LinearLayout because bind cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleHistogramView histogramMarket;

  @NonNull
  public final ImageView ivMarketLeft;

  @NonNull
  public final ImageView ivMarketRight;

  @NonNull
  public final SimpleLineView lineMarket;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final TextView tvMarketLeft;

  @NonNull
  public final TextView tvMarketRight;

  @NonNull
  public final TextView tvMarketTitle;

  /**
   * Private, so a binding cannot be built from unchecked views. bind supplies all nine views in
   * this parameter order.
   */
  private HsMarketChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleHistogramView histogramMarket, @NonNull ImageView ivMarketLeft,
      @NonNull ImageView ivMarketRight, @NonNull SimpleLineView lineMarket,
      @NonNull LinearLayout llDown, @NonNull LinearLayout llUp, @NonNull TextView tvMarketLeft,
      @NonNull TextView tvMarketRight, @NonNull TextView tvMarketTitle) {
    this.rootView = rootView;
    this.histogramMarket = histogramMarket;
    this.ivMarketLeft = ivMarketLeft;
    this.ivMarketRight = ivMarketRight;
    this.lineMarket = lineMarket;
    this.llDown = llDown;
    this.llUp = llUp;
    this.tvMarketLeft = tvMarketLeft;
    this.tvMarketRight = tvMarketRight;
    this.tvMarketTitle = tvMarketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMarketChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root stands on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMarketChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent only supplies layout params, and addView does
    // the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_market_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsMarketChartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in turn, and each stores its id first. A null result jumps past the return
    // to the exception code with id still set to that view. If ll_up and tv_market_title are both
    // absent, ll_up is reported because it is checked earlier.
    missingId: {
      id = R.id.histogram_market;
      // findChildViewById is generic, so a view of another class under this id fails here with a
      // ClassCastException instead of producing null.
      SimpleHistogramView histogramMarket = ViewBindings.findChildViewById(rootView, id);
      if (histogramMarket == null) {
        break missingId;
      }

      id = R.id.iv_market_left;
      ImageView ivMarketLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketLeft == null) {
        break missingId;
      }

      id = R.id.iv_market_right;
      ImageView ivMarketRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketRight == null) {
        break missingId;
      }

      id = R.id.line_market;
      SimpleLineView lineMarket = ViewBindings.findChildViewById(rootView, id);
      if (lineMarket == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.ll_up;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.tv_market_left;
      TextView tvMarketLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketLeft == null) {
        break missingId;
      }

      id = R.id.tv_market_right;
      TextView tvMarketRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketRight == null) {
        break missingId;
      }

      id = R.id.tv_market_title;
      TextView tvMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no null goes into the constructor. The root
      // cast fails if the layout root is not a LinearLayout.
      return new HsMarketChartLayoutBinding((LinearLayout) rootView, histogramMarket, ivMarketLeft,
          ivMarketRight, lineMarket, llDown, llUp, tvMarketLeft, tvMarketRight, tvMarketTitle);
    }
    // Turns the remembered id into its resource name for the message, so the failure says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
