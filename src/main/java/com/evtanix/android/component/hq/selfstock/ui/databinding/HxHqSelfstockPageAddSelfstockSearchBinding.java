/*
 * Binds the add-stock search page, whose HXUIConstraintLayout root holds a search edit text, clear
 * and search icons, a top guideline, a stock list RecyclerView, a description title and a divider.
 * The inflate overloads create the layout and pass it to bind. bind checks seven ids in a fixed
 * order and either builds the binding with every view present or throws, naming the first id it
 * could not find.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockPageAddSelfstockSearchBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etStock;

  /**
   * A ConstraintLayout Guideline is a zero-size helper that positions its siblings. It is still
   * required here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final HXUIImageView ivClearBtn;

  @NonNull
  public final HXUIImageView ivSearch;

  @NonNull
  public final HXUIRecyclerView rvStockList;

  @NonNull
  public final HXUITextView tvContentDescTitle;

  @NonNull
  public final HXUIView vSearchDivider;

  private HxHqSelfstockPageAddSelfstockSearchBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etStock, @NonNull Guideline guidelineTop,
      @NonNull HXUIImageView ivClearBtn, @NonNull HXUIImageView ivSearch,
      @NonNull HXUIRecyclerView rvStockList, @NonNull HXUITextView tvContentDescTitle,
      @NonNull HXUIView vSearchDivider) {
    this.rootView = rootView;
    this.etStock = etStock;
    this.guidelineTop = guidelineTop;
    this.ivClearBtn = ivClearBtn;
    this.ivSearch = ivSearch;
    this.rvStockList = rvStockList;
    this.tvContentDescTitle = tvContentDescTitle;
    this.vSearchDivider = vSearchDivider;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockPageAddSelfstockSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockPageAddSelfstockSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // parameters without attaching it. The explicit addView below then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_page_add_selfstock_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockPageAddSelfstockSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, and a null result breaks out of this labeled block.
    // After a break, id identifies exactly the view that was missing, and no later lookup runs.
    missingId: {
      id = R.id.et_stock;
      HXUIEditText etStock = rootView.findViewById(id);
      if (etStock == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      HXUIImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.iv_search;
      HXUIImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_stock_list;
      HXUIRecyclerView rvStockList = rootView.findViewById(id);
      if (rvStockList == null) {
        break missingId;
      }

      id = R.id.tv_content_desc_title;
      HXUITextView tvContentDescTitle = rootView.findViewById(id);
      if (tvContentDescTitle == null) {
        break missingId;
      }

      id = R.id.v_search_divider;
      HXUIView vSearchDivider = rootView.findViewById(id);
      if (vSearchDivider == null) {
        break missingId;
      }

      return new HxHqSelfstockPageAddSelfstockSearchBinding((HXUIConstraintLayout) rootView,
          etStock, guidelineTop, ivClearBtn, ivSearch, rvStockList, tvContentDescTitle,
          vSearchDivider);
    }
    // If every lookup before rv_stock_list succeeds but that one returns null, id still holds
    // R.id.rv_stock_list here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
