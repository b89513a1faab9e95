/*
 * Binds a page layout whose views include title and close controls, stock name, code and info
 * texts, a current cost price pair, a step input, a holding query view and three dividers. inflate
 * builds the tree from its layout resource and hands it to bind. bind resolves the fifteen
 * children one by one and aborts at the first missing id with a NullPointerException naming it.
 * When all are present, the root is cast and every reference goes into a final field, so the
 * holder never changes after construction.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageModifyStockBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A query view from the base page package, bound like any other child; this binding only holds
   * the reference and does nothing with its data.
   */
  @NonNull
  public final HXBaseQueryView qvHolding;

  /**
   * A step input widget; its value is read and set through its own methods, and the binding keeps
   * just the reference.
   */
  @NonNull
  public final HXUIStepInputView sivStockCostPrice;

  @NonNull
  public final HXUIImageView tvArrowIconBtn;

  @NonNull
  public final HXUIImageView tvCloseBtn;

  @NonNull
  public final HXUITextView tvCurrCostPrice;

  @NonNull
  public final HXUITextView tvCurrCostPriceValue;

  @NonNull
  public final HXUITextView tvModifyCostPriceTitle;

  @NonNull
  public final HXUITextView tvPageTitle;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockInfo;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvTitleModifyCostRecorder;

  @NonNull
  public final HXUIView vDivider;

  /**
   * vDivider2 and vDivider3 map to the ids v_divider_2 and v_divider_3; the field names drop the
   * underscore before the digit.
   */
  @NonNull
  public final HXUIView vDivider2;

  @NonNull
  public final HXUIView vDivider3;

  private HxWtTransactionPageModifyStockBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView qvHolding, @NonNull HXUIStepInputView sivStockCostPrice,
      @NonNull HXUIImageView tvArrowIconBtn, @NonNull HXUIImageView tvCloseBtn,
      @NonNull HXUITextView tvCurrCostPrice, @NonNull HXUITextView tvCurrCostPriceValue,
      @NonNull HXUITextView tvModifyCostPriceTitle, @NonNull HXUITextView tvPageTitle,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockInfo,
      @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvTitleModifyCostRecorder,
      @NonNull HXUIView vDivider, @NonNull HXUIView vDivider2, @NonNull HXUIView vDivider3) {
    this.rootView = rootView;
    this.qvHolding = qvHolding;
    this.sivStockCostPrice = sivStockCostPrice;
    this.tvArrowIconBtn = tvArrowIconBtn;
    this.tvCloseBtn = tvCloseBtn;
    this.tvCurrCostPrice = tvCurrCostPrice;
    this.tvCurrCostPriceValue = tvCurrCostPriceValue;
    this.tvModifyCostPriceTitle = tvModifyCostPriceTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvStockCode = tvStockCode;
    this.tvStockInfo = tvStockInfo;
    this.tvStockName = tvStockName;
    this.tvTitleModifyCostRecorder = tvTitleModifyCostRecorder;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageModifyStockBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageModifyStockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root; attaching is done with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_modify_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageModifyStockBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when leaving the block.
    int id;
    // Lookups run in field order and each one assigns id first, so a break leaves id on the first
    // missing view. If both qv_holding and v_divider_3 are absent, the error names qv_holding.
    missingId: {
      id = R.id.qv_holding;
      HXBaseQueryView qvHolding = ViewBindings.findChildViewById(rootView, id);
      if (qvHolding == null) {
        break missingId;
      }

      id = R.id.siv_stock_cost_price;
      HXUIStepInputView sivStockCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_arrow_icon_btn;
      HXUIImageView tvArrowIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowIconBtn == null) {
        break missingId;
      }

      id = R.id.tv_close_btn;
      HXUIImageView tvCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_curr_cost_price;
      HXUITextView tvCurrCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_curr_cost_price_value;
      HXUITextView tvCurrCostPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrCostPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_modify_cost_price_title;
      HXUITextView tvModifyCostPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCostPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      HXUITextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_info;
      HXUITextView tvStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockInfo == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_title_modify_cost_recorder;
      HXUITextView tvTitleModifyCostRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleModifyCostRecorder == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      HXUIView vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      HXUIView vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a layout whose root is not an
      // HXUIConstraintLayout throws ClassCastException here.
      return new HxWtTransactionPageModifyStockBinding((HXUIConstraintLayout) rootView, qvHolding,
          sivStockCostPrice, tvArrowIconBtn, tvCloseBtn, tvCurrCostPrice, tvCurrCostPriceValue,
          tvModifyCostPriceTitle, tvPageTitle, tvStockCode, tvStockInfo, tvStockName,
          tvTitleModifyCostRecorder, vDivider, vDivider2, vDivider3);
    }
    // getResourceName yields the id's readable name for the message, while the exception type
    // stays NullPointerException to mark the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
