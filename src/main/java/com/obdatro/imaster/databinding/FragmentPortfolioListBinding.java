/*
 * Binds fragment_portfolio_list. Its FrameLayout root holds a pull-to-refresh scroll view, content
 * and empty-state containers, rows and text views for the total and daily price, a list view, and
 * create and search text views. bind runs fifteen child lookups in alphabetical order of their IDs
 * and stops at the first miss. Only when all fifteen are found does it call the private
 * constructor, so a holder carries every view or none.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;

/**
 * Binds the sixteen views of fragment_portfolio_list. Its scroll view is the com.handmark
 * PullToRefreshScrollView. The optional list bindings use a com.jalvirex class with the same
 * simple name, and the two are not interchangeable.
 */
public final class FragmentPortfolioListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshScrollView fragmentPortfolioListScrollView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  @NonNull
  public final LinearLayout llPortfolioInstruction;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout portfolioListAllPrice;

  @NonNull
  public final LinearLayout portfolioListDayPrice;

  @NonNull
  public final LinearLayout portfolioListItle;

  @NonNull
  public final InScrollViewListView portfolioListListview;

  @NonNull
  public final TextView portfolioListName;

  @NonNull
  public final LinearLayout portfolioListType;

  @NonNull
  public final TextView tvCreatePortfolio2;

  @NonNull
  public final TextView tvPortfolioListAllPrice;

  @NonNull
  public final TextView tvPortfolioListDayPrice;

  @NonNull
  public final TextView tvSearchPortfolio2;

  /**
   * Arguments are matched by position only. Seven are LinearLayout and five are TextView, so
   * swapping two of the same type still compiles but binds the wrong views. When a view is added,
   * keep the field, parameter, assignment, lookup and call lists in step.
   */
  private FragmentPortfolioListBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshScrollView fragmentPortfolioListScrollView,
      @NonNull LinearLayout layoutContent, @NonNull MyEmptyView layoutEmptyView,
      @NonNull LinearLayout llPortfolioInstruction, @NonNull LinearLayout noData,
      @NonNull LinearLayout portfolioListAllPrice, @NonNull LinearLayout portfolioListDayPrice,
      @NonNull LinearLayout portfolioListItle, @NonNull InScrollViewListView portfolioListListview,
      @NonNull TextView portfolioListName, @NonNull LinearLayout portfolioListType,
      @NonNull TextView tvCreatePortfolio2, @NonNull TextView tvPortfolioListAllPrice,
      @NonNull TextView tvPortfolioListDayPrice, @NonNull TextView tvSearchPortfolio2) {
    this.rootView = rootView;
    this.fragmentPortfolioListScrollView = fragmentPortfolioListScrollView;
    this.layoutContent = layoutContent;
    this.layoutEmptyView = layoutEmptyView;
    this.llPortfolioInstruction = llPortfolioInstruction;
    this.noData = noData;
    this.portfolioListAllPrice = portfolioListAllPrice;
    this.portfolioListDayPrice = portfolioListDayPrice;
    this.portfolioListItle = portfolioListItle;
    this.portfolioListListview = portfolioListListview;
    this.portfolioListName = portfolioListName;
    this.portfolioListType = portfolioListType;
    this.tvCreatePortfolio2 = tvCreatePortfolio2;
    this.tvPortfolioListAllPrice = tvPortfolioListAllPrice;
    this.tvPortfolioListDayPrice = tvPortfolioListDayPrice;
    this.tvSearchPortfolio2 = tvSearchPortfolio2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is added to it only through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portfolio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The result is cast to the com.handmark class at this assignment. A view under this ID of
      // the other same-named class throws ClassCastException here, not the missing-view error.
      PullToRefreshScrollView fragmentPortfolioListScrollView = ViewBindings.findChildViewById(rootView, R.id.fragment_portfolio_list_scroll_view);
      if (fragmentPortfolioListScrollView == null) {
        id = R.id.fragment_portfolio_list_scroll_view;
        break missingId;
      }
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        id = R.id.layout_content;
        break missingId;
      }
      // The same R.id.layout_empty_view is also resolved in fragment_orders. Resource IDs are
      // shared across layouts, and each lookup searches only the tree under this rootView.
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, R.id.layout_empty_view);
      if (layoutEmptyView == null) {
        id = R.id.layout_empty_view;
        break missingId;
      }
      LinearLayout llPortfolioInstruction = ViewBindings.findChildViewById(rootView, R.id.ll_portfolio_instruction);
      if (llPortfolioInstruction == null) {
        id = R.id.ll_portfolio_instruction;
        break missingId;
      }
      LinearLayout noData = ViewBindings.findChildViewById(rootView, R.id.no_data);
      if (noData == null) {
        id = R.id.no_data;
        break missingId;
      }
      LinearLayout portfolioListAllPrice = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_all_price);
      if (portfolioListAllPrice == null) {
        id = R.id.portfolio_list_all_price;
        break missingId;
      }
      LinearLayout portfolioListDayPrice = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_day_price);
      if (portfolioListDayPrice == null) {
        id = R.id.portfolio_list_day_price;
        break missingId;
      }
      LinearLayout portfolioListItle = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_itle);
      if (portfolioListItle == null) {
        id = R.id.portfolio_list_itle;
        break missingId;
      }
      // The assignment casts to InScrollViewListView, so a plain view of another class under
      // portfolio_list_listview fails here with a ClassCastException.
      InScrollViewListView portfolioListListview = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_listview);
      if (portfolioListListview == null) {
        id = R.id.portfolio_list_listview;
        break missingId;
      }
      TextView portfolioListName = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_name);
      if (portfolioListName == null) {
        id = R.id.portfolio_list_name;
        break missingId;
      }
      LinearLayout portfolioListType = ViewBindings.findChildViewById(rootView, R.id.portfolio_list_type);
      if (portfolioListType == null) {
        id = R.id.portfolio_list_type;
        break missingId;
      }
      TextView tvCreatePortfolio2 = ViewBindings.findChildViewById(rootView, R.id.tv_create_portfolio2);
      if (tvCreatePortfolio2 == null) {
        id = R.id.tv_create_portfolio2;
        break missingId;
      }
      TextView tvPortfolioListAllPrice = ViewBindings.findChildViewById(rootView, R.id.tv_portfolio_list_all_price);
      if (tvPortfolioListAllPrice == null) {
        id = R.id.tv_portfolio_list_all_price;
        break missingId;
      }
      TextView tvPortfolioListDayPrice = ViewBindings.findChildViewById(rootView, R.id.tv_portfolio_list_day_price);
      if (tvPortfolioListDayPrice == null) {
        id = R.id.tv_portfolio_list_day_price;
        break missingId;
      }
      TextView tvSearchPortfolio2 = ViewBindings.findChildViewById(rootView, R.id.tv_search_portfolio2);
      if (tvSearchPortfolio2 == null) {
        id = R.id.tv_search_portfolio2;
        break missingId;
      }
      // This line is reached only after all fifteen lookups returned views, so each @NonNull field
      // receives a real view.
      return new FragmentPortfolioListBinding((FrameLayout) rootView,
          fragmentPortfolioListScrollView, layoutContent, layoutEmptyView, llPortfolioInstruction,
          noData, portfolioListAllPrice, portfolioListDayPrice, portfolioListItle,
          portfolioListListview, portfolioListName, portfolioListType, tvCreatePortfolio2,
          tvPortfolioListAllPrice, tvPortfolioListDayPrice, tvSearchPortfolio2);
    }
    // Only the first missing ID is reported. For example, if no_data and tv_search_portfolio2 are
    // both absent, the break at no_data fires first and the message names no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
