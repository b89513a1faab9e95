/*
 * Wraps the item_stock_query row: two nested LinearLayouts and seven TextViews found by id, plus
 * the root repeated as rootLayout. Either inflate, which delegates to bind, or bind on an existing
 * view yields a binding. bind resolves the children in a fixed order, and the first absent one
 * aborts the bind with an exception naming it. Fields are final, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemStockQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherStockLayout;

  @NonNull
  public final LinearLayout llRightContent;

  /**
   * rootLayout is the root itself, not a child, and is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAchieveImg;

  @NonNull
  public final TextView tvAchieveInfo;

  @NonNull
  public final TextView tvAllotInfo;

  @NonNull
  public final TextView tvApplyInfo;

  @NonNull
  public final TextView tvStockQueryCode;

  @NonNull
  public final TextView tvStockQueryName;

  @NonNull
  public final TextView tvStockQueryPrice;

  /**
   * The constructor is private so that every argument has come through bind's null checks.
   * rootView and rootLayout are always passed the same view.
   */
  private ItemStockQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherStockLayout, @NonNull LinearLayout llRightContent,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAchieveImg,
      @NonNull TextView tvAchieveInfo, @NonNull TextView tvAllotInfo,
      @NonNull TextView tvApplyInfo, @NonNull TextView tvStockQueryCode,
      @NonNull TextView tvStockQueryName, @NonNull TextView tvStockQueryPrice) {
    this.rootView = rootView;
    this.llOtherStockLayout = llOtherStockLayout;
    this.llRightContent = llRightContent;
    this.rootLayout = rootLayout;
    this.tvAchieveImg = tvAchieveImg;
    this.tvAchieveInfo = tvAchieveInfo;
    this.tvAllotInfo = tvAllotInfo;
    this.tvApplyInfo = tvApplyInfo;
    this.tvStockQueryCode = tvStockQueryCode;
    this.tvStockQueryName = tvStockQueryName;
    this.tvStockQueryPrice = tvStockQueryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attachment out of the inflater. addView below attaches only on request, and
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockQueryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ll_other_stock_layout;
      // The lookup covers the views beneath rootView, and the result is cast to LinearLayout at
      // assignment. A view with this id but of another type throws ClassCastException.
      LinearLayout llOtherStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOtherStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      LinearLayout llRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightContent == null) {
        break missingId;
      }

      // rootLayout is rootView cast, with no lookup, so it cannot be missing and id keeps
      // R.id.ll_right_content. A root that is not a LinearLayout throws ClassCastException here,
      // before the TextViews are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_achieve_img;
      TextView tvAchieveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveImg == null) {
        break missingId;
      }

      id = R.id.tv_achieve_info;
      TextView tvAchieveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveInfo == null) {
        break missingId;
      }

      id = R.id.tv_allot_info;
      TextView tvAllotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllotInfo == null) {
        break missingId;
      }

      id = R.id.tv_apply_info;
      TextView tvApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInfo == null) {
        break missingId;
      }

      id = R.id.tv_stock_query_code;
      TextView tvStockQueryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockQueryCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_query_name;
      TextView tvStockQueryName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockQueryName == null) {
        break missingId;
      }

      id = R.id.tv_stock_query_price;
      TextView tvStockQueryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockQueryPrice == null) {
        break missingId;
      }

      return new ItemStockQueryBinding((LinearLayout) rootView, llOtherStockLayout, llRightContent,
          rootLayout, tvAchieveImg, tvAchieveInfo, tvAllotInfo, tvApplyInfo, tvStockQueryCode,
          tvStockQueryName, tvStockQueryPrice);
    }
    // For example, with both layouts present but tv_allot_info absent, id is R.id.tv_allot_info
    // here. tv_apply_info and the three tv_stock_query views are then never looked up, so only
    // that first gap appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
