/*
 * Binds the fm_search_all layout, a scrolling page of search results, to typed fields. inflate
 * builds the view tree and passes the root to bind. bind looks up 26 required child views by id
 * and hands them with the root to the private constructor, and throws if any view is absent. The
 * views fall into six sections: fund, fund manager, master, portfolio, stock and topic. Each
 * section has a BlockTitle, a RecyclerView and a LinearLayout. Beside these are llData, five
 * dividers, a LoadingView and a NoDataView.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;
import com.obdatro.imaster.business.search.widget.BlockTitle;
import com.obdatro.imaster.business.search.widget.LoadingView;
import com.obdatro.imaster.business.search.widget.NoDataView;

public final class FmSearchAllBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the view it is given to
   * NestedScrollView, so the layout root must be that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Five dividers are bound: fmDivider, fundDivider, masterDivider, stockDivider and topicDivider.
   * The portfolio section has no divider field, so per-section code cannot assume one exists for
   * it.
   */
  @NonNull
  public final View fmDivider;

  /**
   * Each of the six sections contributes one BlockTitle like this one, with a RecyclerView and a
   * LinearLayout of the matching name.
   */
  @NonNull
  public final BlockTitle fundBlock;

  @NonNull
  public final View fundDivider;

  @NonNull
  public final BlockTitle fundManagerBlock;

  @NonNull
  public final RecyclerView fundManagerRecyclerView;

  @NonNull
  public final RecyclerView fundRecyclerView;

  /**
   * llData is the seventh LinearLayout and matches no single section; it is bound like every other
   * field and is never null after bind.
   */
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFund;

  @NonNull
  public final LinearLayout llFundManager;

  @NonNull
  public final LinearLayout llMaster;

  @NonNull
  public final LinearLayout llPortfolio;

  @NonNull
  public final LinearLayout llStock;

  @NonNull
  public final LinearLayout llTopic;

  /**
   * The field is typed as the module's own LoadingView. The generic lookup in bind casts to that
   * type at assignment, so a different view class under this id fails with ClassCastException
   * rather than a null.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final BlockTitle masterBlock;

  @NonNull
  public final View masterDivider;

  @NonNull
  public final RecyclerView masterRecyclerView;

  /**
   * The id name noDataView is also used by FmSearchHisBinding. Each bind searches only under its
   * own root, so each binding gets its own instance.
   */
  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final BlockTitle portfolioBlock;

  @NonNull
  public final RecyclerView portfolioRecyclerView;

  @NonNull
  public final BlockTitle stockBlock;

  @NonNull
  public final View stockDivider;

  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final BlockTitle topicBlock;

  @NonNull
  public final View topicDivider;

  @NonNull
  public final RecyclerView topicRecyclerView;

  /**
   * Private, so every instance comes from bind with all 27 views non-null. Many parameters share a
   * type (View, BlockTitle, RecyclerView), so the compiler cannot catch swapped arguments. The
   * order here, which is alphabetical by id, must match the call in bind.
   */
  private FmSearchAllBinding(@NonNull NestedScrollView rootView, @NonNull View fmDivider,
      @NonNull BlockTitle fundBlock, @NonNull View fundDivider,
      @NonNull BlockTitle fundManagerBlock, @NonNull RecyclerView fundManagerRecyclerView,
      @NonNull RecyclerView fundRecyclerView, @NonNull LinearLayout llData,
      @NonNull LinearLayout llFund, @NonNull LinearLayout llFundManager,
      @NonNull LinearLayout llMaster, @NonNull LinearLayout llPortfolio,
      @NonNull LinearLayout llStock, @NonNull LinearLayout llTopic,
      @NonNull LoadingView loadingView, @NonNull BlockTitle masterBlock,
      @NonNull View masterDivider, @NonNull RecyclerView masterRecyclerView,
      @NonNull NoDataView noDataView, @NonNull BlockTitle portfolioBlock,
      @NonNull RecyclerView portfolioRecyclerView, @NonNull BlockTitle stockBlock,
      @NonNull View stockDivider, @NonNull RecyclerView stockRecyclerView,
      @NonNull BlockTitle topicBlock, @NonNull View topicDivider,
      @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.fmDivider = fmDivider;
    this.fundBlock = fundBlock;
    this.fundDivider = fundDivider;
    this.fundManagerBlock = fundManagerBlock;
    this.fundManagerRecyclerView = fundManagerRecyclerView;
    this.fundRecyclerView = fundRecyclerView;
    this.llData = llData;
    this.llFund = llFund;
    this.llFundManager = llFundManager;
    this.llMaster = llMaster;
    this.llPortfolio = llPortfolio;
    this.llStock = llStock;
    this.llTopic = llTopic;
    this.loadingView = loadingView;
    this.masterBlock = masterBlock;
    this.masterDivider = masterDivider;
    this.masterRecyclerView = masterRecyclerView;
    this.noDataView = noDataView;
    this.portfolioBlock = portfolioBlock;
    this.portfolioRecyclerView = portfolioRecyclerView;
    this.stockBlock = stockBlock;
    this.stockDivider = stockDivider;
    this.stockRecyclerView = stockRecyclerView;
    this.topicBlock = topicBlock;
    this.topicDivider = topicDivider;
    this.topicRecyclerView = topicRecyclerView;
  }

  /**
   * Returns the NestedScrollView root, the view to set as content or add to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout attributes on the XML root that need a parent are not applied,
   * and the root comes back detached.
   */
  @NonNull
  public static FmSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, then attaches by hand. This
    // keeps bind working on the layout's own root. A null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.fm_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSearchAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block walks all 26 ids in a fixed alphabetical order, and id is set before each
    // lookup. A break therefore leaves id holding the first view not found. Example: if llTopic is
    // absent, the twelve earlier lookups succeed and the thirteenth breaks, so the message names
    // llTopic. Views later in the order are never looked up.
    missingId: {
      id = R.id.fmDivider;
      // Each lookup searches under rootView. Every view here is required, which is why a null
      // leads to the exception instead of a Nullable field.
      View fmDivider = ViewBindings.findChildViewById(rootView, id);
      if (fmDivider == null) {
        break missingId;
      }

      id = R.id.fundBlock;
      BlockTitle fundBlock = ViewBindings.findChildViewById(rootView, id);
      if (fundBlock == null) {
        break missingId;
      }

      id = R.id.fundDivider;
      View fundDivider = ViewBindings.findChildViewById(rootView, id);
      if (fundDivider == null) {
        break missingId;
      }

      id = R.id.fundManagerBlock;
      BlockTitle fundManagerBlock = ViewBindings.findChildViewById(rootView, id);
      if (fundManagerBlock == null) {
        break missingId;
      }

      id = R.id.fundManagerRecyclerView;
      RecyclerView fundManagerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fundManagerRecyclerView == null) {
        break missingId;
      }

      id = R.id.fundRecyclerView;
      RecyclerView fundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fundRecyclerView == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llFund;
      LinearLayout llFund = ViewBindings.findChildViewById(rootView, id);
      if (llFund == null) {
        break missingId;
      }

      id = R.id.llFundManager;
      LinearLayout llFundManager = ViewBindings.findChildViewById(rootView, id);
      if (llFundManager == null) {
        break missingId;
      }

      id = R.id.llMaster;
      LinearLayout llMaster = ViewBindings.findChildViewById(rootView, id);
      if (llMaster == null) {
        break missingId;
      }

      id = R.id.llPortfolio;
      LinearLayout llPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (llPortfolio == null) {
        break missingId;
      }

      id = R.id.llStock;
      LinearLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.llTopic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.masterBlock;
      BlockTitle masterBlock = ViewBindings.findChildViewById(rootView, id);
      if (masterBlock == null) {
        break missingId;
      }

      id = R.id.masterDivider;
      View masterDivider = ViewBindings.findChildViewById(rootView, id);
      if (masterDivider == null) {
        break missingId;
      }

      id = R.id.masterRecyclerView;
      RecyclerView masterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (masterRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      NoDataView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.portfolioBlock;
      BlockTitle portfolioBlock = ViewBindings.findChildViewById(rootView, id);
      if (portfolioBlock == null) {
        break missingId;
      }

      id = R.id.portfolioRecyclerView;
      RecyclerView portfolioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (portfolioRecyclerView == null) {
        break missingId;
      }

      id = R.id.stockBlock;
      BlockTitle stockBlock = ViewBindings.findChildViewById(rootView, id);
      if (stockBlock == null) {
        break missingId;
      }

      id = R.id.stockDivider;
      View stockDivider = ViewBindings.findChildViewById(rootView, id);
      if (stockDivider == null) {
        break missingId;
      }

      id = R.id.stockRecyclerView;
      RecyclerView stockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicBlock;
      BlockTitle topicBlock = ViewBindings.findChildViewById(rootView, id);
      if (topicBlock == null) {
        break missingId;
      }

      id = R.id.topicDivider;
      View topicDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicDivider == null) {
        break missingId;
      }

      id = R.id.topicRecyclerView;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The cast then assumes the layout root is a
      // NestedScrollView, and any other root type throws ClassCastException.
      return new FmSearchAllBinding((NestedScrollView) rootView, fmDivider, fundBlock, fundDivider,
          fundManagerBlock, fundManagerRecyclerView, fundRecyclerView, llData, llFund,
          llFundManager, llMaster, llPortfolio, llStock, llTopic, loadingView, masterBlock,
          masterDivider, masterRecyclerView, noDataView, portfolioBlock, portfolioRecyclerView,
          stockBlock, stockDivider, stockRecyclerView, topicBlock, topicDivider, topicRecyclerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package, type
    // and entry name for the message, and itself throws Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
