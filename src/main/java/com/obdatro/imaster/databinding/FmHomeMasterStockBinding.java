/*
 * Gives typed access to the views of the fm_home_master_stock layout, whose root is a LinearLayout
 * holding title views, tip icons, sort controls, a SmartRefreshLayout and a RecyclerViewWrapper.
 * Both inflate overloads build the tree and pass it to bind. bind finds thirteen children by id in
 * a fixed order and either returns a holder with all of them set or throws for the first one
 * absent. The holder keeps no other state, and its fields do not change after construction.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FmHomeMasterStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconTip;

  @NonNull
  public final ImageView imgSortArrow;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RelativeLayout llTips;

  @NonNull
  public final RecyclerViewWrapper recyclerViewWrapper;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvSort;

  /**
   * Only bind calls this, once all thirteen views are found, so none of the final fields is null.
   */
  private FmHomeMasterStockBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconClose,
      @NonNull ImageView iconTip, @NonNull ImageView imgSortArrow, @NonNull LinearLayout llSort,
      @NonNull RelativeLayout llTips, @NonNull RecyclerViewWrapper recyclerViewWrapper,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView titleBack,
      @NonNull View titleDivider, @NonNull RelativeLayout titleLayout, @NonNull TextView titleName,
      @NonNull RelativeLayout titleRoot, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.iconTip = iconTip;
    this.imgSortArrow = imgSortArrow;
    this.llSort = llSort;
    this.llTips = llTips;
    this.recyclerViewWrapper = recyclerViewWrapper;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBack = titleBack;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomeMasterStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeMasterStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and a given parent only shapes layout params. A true
    // attachToParent then adds the root with addView, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.fm_home_master_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeMasterStockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, and id is set before every
    // lookup, so after the block it names the missing view. The order decides which id is reported
    // when several are absent: with both icon_tip and tv_sort missing, the message names icon_tip.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_tip;
      ImageView iconTip = ViewBindings.findChildViewById(rootView, id);
      if (iconTip == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow;
      ImageView imgSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrow == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      RelativeLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.recycler_view_wrapper;
      // The lookup result is assigned to the declared type. A view with this id but of another
      // class throws ClassCastException here rather than being reported as missing.
      RecyclerViewWrapper recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWrapper == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // Here the SmartRefreshLayout sits below the LinearLayout root, so it is looked up and
      // null-checked like any child.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      TextView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      // Declared as plain View, so any view class carrying this id is accepted.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_root;
      RelativeLayout titleRoot = ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FmHomeMasterStockBinding((LinearLayout) rootView, iconClose, iconTip,
          imgSortArrow, llSort, llTips, recyclerViewWrapper, smartRefreshLayout, titleBack,
          titleDivider, titleLayout, titleName, titleRoot, tvSort);
    }
    // Builds the message from the resource name of whichever id stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
