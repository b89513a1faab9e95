/*
 * Holds typed references to the fifteen child views of the hx_hq_selfstock_page_self_stock layout,
 * plus its constraint-layout root. A caller gets an instance only through bind or one of the
 * inflate overloads; both inflate paths end in bind. bind looks up every child by ID and fails on
 * the first one that is absent. After construction, the fields are read-only handles that the
 * caller uses to populate or wire up the views.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUILayer;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockPageSelfStockBinding implements ViewBinding {
  /**
   * Private so that callers reach it through getRoot. It is the same object handed to bind, cast
   * to HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIView divider1;

  @NonNull
  public final HXUIView divider2;

  @NonNull
  public final FrameLayout flExtraViewContainer;

  @NonNull
  public final Guideline guidelineTop1;

  @NonNull
  public final HXUIImageView ivAddGroupBtn;

  @NonNull
  public final HXUIImageView ivExchangeMarketIndex;

  @NonNull
  public final HXUIImageView ivGroupManagerBtn;

  @NonNull
  public final HXUILayer layerExchangeMarketIndex;

  @NonNull
  public final ListComponent lcSelfstock;

  @NonNull
  public final HXUIRecyclerView rvGroupName;

  @NonNull
  public final HXUIRecyclerView rvInformationItems;

  @NonNull
  public final HXUITextView tvExchangeMarketIndexShortName;

  @NonNull
  public final HXUITextView tvExchangeMarketIndexValue;

  @NonNull
  public final HXUITextView tvRiseAndFallRatio;

  @NonNull
  public final HXUITextView tvRiseAndFallValue;

  /**
   * Private, so bind is the only caller. It only runs after all fifteen lookups have succeeded.
   */
  private HxHqSelfstockPageSelfStockBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIView divider1, @NonNull HXUIView divider2,
      @NonNull FrameLayout flExtraViewContainer, @NonNull Guideline guidelineTop1,
      @NonNull HXUIImageView ivAddGroupBtn, @NonNull HXUIImageView ivExchangeMarketIndex,
      @NonNull HXUIImageView ivGroupManagerBtn, @NonNull HXUILayer layerExchangeMarketIndex,
      @NonNull ListComponent lcSelfstock, @NonNull HXUIRecyclerView rvGroupName,
      @NonNull HXUIRecyclerView rvInformationItems,
      @NonNull HXUITextView tvExchangeMarketIndexShortName,
      @NonNull HXUITextView tvExchangeMarketIndexValue, @NonNull HXUITextView tvRiseAndFallRatio,
      @NonNull HXUITextView tvRiseAndFallValue) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.flExtraViewContainer = flExtraViewContainer;
    this.guidelineTop1 = guidelineTop1;
    this.ivAddGroupBtn = ivAddGroupBtn;
    this.ivExchangeMarketIndex = ivExchangeMarketIndex;
    this.ivGroupManagerBtn = ivGroupManagerBtn;
    this.layerExchangeMarketIndex = layerExchangeMarketIndex;
    this.lcSelfstock = lcSelfstock;
    this.rvGroupName = rvGroupName;
    this.rvInformationItems = rvInformationItems;
    this.tvExchangeMarketIndexShortName = tvExchangeMarketIndexShortName;
    this.tvExchangeMarketIndexValue = tvExchangeMarketIndexValue;
    this.tvRiseAndFallRatio = tvRiseAndFallRatio;
    this.tvRiseAndFallValue = tvRiseAndFallValue;
  }

  /**
   * Narrows the ViewBinding return type from View to HXUIConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each child in a fixed order with findViewById, which searches rootView and its
   * descendants. It returns a binding only when every lookup finds a view. The search is scoped to
   * rootView, so the same ID used in another layout, such as divider_1 or rv_group_name, does not
   * interfere.
   */
  @NonNull
  public static HxHqSelfstockPageSelfStockBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break. It names the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Control then falls through
    // to the exception below.
    missingId: {
      // id is set before each lookup. For example, if divider_1 is found but divider_2 is not, id
      // still holds R.id.divider_2 when the break fires, and no later lookup runs.
      id = R.id.divider_1;
      HXUIView divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      HXUIView divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fl_extra_view_container;
      FrameLayout flExtraViewContainer = rootView.findViewById(id);
      if (flExtraViewContainer == null) {
        break missingId;
      }

      id = R.id.guideline_top_1;
      Guideline guidelineTop1 = rootView.findViewById(id);
      if (guidelineTop1 == null) {
        break missingId;
      }

      id = R.id.iv_add_group_btn;
      HXUIImageView ivAddGroupBtn = rootView.findViewById(id);
      if (ivAddGroupBtn == null) {
        break missingId;
      }

      id = R.id.iv_exchange_market_index;
      HXUIImageView ivExchangeMarketIndex = rootView.findViewById(id);
      if (ivExchangeMarketIndex == null) {
        break missingId;
      }

      id = R.id.iv_group_manager_btn;
      HXUIImageView ivGroupManagerBtn = rootView.findViewById(id);
      if (ivGroupManagerBtn == null) {
        break missingId;
      }

      id = R.id.layer_exchange_market_index;
      HXUILayer layerExchangeMarketIndex = rootView.findViewById(id);
      if (layerExchangeMarketIndex == null) {
        break missingId;
      }

      id = R.id.lc_selfstock;
      ListComponent lcSelfstock = rootView.findViewById(id);
      if (lcSelfstock == null) {
        break missingId;
      }

      id = R.id.rv_group_name;
      HXUIRecyclerView rvGroupName = rootView.findViewById(id);
      if (rvGroupName == null) {
        break missingId;
      }

      id = R.id.rv_information_items;
      HXUIRecyclerView rvInformationItems = rootView.findViewById(id);
      if (rvInformationItems == null) {
        break missingId;
      }

      id = R.id.tv_exchange_market_index_short_name;
      HXUITextView tvExchangeMarketIndexShortName = rootView.findViewById(id);
      if (tvExchangeMarketIndexShortName == null) {
        break missingId;
      }

      id = R.id.tv_exchange_market_index_value;
      HXUITextView tvExchangeMarketIndexValue = rootView.findViewById(id);
      if (tvExchangeMarketIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_rise_and_fall_ratio;
      HXUITextView tvRiseAndFallRatio = rootView.findViewById(id);
      if (tvRiseAndFallRatio == null) {
        break missingId;
      }

      id = R.id.tv_rise_and_fall_value;
      HXUITextView tvRiseAndFallValue = rootView.findViewById(id);
      if (tvRiseAndFallValue == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root of another type fails here
      // with ClassCastException rather than a missing-view error.
      return new HxHqSelfstockPageSelfStockBinding((HXUIConstraintLayout) rootView, divider1,
          divider2, flExtraViewContainer, guidelineTop1, ivAddGroupBtn, ivExchangeMarketIndex,
          ivGroupManagerBtn, layerExchangeMarketIndex, lcSelfstock, rvGroupName, rvInformationItems,
          tvExchangeMarketIndexShortName, tvExchangeMarketIndexValue, tvRiseAndFallRatio,
          tvRiseAndFallValue);
    }
    // Converts the numeric ID into its full resource name so the message is readable. This local
    // String is distinct from the block label of the same name, because Java keeps labels in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach, leaving placement to the caller.
   */
  @NonNull
  public static HxHqSelfstockPageSelfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static HxHqSelfstockPageSelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams
    // suited to that parent without adding the view yet.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_page_self_stock, parent, false);
    // Attaching manually after inflation means the inflater returns the layout's own root. That
    // root is the view bind expects, rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout still goes through the same ID checks as any view passed to bind
    // directly.
    return bind(root);
  }
}
