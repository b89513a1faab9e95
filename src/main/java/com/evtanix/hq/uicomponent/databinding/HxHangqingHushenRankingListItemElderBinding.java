/*
 * Binds the elder variant of the ranking list item layout. It uses the same three IDs and field
 * types as HxHangqingHushenRankingListItemBinding but inflates its own layout. inflate and direct
 * calls both end in bind. bind builds an instance only when every lookup succeeds and the root is
 * a LinearLayout, and otherwise throws naming the first missing ID.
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

public final class HxHangqingHushenRankingListItemElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stockListAnalysis;

  @NonNull
  public final LinearLayout stockListAnalysisBlock;

  @NonNull
  public final HXUITextView stockListAnalysisDesc;

  /**
   * The constructor is only called from bind, after each view has been checked for null.
   */
  private HxHangqingHushenRankingListItemElderBinding(@NonNull LinearLayout rootView,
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
  public static HxHangqingHushenRankingListItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the elder item root, not the parent, comes back from inflate.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_item_elder, parent, false);
    // If attachment is requested, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemElderBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still holding that lookup's ID. For example, a
    // layout missing only stock_list_analysis_desc reaches the throw with that ID.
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

      // A root whose type is not LinearLayout fails this cast with a ClassCastException instead of
      // the missing-ID exception.
      return new HxHangqingHushenRankingListItemElderBinding((LinearLayout) rootView,
          stockListAnalysis, stockListAnalysisBlock, stockListAnalysisDesc);
    }
    // The resource name, not the integer ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
