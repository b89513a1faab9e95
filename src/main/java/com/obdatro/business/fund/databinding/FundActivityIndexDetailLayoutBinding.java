/*
 * Binds the fund_activity_index_detail_layout layout: a RelativeLayout root, seven child views and
 * one nested top bar, which is wrapped in its own UikitTopBarLayoutBinding. bind checks the ids in
 * a fixed alphabetical order and builds the object only after every one is found, binding the top
 * bar last. A missing id breaks out of the labeled block and is reported by resource name in a
 * NullPointerException. Four of the children are FragmentContainerView hosts; the binding holds
 * the containers only and adds no fragments.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.fund.R;

public final class FundActivityIndexDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dv;

  @NonNull
  public final FragmentContainerView fundIndexDetailHeaderFragment;

  @NonNull
  public final FragmentContainerView fundIndexOtherAboutFragment;

  @NonNull
  public final FragmentContainerView fundIndexProfitBackFragment;

  @NonNull
  public final FragmentContainerView fundIndexTrendChartFragment;

  @NonNull
  public final LinearLayout howCorrectBuyLl;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * Holds the nested binding object, not the raw View found under tool_bar_layout.
   */
  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  /**
   * Called only from bind, after all lookups and the nested top bar bind have returned.
   */
  private FundActivityIndexDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View dv,
      @NonNull FragmentContainerView fundIndexDetailHeaderFragment,
      @NonNull FragmentContainerView fundIndexOtherAboutFragment,
      @NonNull FragmentContainerView fundIndexProfitBackFragment,
      @NonNull FragmentContainerView fundIndexTrendChartFragment,
      @NonNull LinearLayout howCorrectBuyLl, @NonNull NestedScrollView nestedScrollview,
      @NonNull UikitTopBarLayoutBinding toolBarLayout) {
    this.rootView = rootView;
    this.dv = dv;
    this.fundIndexDetailHeaderFragment = fundIndexDetailHeaderFragment;
    this.fundIndexOtherAboutFragment = fundIndexOtherAboutFragment;
    this.fundIndexProfitBackFragment = fundIndexProfitBackFragment;
    this.fundIndexTrendChartFragment = fundIndexTrendChartFragment;
    this.howCorrectBuyLl = howCorrectBuyLl;
    this.nestedScrollview = nestedScrollview;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityIndexDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityIndexDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the binding's root is always the inflated
    // view; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_activity_index_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityIndexDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dv;
      View dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.fund_index_detail_header_fragment;
      // Each FragmentContainerView id must resolve to that class or a subclass, or the generic
      // assignment throws ClassCastException.
      FragmentContainerView fundIndexDetailHeaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexDetailHeaderFragment == null) {
        break missingId;
      }

      id = R.id.fund_index_other_about_fragment;
      FragmentContainerView fundIndexOtherAboutFragment = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexOtherAboutFragment == null) {
        break missingId;
      }

      id = R.id.fund_index_profit_back_fragment;
      FragmentContainerView fundIndexProfitBackFragment = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexProfitBackFragment == null) {
        break missingId;
      }

      id = R.id.fund_index_trend_chart_fragment;
      FragmentContainerView fundIndexTrendChartFragment = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexTrendChartFragment == null) {
        break missingId;
      }

      id = R.id.how_correct_buy_ll;
      LinearLayout howCorrectBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (howCorrectBuyLl == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handled by UikitTopBarLayoutBinding.bind below.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      // Runs only after all seven direct lookups have passed; anything it throws passes out of
      // this method uncaught.
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      // The RelativeLayout cast comes after every lookup, so a wrong root type only shows up once
      // all children exist.
      return new FundActivityIndexDetailLayoutBinding((RelativeLayout) rootView, dv,
          fundIndexDetailHeaderFragment, fundIndexOtherAboutFragment, fundIndexProfitBackFragment,
          fundIndexTrendChartFragment, howCorrectBuyLl, nestedScrollview, binding_toolBarLayout);
    }
    // Example: if how_correct_buy_ll is absent, the five earlier lookups pass, id equals
    // R.id.how_correct_buy_ll at the break, and the message carries its full resource name ending
    // in id/how_correct_buy_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
