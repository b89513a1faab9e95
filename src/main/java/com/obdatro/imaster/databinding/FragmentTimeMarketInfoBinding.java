/*
 * Binds the fragment_time_market_info layout, whose four required children are FrameLayout
 * containers. inflate creates the tree and passes the root to bind, which finds each container by
 * id and builds the binding only when all four are present. The containers are exposed as final
 * public fields for the caller to fill. Any missing one makes bind throw a NullPointerException
 * with that id's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class FragmentTimeMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flConceptStockContainer;

  @NonNull
  public final FrameLayout flConstituentStockContainer;

  @NonNull
  public final FrameLayout flFundChartContainer;

  @NonNull
  public final FrameLayout flTimeChartContainer;

  /**
   * Only bind constructs this, after confirming each of the four containers exists, so no field is
   * ever null.
   */
  private FragmentTimeMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flConceptStockContainer,
      @NonNull FrameLayout flConstituentStockContainer,
      @NonNull FrameLayout flFundChartContainer, @NonNull FrameLayout flTimeChartContainer) {
    this.rootView = rootView;
    this.flConceptStockContainer = flConceptStockContainer;
    this.flConstituentStockContainer = flConstituentStockContainer;
    this.flFundChartContainer = flFundChartContainer;
    this.flTimeChartContainer = flTimeChartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. The
    // manual addView requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_time_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeMarketInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the statements after the block. Since id was assigned just before
    // that lookup, the exception names exactly the container that was not found.
    missingId: {
      id = R.id.fl_concept_stock_container;
      FrameLayout flConceptStockContainer = rootView.findViewById(id);
      if (flConceptStockContainer == null) {
        break missingId;
      }

      id = R.id.fl_constituent_stock_container;
      FrameLayout flConstituentStockContainer = rootView.findViewById(id);
      if (flConstituentStockContainer == null) {
        break missingId;
      }

      id = R.id.fl_fund_chart_container;
      FrameLayout flFundChartContainer = rootView.findViewById(id);
      if (flFundChartContainer == null) {
        break missingId;
      }

      id = R.id.fl_time_chart_container;
      // findViewById searches the whole subtree, so a container nested deeper in the layout is
      // still found.
      FrameLayout flTimeChartContainer = rootView.findViewById(id);
      if (flTimeChartContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new FragmentTimeMarketInfoBinding((LinearLayout) rootView, flConceptStockContainer,
          flConstituentStockContainer, flFundChartContainer, flTimeChartContainer);
    }
    // Example: with only fl_time_chart_container absent, the first three checks pass, id holds
    // that container's id, and the message names fl_time_chart_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
