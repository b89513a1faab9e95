/*
 * Binds the ETF home page, whose root is an HXUICustomObservableNestedScrollView. Six children are
 * kept as plain View references. Three included layouts are resolved by handing each found view to
 * its own binding's bind, so the home binding exposes nested bindings for them. inflate builds the
 * tree and can attach it before binding it. bind walks the nine ids in a fixed order and throws,
 * naming the first absent one.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.view.HXUICustomObservableNestedScrollView;
import com.evtanix.plat.android.R;

public final class PageHqEtfHomeBinding implements ViewBinding {
  @NonNull
  private final HXUICustomObservableNestedScrollView rootView;

  /**
   * Held as a plain View with no cast, so any view type with this id is accepted.
   */
  @NonNull
  public final View clAllEtfRank;

  @NonNull
  public final View clDisclosureList;

  @NonNull
  public final View clMarketOverview;

  @NonNull
  public final View clPopularPlates;

  @NonNull
  public final View clThematicInvestments;

  /**
   * Binding of an included layout, built from the view found under etf_landscape_operation.
   */
  @NonNull
  public final HxHangqingEtfLandscapeOperationComponentBinding etfLandscapeOperation;

  /**
   * Kept as a plain View; bind does not wrap it in a binding, unlike the three included layouts.
   */
  @NonNull
  public final View functionOperation;

  @NonNull
  public final HxHangqingEtfNewsEtfBinding newEtf;

  @NonNull
  public final HxHangqingEtfSlideBinding slideView;

  private PageHqEtfHomeBinding(@NonNull HXUICustomObservableNestedScrollView rootView,
      @NonNull View clAllEtfRank, @NonNull View clDisclosureList, @NonNull View clMarketOverview,
      @NonNull View clPopularPlates, @NonNull View clThematicInvestments,
      @NonNull HxHangqingEtfLandscapeOperationComponentBinding etfLandscapeOperation,
      @NonNull View functionOperation, @NonNull HxHangqingEtfNewsEtfBinding newEtf,
      @NonNull HxHangqingEtfSlideBinding slideView) {
    this.rootView = rootView;
    this.clAllEtfRank = clAllEtfRank;
    this.clDisclosureList = clDisclosureList;
    this.clMarketOverview = clMarketOverview;
    this.clPopularPlates = clPopularPlates;
    this.clThematicInvestments = clThematicInvestments;
    this.etfLandscapeOperation = etfLandscapeOperation;
    this.functionOperation = functionOperation;
    this.newEtf = newEtf;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public HXUICustomObservableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHqEtfHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects. Attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_hq_etf_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each nested bind runs as soon as its included view is found, so this work is interleaved with
   * the remaining lookups. The landscape include is bound before function_operation is checked,
   * and the news include before slide_view.
   */
  @NonNull
  public static PageHqEtfHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_all_etf_rank;
      View clAllEtfRank = rootView.findViewById(id);
      if (clAllEtfRank == null) {
        break missingId;
      }

      id = R.id.cl_disclosure_list;
      View clDisclosureList = rootView.findViewById(id);
      if (clDisclosureList == null) {
        break missingId;
      }

      id = R.id.cl_market_overview;
      View clMarketOverview = rootView.findViewById(id);
      if (clMarketOverview == null) {
        break missingId;
      }

      id = R.id.cl_popular_plates;
      View clPopularPlates = rootView.findViewById(id);
      if (clPopularPlates == null) {
        break missingId;
      }

      id = R.id.cl_thematic_investments;
      View clThematicInvestments = rootView.findViewById(id);
      if (clThematicInvestments == null) {
        break missingId;
      }

      id = R.id.etf_landscape_operation;
      View etfLandscapeOperation = rootView.findViewById(id);
      if (etfLandscapeOperation == null) {
        break missingId;
      }
      // Runs before the later ids are checked; anything this throws propagates out of bind
      // unchanged.
      HxHangqingEtfLandscapeOperationComponentBinding binding_etfLandscapeOperation = HxHangqingEtfLandscapeOperationComponentBinding.bind(etfLandscapeOperation);

      id = R.id.function_operation;
      View functionOperation = rootView.findViewById(id);
      if (functionOperation == null) {
        break missingId;
      }

      id = R.id.new_etf;
      View newEtf = rootView.findViewById(id);
      if (newEtf == null) {
        break missingId;
      }
      HxHangqingEtfNewsEtfBinding binding_newEtf = HxHangqingEtfNewsEtfBinding.bind(newEtf);

      id = R.id.slide_view;
      View slideView = rootView.findViewById(id);
      if (slideView == null) {
        break missingId;
      }
      HxHangqingEtfSlideBinding binding_slideView = HxHangqingEtfSlideBinding.bind(slideView);

      // The three include slots receive the nested bindings, not the included views themselves.
      return new PageHqEtfHomeBinding((HXUICustomObservableNestedScrollView) rootView, clAllEtfRank,
          clDisclosureList, clMarketOverview, clPopularPlates, clThematicInvestments,
          binding_etfLandscapeOperation, functionOperation, binding_newEtf, binding_slideView);
    }
    // Reached only by a break, with id holding the last id tried. Lookups and nested binds that
    // succeeded earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
