/*
 * Holds typed references to the twenty public view fields of the item_cnv_bond_pre_apply layout,
 * from images and nested layouts to text views and one plain divider View. inflate builds the tree
 * without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * resolves each child by id in a fixed order, throws on the first one missing, and only then calls
 * the private constructor. rootLayout is not looked up; it is the root view itself. Every field is
 * final and non-null once construction succeeds.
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

import com.obdatro.imaster.R;

public final class ItemCnvBondPreApplyBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; rootLayout below holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivPreApplySign;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final LinearLayout llDateLayout;

  @NonNull
  public final LinearLayout llEditStockLayout;

  @NonNull
  public final LinearLayout llHighDivider;

  @NonNull
  public final LinearLayout llRightsLayout;

  @NonNull
  public final RelativeLayout rlCancelApplyLayout;

  /**
   * Set from the root view itself in bind, so it is identical to getRoot() rather than a separate
   * child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvApplyTimeInterval;

  @NonNull
  public final TextView tvApplyTimeTitle;

  @NonNull
  public final TextView tvCancelApply;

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

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a plain View, so whatever widget the layout puts at view_divider is accepted
   * without a type check.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; only bind calls it, with every reference already checked and the root passed as both
   * rootView and rootLayout.
   */
  private ItemCnvBondPreApplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectItem, @NonNull ImageView ivDropDown,
      @NonNull ImageView ivPreApplySign, @NonNull ImageView ivStockType,
      @NonNull LinearLayout llDateLayout, @NonNull LinearLayout llEditStockLayout,
      @NonNull LinearLayout llHighDivider, @NonNull LinearLayout llRightsLayout,
      @NonNull RelativeLayout rlCancelApplyLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvApplyTimeInterval, @NonNull TextView tvApplyTimeTitle,
      @NonNull TextView tvCancelApply, @NonNull TextView tvInfoInstruction,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockMaxNum, @NonNull TextView tvStockName,
      @NonNull TextView tvStockPrice, @NonNull TextView tvTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgSelectItem = imgSelectItem;
    this.ivDropDown = ivDropDown;
    this.ivPreApplySign = ivPreApplySign;
    this.ivStockType = ivStockType;
    this.llDateLayout = llDateLayout;
    this.llEditStockLayout = llEditStockLayout;
    this.llHighDivider = llHighDivider;
    this.llRightsLayout = llRightsLayout;
    this.rlCancelApplyLayout = rlCancelApplyLayout;
    this.rootLayout = rootLayout;
    this.tvApplyTimeInterval = tvApplyTimeInterval;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvCancelApply = tvCancelApply;
    this.tvInfoInstruction = tvInfoInstruction;
    this.tvStockCode = tvStockCode;
    this.tvStockMaxNum = tvStockMaxNum;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnvBondPreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved into LayoutParams; use
    // the three-argument form when adding the item to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnvBondPreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so it returns this root; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_cnv_bond_pre_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnvBondPreApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so the break carries the id of the first missing
    // view out of the block.
    missingId: {
      id = R.id.img_select_item;
      // findChildViewById looks only below the root, through its children in order; if an id
      // repeats, the first child subtree holding it wins.
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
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

      id = R.id.ll_date_layout;
      LinearLayout llDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDateLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_stock_layout;
      LinearLayout llEditStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEditStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_high_divider;
      LinearLayout llHighDivider = ViewBindings.findChildViewById(rootView, id);
      if (llHighDivider == null) {
        break missingId;
      }

      id = R.id.ll_rights_layout;
      LinearLayout llRightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightsLayout == null) {
        break missingId;
      }

      id = R.id.rl_cancel_apply_layout;
      RelativeLayout rlCancelApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelApplyLayout == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a LinearLayout throws ClassCastException here, after
      // the nine earlier lookups have passed and before the text views are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_apply_time_interval;
      TextView tvApplyTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeInterval == null) {
        break missingId;
      }

      id = R.id.tv_apply_time_title;
      TextView tvApplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      TextView tvCancelApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelApply == null) {
        break missingId;
      }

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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The result is assigned to a plain View, so no cast can fail for this id; only its absence
      // is checked.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemCnvBondPreApplyBinding((LinearLayout) rootView, imgSelectItem, ivDropDown,
          ivPreApplySign, ivStockType, llDateLayout, llEditStockLayout, llHighDivider,
          llRightsLayout, rlCancelApplyLayout, rootLayout, tvApplyTimeInterval, tvApplyTimeTitle,
          tvCancelApply, tvInfoInstruction, tvStockCode, tvStockMaxNum, tvStockName, tvStockPrice,
          tvTime, viewDivider);
    }
    // Example: if tv_cancel_apply is missing, the eleven lookups before it succeed, id holds
    // R.id.tv_cancel_apply, and getResourceName gives its full package:id/tv_cancel_apply name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
