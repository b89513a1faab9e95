/*
 * Wraps the item_stock_apply row: eleven children found by id, four ImageViews, two nested
 * LinearLayouts and five TextViews, plus the root exposed as rootLayout. inflate creates the view
 * tree and passes it to bind. bind resolves the children one after another in a fixed order and
 * stops at the first absent one. Only when every lookup succeeds does bind call the private
 * constructor, so a returned binding never has a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemStockApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ImageView imgStockArrow;

  @NonNull
  public final ImageView ivPreApplySign;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final LinearLayout llEditStockLayout;

  @NonNull
  public final LinearLayout llRightsLayout;

  /**
   * rootLayout is the very same object as rootView, not a separate child. It lets callers reach
   * the root as a public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvInfoInstruction;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockMaxNum;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockPrice;

  /**
   * The constructor is private, so instances come only from bind. Every argument has therefore
   * already been checked for null, and rootView and rootLayout refer to one view.
   */
  private ItemStockApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelectItem,
      @NonNull ImageView imgStockArrow, @NonNull ImageView ivPreApplySign,
      @NonNull ImageView ivStockType, @NonNull LinearLayout llEditStockLayout,
      @NonNull LinearLayout llRightsLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvInfoInstruction, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockMaxNum, @NonNull TextView tvStockName,
      @NonNull TextView tvStockPrice) {
    this.rootView = rootView;
    this.imgSelectItem = imgSelectItem;
    this.imgStockArrow = imgStockArrow;
    this.ivPreApplySign = ivPreApplySign;
    this.ivStockType = ivStockType;
    this.llEditStockLayout = llEditStockLayout;
    this.llRightsLayout = llRightsLayout;
    this.rootLayout = rootLayout;
    this.tvInfoInstruction = tvInfoInstruction;
    this.tvStockCode = tvStockCode;
    this.tvStockMaxNum = tvStockMaxNum;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent is used only to resolve
    // the root's layout params, and the explicit addView below does the attaching when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockApplyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img_select_item;
      // findChildViewById searches the views beneath rootView, not rootView itself. The result is
      // cast to ImageView at this assignment, so a view with this id but of another type throws
      // ClassCastException instead of the missing-view exception.
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.img_stock_arrow;
      ImageView imgStockArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgStockArrow == null) {
        break missingId;
      }

      id = R.id.iv_pre_apply_sign;
      ImageView ivPreApplySign = ViewBindings.findChildViewById(rootView, id);
      if (ivPreApplySign == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.ll_edit_stock_layout;
      LinearLayout llEditStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEditStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_rights_layout;
      LinearLayout llRightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightsLayout == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is rootView cast, so it can never be missing and id
      // is left unchanged. A root that is not a LinearLayout throws ClassCastException here,
      // before any TextView is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_info_instruction;
      TextView tvInfoInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoInstruction == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_max_num;
      TextView tvStockMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      return new ItemStockApplyBinding((LinearLayout) rootView, imgSelectItem, imgStockArrow,
          ivPreApplySign, ivStockType, llEditStockLayout, llRightsLayout, rootLayout,
          tvInfoInstruction, tvStockCode, tvStockMaxNum, tvStockName, tvStockPrice);
    }
    // Suppose all four ImageViews and both nested layouts are found but tv_stock_code is absent.
    // Then id equals R.id.tv_stock_code here, and tv_stock_max_num, tv_stock_name and
    // tv_stock_price are never looked up, so only the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
