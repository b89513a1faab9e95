/*
 * Binds the hx_hq_selfstock_page_stock_manager layout to twenty-one typed child references plus
 * its HXUIConstraintLayout root. The two inflate overloads create the view hierarchy and hand it
 * to bind. bind is the single gate: it resolves each child in turn and either constructs the
 * binding or throws, naming the first ID it could not find. The resulting object keeps no state
 * beyond those final references.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockPageStockManagerBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the object passed to bind, narrowed by a cast at construction
   * time.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIView bottomDivider;

  @NonNull
  public final HXUIView divider1;

  @NonNull
  public final HXUIView divider2;

  /**
   * Group is a ConstraintLayout helper that extends View, so it is found by findViewById like any
   * other child and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Group groupAdjustGroup;

  @NonNull
  public final Group groupRemoveSelfStock;

  @NonNull
  public final Group groupSelectAll;

  /**
   * A Guideline is also a View in the hierarchy, so a layout without guide_bottom makes bind throw
   * just as a missing visible child would.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final HXUIImageView ivAdjustGroup;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUIImageView ivRemoveSelfStock;

  @NonNull
  public final HXUIImageView ivSelectAll;

  @NonNull
  public final HXUILinearLayout llNoData;

  @NonNull
  public final HXUIRecyclerView rvGroupName;

  @NonNull
  public final HXUIRecyclerView rvStockList;

  @NonNull
  public final HXUITextView tvAdjustGroup;

  @NonNull
  public final HXUITextView tvHeadDisplay;

  @NonNull
  public final HXUITextView tvHeadGroupName;

  @NonNull
  public final HXUITextView tvHeadResort;

  @NonNull
  public final HXUITextView tvNoData;

  @NonNull
  public final HXUITextView tvRemoveSelfStock;

  @NonNull
  public final HXUITextView tvSelectAll;

  /**
   * Only reachable from bind, which passes arguments in the same order as the field declarations.
   * That order has to stay aligned if a view is added or removed.
   */
  private HxHqSelfstockPageStockManagerBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIView bottomDivider, @NonNull HXUIView divider1, @NonNull HXUIView divider2,
      @NonNull Group groupAdjustGroup, @NonNull Group groupRemoveSelfStock,
      @NonNull Group groupSelectAll, @NonNull Guideline guideBottom,
      @NonNull HXUIImageView ivAdjustGroup, @NonNull HXUIImageView ivNoData,
      @NonNull HXUIImageView ivRemoveSelfStock, @NonNull HXUIImageView ivSelectAll,
      @NonNull HXUILinearLayout llNoData, @NonNull HXUIRecyclerView rvGroupName,
      @NonNull HXUIRecyclerView rvStockList, @NonNull HXUITextView tvAdjustGroup,
      @NonNull HXUITextView tvHeadDisplay, @NonNull HXUITextView tvHeadGroupName,
      @NonNull HXUITextView tvHeadResort, @NonNull HXUITextView tvNoData,
      @NonNull HXUITextView tvRemoveSelfStock, @NonNull HXUITextView tvSelectAll) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupAdjustGroup = groupAdjustGroup;
    this.groupRemoveSelfStock = groupRemoveSelfStock;
    this.groupSelectAll = groupSelectAll;
    this.guideBottom = guideBottom;
    this.ivAdjustGroup = ivAdjustGroup;
    this.ivNoData = ivNoData;
    this.ivRemoveSelfStock = ivRemoveSelfStock;
    this.ivSelectAll = ivSelectAll;
    this.llNoData = llNoData;
    this.rvGroupName = rvGroupName;
    this.rvStockList = rvStockList;
    this.tvAdjustGroup = tvAdjustGroup;
    this.tvHeadDisplay = tvHeadDisplay;
    this.tvHeadGroupName = tvHeadGroupName;
    this.tvHeadResort = tvHeadResort;
    this.tvNoData = tvNoData;
    this.tvRemoveSelfStock = tvRemoveSelfStock;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Returns the root as HXUIConstraintLayout instead of plain View, a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the required IDs in declaration order, stopping at the first null lookup. If all are
   * found, it builds the binding; otherwise it throws NullPointerException with that ID's resource
   * name.
   */
  @NonNull
  public static HxHqSelfstockPageStockManagerBinding bind(@NonNull View rootView) {
    // Must live outside the labeled block, because the code after the block reads it to report
    // which view was missing.
    int id;
    // A break from any check below lands just past this block. That skips the constructor call and
    // goes straight to the exception.
    missingId: {
      // Each ID is stored before its lookup. For example, if only tv_select_all is absent, all
      // twenty earlier lookups pass and id is left at R.id.tv_select_all when the break runs.
      id = R.id.bottom_divider;
      HXUIView bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // divider_1, divider_2 and rv_group_name also appear in the self-stock page binding. The
      // lookup is confined to this rootView, so those shared names resolve only within this
      // layout.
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

      id = R.id.group_adjust_group;
      Group groupAdjustGroup = rootView.findViewById(id);
      if (groupAdjustGroup == null) {
        break missingId;
      }

      id = R.id.group_remove_self_stock;
      Group groupRemoveSelfStock = rootView.findViewById(id);
      if (groupRemoveSelfStock == null) {
        break missingId;
      }

      id = R.id.group_select_all;
      Group groupSelectAll = rootView.findViewById(id);
      if (groupSelectAll == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.iv_adjust_group;
      HXUIImageView ivAdjustGroup = rootView.findViewById(id);
      if (ivAdjustGroup == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      HXUIImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_remove_self_stock;
      HXUIImageView ivRemoveSelfStock = rootView.findViewById(id);
      if (ivRemoveSelfStock == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      HXUIImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      // ll_no_data is looked up as a child here, unlike the add-stock layout binding, where the
      // view stored as llNoData is the root itself.
      id = R.id.ll_no_data;
      HXUILinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rv_group_name;
      HXUIRecyclerView rvGroupName = rootView.findViewById(id);
      if (rvGroupName == null) {
        break missingId;
      }

      id = R.id.rv_stock_list;
      HXUIRecyclerView rvStockList = rootView.findViewById(id);
      if (rvStockList == null) {
        break missingId;
      }

      id = R.id.tv_adjust_group;
      HXUITextView tvAdjustGroup = rootView.findViewById(id);
      if (tvAdjustGroup == null) {
        break missingId;
      }

      id = R.id.tv_head_display;
      HXUITextView tvHeadDisplay = rootView.findViewById(id);
      if (tvHeadDisplay == null) {
        break missingId;
      }

      id = R.id.tv_head_group_name;
      HXUITextView tvHeadGroupName = rootView.findViewById(id);
      if (tvHeadGroupName == null) {
        break missingId;
      }

      id = R.id.tv_head_resort;
      HXUITextView tvHeadResort = rootView.findViewById(id);
      if (tvHeadResort == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_remove_self_stock;
      HXUITextView tvRemoveSelfStock = rootView.findViewById(id);
      if (tvRemoveSelfStock == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      HXUITextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child has been found. A root of a different
      // class then raises ClassCastException here.
      return new HxHqSelfstockPageStockManagerBinding((HXUIConstraintLayout) rootView, bottomDivider,
          divider1, divider2, groupAdjustGroup, groupRemoveSelfStock, groupSelectAll, guideBottom,
          ivAdjustGroup, ivNoData, ivRemoveSelfStock, ivSelectAll, llNoData, rvGroupName,
          rvStockList, tvAdjustGroup, tvHeadDisplay, tvHeadGroupName, tvHeadResort, tvNoData,
          tvRemoveSelfStock, tvSelectAll);
    }
    // getResourceName turns the integer ID into its package-qualified name for the message. Only
    // the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent and no attachment; it behaves like the three-argument version
   * with null and false.
   */
  @NonNull
  public static HxHqSelfstockPageStockManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws on the addView call, so a parent is
   * required in that case.
   */
  @NonNull
  public static HxHqSelfstockPageStockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can generate matching LayoutParams, while
    // attachToRoot stays false so the returned view is the layout root.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_page_stock_manager, parent, false);
    // Adding the root here, instead of letting the inflater attach it, keeps root pointing at the
    // inflated layout that bind validates.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same required-view checks on the new hierarchy before any reference is handed
    // back.
    return bind(root);
  }
}
