/*
 * Binds the ranking list item layout, exposing two LinearLayout sections and a description text
 * view. Both inflate methods hand the new root to bind. bind requires all three IDs to resolve and
 * the root to be a LinearLayout; otherwise it throws, naming the first missing ID.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stockListAnalysis;

  @NonNull
  public final LinearLayout stockListAnalysisBlock;

  @NonNull
  public final HXUITextView stockListAnalysisDesc;

  /**
   * The constructor is private, so instances are made only by bind after all three lookups
   * succeed.
   */
  private HxHangqingHushenRankingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stockListAnalysis, @NonNull LinearLayout stockListAnalysisBlock,
      @NonNull HXUITextView stockListAnalysisDesc) {
    this.rootView = rootView;
    this.stockListAnalysis = stockListAnalysis;
    this.stockListAnalysisBlock = stockListAnalysisBlock;
    this.stockListAnalysisDesc = stockListAnalysisDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root; parent is consulted only for layout
    // params.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_item, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If stock_list_analysis resolves but stock_list_analysis_block
    // does not, the break leaves id set to the block's ID and the throw reports it.
    missingId: {
      id = R.id.stock_list_analysis;
      LinearLayout stockListAnalysis = rootView.findViewById(id);
      if (stockListAnalysis == null) {
        break missingId;
      }

      id = R.id.stock_list_analysis_block;
      LinearLayout stockListAnalysisBlock = rootView.findViewById(id);
      if (stockListAnalysisBlock == null) {
        break missingId;
      }

      id = R.id.stock_list_analysis_desc;
      HXUITextView stockListAnalysisDesc = rootView.findViewById(id);
      if (stockListAnalysisDesc == null) {
        break missingId;
      }

      // The cast makes a root of any type other than LinearLayout fail with a ClassCastException.
      return new HxHangqingHushenRankingListItemBinding((LinearLayout) rootView, stockListAnalysis,
          stockListAnalysisBlock, stockListAnalysisDesc);
    }
    // getResourceName converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
