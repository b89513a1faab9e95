/*
 * Binds the act_search_stock_portfolio layout. inflate produces the view tree, and bind pulls
 * twelve required children out of it by id in a fixed order. A private constructor then stores
 * them in final fields alongside the root. There are four InScrollViewListView lists and four
 * LinearLayout fields from ll_no_ ids, plus a search view, a title row, a content layout and a
 * cancel text. If any lookup returns null, bind throws a NullPointerException with that id's
 * resource name, so callers get either every field set or no binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.ui.common.IOSSearchView;

public final class ActSearchStockPortfolioBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IOSSearchView etSearchAll;

  /**
   * Declared as InScrollViewListView, so the view under list_home_search_fund must be that class
   * or a subclass. The same holds for the other three lists.
   */
  @NonNull
  public final InScrollViewListView listHomeSearchFund;

  @NonNull
  public final InScrollViewListView listHomeSearchPortfolio;

  @NonNull
  public final InScrollViewListView listHomeSearchStock;

  @NonNull
  public final InScrollViewListView listHomeSearchTopic;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llNoFund;

  @NonNull
  public final LinearLayout llNoPortfolio;

  @NonNull
  public final LinearLayout llNoStock;

  @NonNull
  public final LinearLayout llNoTopic;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, and only once all twelve lookups have returned non-null views.
   */
  private ActSearchStockPortfolioBinding(@NonNull LinearLayout rootView,
      @NonNull IOSSearchView etSearchAll, @NonNull InScrollViewListView listHomeSearchFund,
      @NonNull InScrollViewListView listHomeSearchPortfolio,
      @NonNull InScrollViewListView listHomeSearchStock,
      @NonNull InScrollViewListView listHomeSearchTopic, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llNoFund, @NonNull LinearLayout llNoPortfolio,
      @NonNull LinearLayout llNoStock, @NonNull LinearLayout llNoTopic,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearchAll = etSearchAll;
    this.listHomeSearchFund = listHomeSearchFund;
    this.listHomeSearchPortfolio = listHomeSearchPortfolio;
    this.listHomeSearchStock = listHomeSearchStock;
    this.listHomeSearchTopic = listHomeSearchTopic;
    this.llContentLayout = llContentLayout;
    this.llNoFund = llNoFund;
    this.llNoPortfolio = llNoPortfolio;
    this.llNoStock = llNoStock;
    this.llNoTopic = llNoTopic;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchStockPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchStockPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build the root's layout params without
    // adding the view. The addView below then attaches it, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_search_stock_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but it only searches inside root, so attaching does not change
    // which views it finds.
    return bind(root);
  }

  @NonNull
  public static ActSearchStockPortfolioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id at the first missing view
    // in this order. If both ll_no_fund and title_layout were absent, the message would name
    // ll_no_fund.
    missingId: {
      id = R.id.et_search_all;
      // findChildViewById returns the found view cast to the declared type. A view with this id
      // but an unrelated class therefore fails with ClassCastException rather than taking the
      // missing-view path.
      IOSSearchView etSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAll == null) {
        break missingId;
      }

      id = R.id.list_home_search_fund;
      InScrollViewListView listHomeSearchFund = ViewBindings.findChildViewById(rootView, id);
      if (listHomeSearchFund == null) {
        break missingId;
      }

      id = R.id.list_home_search_portfolio;
      InScrollViewListView listHomeSearchPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (listHomeSearchPortfolio == null) {
        break missingId;
      }

      id = R.id.list_home_search_stock;
      InScrollViewListView listHomeSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (listHomeSearchStock == null) {
        break missingId;
      }

      id = R.id.list_home_search_topic;
      InScrollViewListView listHomeSearchTopic = ViewBindings.findChildViewById(rootView, id);
      if (listHomeSearchTopic == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_fund;
      LinearLayout llNoFund = ViewBindings.findChildViewById(rootView, id);
      if (llNoFund == null) {
        break missingId;
      }

      id = R.id.ll_no_portfolio;
      LinearLayout llNoPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (llNoPortfolio == null) {
        break missingId;
      }

      id = R.id.ll_no_stock;
      LinearLayout llNoStock = ViewBindings.findChildViewById(rootView, id);
      if (llNoStock == null) {
        break missingId;
      }

      id = R.id.ll_no_topic;
      LinearLayout llNoTopic = ViewBindings.findChildViewById(rootView, id);
      if (llNoTopic == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root view itself is cast to LinearLayout, so the layout's top element must be one.
      return new ActSearchStockPortfolioBinding((LinearLayout) rootView, etSearchAll,
          listHomeSearchFund, listHomeSearchPortfolio, listHomeSearchStock, listHomeSearchTopic,
          llContentLayout, llNoFund, llNoPortfolio, llNoStock, llNoTopic, titleLayout, tvCancel);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
