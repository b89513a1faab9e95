/*
 * Binds the hx_wt_neeq_page_home layout to typed fields: several list views, asset label and value
 * texts, an icon and a blank view. inflate builds the tree and passes its root to bind. bind
 * resolves ten ids in order and returns a binding only after all of them are present. The root is
 * cast to HXUIConstraintLayout, so the layout's top element must be of that type or binding fails
 * with ClassCastException.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageHomeBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as an
   * HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIView blankView;

  /**
   * Declared as HXUIRelativeLayout, and the view found under cl_assets is assigned with that type.
   */
  @NonNull
  public final HXUIRelativeLayout clAssets;

  @NonNull
  public final HXUIImageView ivIsVisible;

  @NonNull
  public final HXUIRecyclerView rvGrid;

  @NonNull
  public final HXUIRecyclerView rvGridSub;

  @NonNull
  public final HXUIMenuListView rvList;

  @NonNull
  public final HXUITextView tvAvailable;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableValue;

  @NonNull
  public final HXUITextView tvTotalAssets;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalAssetsValue;

  private HxWtNeeqPageHomeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIView blankView, @NonNull HXUIRelativeLayout clAssets,
      @NonNull HXUIImageView ivIsVisible, @NonNull HXUIRecyclerView rvGrid,
      @NonNull HXUIRecyclerView rvGridSub, @NonNull HXUIMenuListView rvList,
      @NonNull HXUITextView tvAvailable, @NonNull HXUIAutoAdaptContentTextView tvAvailableValue,
      @NonNull HXUITextView tvTotalAssets,
      @NonNull HXUIAutoAdaptContentTextView tvTotalAssetsValue) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.clAssets = clAssets;
    this.ivIsVisible = ivIsVisible;
    this.rvGrid = rvGrid;
    this.rvGridSub = rvGridSub;
    this.rvList = rvList;
    this.tvAvailable = tvAvailable;
    this.tvAvailableValue = tvAvailableValue;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalAssetsValue = tvTotalAssetsValue;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no parent-derived layout params and is
   * not attached.
   */
  @NonNull
  public static HxWtNeeqPageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach set to false gives the root layout params that suit
   * parent while leaving the attach choice to the flag below. A null parent with attachToParent
   * set to true fails at addView.
   */
  @NonNull
  public static HxWtNeeqPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required id must resolve. On the first miss the method throws rather than returning a
   * partly filled binding.
   */
  @NonNull
  public static HxWtNeeqPageHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // On success the block returns directly, so the code after it runs only after a break. For
    // example, with a layout that has blank_view, cl_assets and iv_is_visible but no rv_grid, id
    // equals R.id.rv_grid at the break. The exception then names rv_grid, and rv_grid_sub and the
    // ids after it are never checked.
    missingId: {
      id = R.id.blank_view;
      HXUIView blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.cl_assets;
      HXUIRelativeLayout clAssets = ViewBindings.findChildViewById(rootView, id);
      if (clAssets == null) {
        break missingId;
      }

      id = R.id.iv_is_visible;
      HXUIImageView ivIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVisible == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      HXUIRecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_grid_sub;
      HXUIRecyclerView rvGridSub = ViewBindings.findChildViewById(rootView, id);
      if (rvGridSub == null) {
        break missingId;
      }

      id = R.id.rv_list;
      HXUIMenuListView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_available;
      HXUITextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      HXUIAutoAdaptContentTextView tvAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      HXUITextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_value;
      HXUIAutoAdaptContentTextView tvTotalAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsValue == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not an HXUIConstraintLayout.
      return new HxWtNeeqPageHomeBinding((HXUIConstraintLayout) rootView, blankView, clAssets,
          ivIsVisible, rvGrid, rvGridSub, rvList, tvAvailable, tvAvailableValue, tvTotalAssets,
          tvTotalAssetsValue);
    }
    // id still holds the value from the failed lookup, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
