/*
 * Wraps the views of the item_new_stock_pre_apply layout so callers reach each one through a typed
 * field instead of repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds every required child by id, casts the root to LinearLayout and hands all
 * references to the private constructor. The fields are final and set once, so a binding always
 * matches the tree it was built from. If a required child is absent, bind stops at the first one
 * in the order listed and throws a NullPointerException naming its resource id, rather than
 * returning a partial binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemNewStockPreApplyBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind passes the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final ImageView imgAddNum;

  @NonNull
  public final ImageView imgReduceNum;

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
  public final LinearLayout llHighDivider;

  @NonNull
  public final LinearLayout llInputNumContainer;

  @NonNull
  public final LinearLayout llRightsLayout;

  @NonNull
  public final RelativeLayout rlCancelApplyLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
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
  public final TextView tvStockNameCode;

  @NonNull
  public final TextView tvStockPrice;

  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtApplyNumIntroduce;

  @NonNull
  public final TextView txtUsefulNum;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has already rejected a null for any child
   * view before calling this.
   */
  private ItemNewStockPreApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputNum,
      @NonNull ImageView imgAddNum, @NonNull ImageView imgReduceNum,
      @NonNull ImageView imgSelectItem, @NonNull ImageView ivDropDown,
      @NonNull ImageView ivPreApplySign, @NonNull ImageView ivStockType,
      @NonNull LinearLayout llDateLayout, @NonNull LinearLayout llHighDivider,
      @NonNull LinearLayout llInputNumContainer, @NonNull LinearLayout llRightsLayout,
      @NonNull RelativeLayout rlCancelApplyLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvApplyTimeInterval, @NonNull TextView tvApplyTimeTitle,
      @NonNull TextView tvCancelApply, @NonNull TextView tvInfoInstruction,
      @NonNull TextView tvStockNameCode, @NonNull TextView tvStockPrice,
      @NonNull TextView tvStockStatus, @NonNull TextView tvTime,
      @NonNull TextView txtApplyNumIntroduce, @NonNull TextView txtUsefulNum,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etInputNum = etInputNum;
    this.imgAddNum = imgAddNum;
    this.imgReduceNum = imgReduceNum;
    this.imgSelectItem = imgSelectItem;
    this.ivDropDown = ivDropDown;
    this.ivPreApplySign = ivPreApplySign;
    this.ivStockType = ivStockType;
    this.llDateLayout = llDateLayout;
    this.llHighDivider = llHighDivider;
    this.llInputNumContainer = llInputNumContainer;
    this.llRightsLayout = llRightsLayout;
    this.rlCancelApplyLayout = rlCancelApplyLayout;
    this.rootLayout = rootLayout;
    this.tvApplyTimeInterval = tvApplyTimeInterval;
    this.tvApplyTimeTitle = tvApplyTimeTitle;
    this.tvCancelApply = tvCancelApply;
    this.tvInfoInstruction = tvInfoInstruction;
    this.tvStockNameCode = tvStockNameCode;
    this.tvStockPrice = tvStockPrice;
    this.tvStockStatus = tvStockStatus;
    this.tvTime = tvTime;
    this.txtApplyNumIntroduce = txtApplyNumIntroduce;
    this.txtUsefulNum = txtUsefulNum;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the view to add to a window, list row or other container; every child field lives
   * beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout params written on the root
   * element of the XML and the root is left unattached.
   */
  @NonNull
  public static ItemNewStockPreApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. Passing a parent with attachToParent false still lets the inflater build
   * layout params suited to that parent.
   */
  @NonNull
  public static ItemNewStockPreApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns this layout's own root rather than the
    // parent; attaching happens separately below, which keeps bind receiving the right view.
    View root = inflater.inflate(R.layout.item_new_stock_pre_apply, parent, false);
    // addView with one argument appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that was already inflated, for example a reused row; it does one lookup per
   * required id and builds a new binding on each call, so binding the same view twice gives two
   * objects pointing at the same views.
   */
  @NonNull
  public static ItemNewStockPreApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it; reaching
    // the return inside means all 23 lookups succeeded.
    missingId: {
      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.img_add_num;
      ImageView imgAddNum = ViewBindings.findChildViewById(rootView, id);
      if (imgAddNum == null) {
        break missingId;
      }

      id = R.id.img_reduce_num;
      ImageView imgReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (imgReduceNum == null) {
        break missingId;
      }

      id = R.id.img_select_item;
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

      id = R.id.ll_high_divider;
      LinearLayout llHighDivider = ViewBindings.findChildViewById(rootView, id);
      if (llHighDivider == null) {
        break missingId;
      }

      id = R.id.ll_input_num_container;
      LinearLayout llInputNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputNumContainer == null) {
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

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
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

      id = R.id.tv_stock_name_code;
      TextView tvStockNameCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_apply_num_introduce;
      TextView txtApplyNumIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyNumIntroduce == null) {
        break missingId;
      }

      id = R.id.txt_useful_num;
      TextView txtUsefulNum = ViewBindings.findChildViewById(rootView, id);
      if (txtUsefulNum == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout refer to the same
      // LinearLayout.
      return new ItemNewStockPreApplyBinding((LinearLayout) rootView, etInputNum, imgAddNum,
          imgReduceNum, imgSelectItem, ivDropDown, ivPreApplySign, ivStockType, llDateLayout,
          llHighDivider, llInputNumContainer, llRightsLayout, rlCancelApplyLayout, rootLayout,
          tvApplyTimeInterval, tvApplyTimeTitle, tvCancelApply, tvInfoInstruction, tvStockNameCode,
          tvStockPrice, tvStockStatus, tvTime, txtApplyNumIntroduce, txtUsefulNum, viewDivider);
    }
    // Only reached by a break, and id still holds the value assigned just before the failed
    // lookup. For example, if only tv_stock_price is absent, the 18 earlier lookups succeed, id is
    // R.id.tv_stock_price, and the message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
