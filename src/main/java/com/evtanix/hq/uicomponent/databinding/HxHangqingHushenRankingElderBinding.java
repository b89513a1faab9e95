/*
 * Binds the hx_hangqing_hushen_ranking_elder layout, whose root is a RankingComponent, to five
 * typed fields. It uses the same five ids and lookup order as HxHangqingHushenRankingBinding, but
 * its included sub-layout is wrapped in HxHangqingHushenRankingMoreLayoutElderBinding. The inflate
 * overloads inflate the layout and pass the root to bind. bind throws on the first id it cannot
 * find and builds the binding only when all of them resolve.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.ranking.RankingComponent;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingElderBinding implements ViewBinding {
  @NonNull
  private final RankingComponent rootView;

  @NonNull
  public final LinearLayout expandContainerLay;

  @NonNull
  public final HXUITextView stockListEmptyText;

  /**
   * Holds the nested Elder binding object rather than the included view itself.
   */
  @NonNull
  public final HxHangqingHushenRankingMoreLayoutElderBinding stockListMoreLayout;

  @NonNull
  public final RecyclerView stockListRecycleView;

  @NonNull
  public final HXUIView stockListSplit;

  /**
   * Private, so only bind can build an instance, and only after all five values are non-null.
   */
  private HxHangqingHushenRankingElderBinding(@NonNull RankingComponent rootView,
      @NonNull LinearLayout expandContainerLay, @NonNull HXUITextView stockListEmptyText,
      @NonNull HxHangqingHushenRankingMoreLayoutElderBinding stockListMoreLayout,
      @NonNull RecyclerView stockListRecycleView, @NonNull HXUIView stockListSplit) {
    this.rootView = rootView;
    this.expandContainerLay = expandContainerLay;
    this.stockListEmptyText = stockListEmptyText;
    this.stockListMoreLayout = stockListMoreLayout;
    this.stockListRecycleView = stockListRecycleView;
    this.stockListSplit = stockListSplit;
  }

  @Override
  @NonNull
  public RankingComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.expand_container_lay;
      LinearLayout expandContainerLay = rootView.findViewById(id);
      if (expandContainerLay == null) {
        break missingId;
      }

      id = R.id.stock_list_empty_text;
      HXUITextView stockListEmptyText = rootView.findViewById(id);
      if (stockListEmptyText == null) {
        break missingId;
      }

      id = R.id.stock_list_more_layout;
      // Looked up as a plain View because typed access to this sub-layout comes from the nested
      // binding built next.
      View stockListMoreLayout = rootView.findViewById(id);
      if (stockListMoreLayout == null) {
        break missingId;
      }
      // Runs before the recycle view and split lookups, so any exception thrown by the nested bind
      // surfaces before those ids are checked.
      HxHangqingHushenRankingMoreLayoutElderBinding binding_stockListMoreLayout = HxHangqingHushenRankingMoreLayoutElderBinding.bind(stockListMoreLayout);

      id = R.id.stock_list_recycle_view;
      RecyclerView stockListRecycleView = rootView.findViewById(id);
      if (stockListRecycleView == null) {
        break missingId;
      }

      id = R.id.stock_list_split;
      HXUIView stockListSplit = rootView.findViewById(id);
      if (stockListSplit == null) {
        break missingId;
      }

      // The cast to RankingComponent happens only after all five children are found, so a wrong
      // root type fails here with ClassCastException.
      return new HxHangqingHushenRankingElderBinding((RankingComponent) rootView, expandContainerLay,
          stockListEmptyText, binding_stockListMoreLayout, stockListRecycleView, stockListSplit);
    }
    // Reports the id held at the break. For example, if only stock_list_split is absent, the
    // message names stock_list_split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
