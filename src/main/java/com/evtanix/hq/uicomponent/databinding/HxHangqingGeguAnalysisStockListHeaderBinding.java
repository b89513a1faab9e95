/*
 * Binds a stock list header layout whose root is a LinearLayout and that declares no child fields.
 * inflate creates the view unattached, adds it to the parent only on request, and passes the root
 * to bind, which only checks and casts it.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingGeguAnalysisStockListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HxHangqingGeguAnalysisStockListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguAnalysisStockListHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguAnalysisStockListHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the LinearLayout as the returned view while still
    // using the parent, if any, for its LayoutParams.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_analysis_stock_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguAnalysisStockListHeaderBinding bind(@NonNull View rootView) {
    // The only failure bind reports by message, because there are no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException.
    return new HxHangqingGeguAnalysisStockListHeaderBinding((LinearLayout) rootView);
  }
}
