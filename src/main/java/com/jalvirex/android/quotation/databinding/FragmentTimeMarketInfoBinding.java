/*
 * Binds the fragment_time_market_info layout: a LinearLayout root holding four FrameLayout
 * children found by id. Both inflate overloads build the view tree, optionally add it to a parent,
 * and pass the root to bind. bind resolves every child before it calls the private constructor, so
 * an instance never holds a null view. bind can also be called on a view inflated elsewhere, as
 * long as its root is a LinearLayout with all four ids beneath it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentTimeMarketInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind fills it by casting the passed view to LinearLayout.
   */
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
   * Private, so every instance comes through bind, which has already rejected any missing child.
   */
  private FragmentTimeMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flConceptStockContainer,
      @NonNull FrameLayout flConstituentStockContainer, @NonNull FrameLayout flFundChartContainer,
      @NonNull FrameLayout flTimeChartContainer) {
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
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. The parent, if
    // given, still supplies layout params, and attaching is done by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_time_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeMarketInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_concept_stock_container;
      FrameLayout flConceptStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (flConceptStockContainer == null) {
        break missingId;
      }

      id = R.id.fl_constituent_stock_container;
      FrameLayout flConstituentStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (flConstituentStockContainer == null) {
        break missingId;
      }

      id = R.id.fl_fund_chart_container;
      FrameLayout flFundChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFundChartContainer == null) {
        break missingId;
      }

      id = R.id.fl_time_chart_container;
      FrameLayout flTimeChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTimeChartContainer == null) {
        break missingId;
      }

      return new FragmentTimeMarketInfoBinding((LinearLayout) rootView, flConceptStockContainer,
          flConstituentStockContainer, flFundChartContainer, flTimeChartContainer);
    }
    // Lookup order decides which id is reported. With both fl_fund_chart_container and
    // fl_time_chart_container absent, the third check breaks first, so the message names
    // fl_fund_chart_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
