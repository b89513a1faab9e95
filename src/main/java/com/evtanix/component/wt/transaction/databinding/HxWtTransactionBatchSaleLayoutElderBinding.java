/*
 * Binds the views of the elder variant of the batch-sale layout to typed fields. It looks up the
 * same twelve IDs as the standard batch-sale binding, but inflates its own layout resource.
 * inflate loads the layout without attaching it, optionally adds it to the given parent, and
 * passes the result to bind. bind builds the binding only when every lookup succeeds, and
 * otherwise throws with the resource name of the first ID not found.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.transaction.common.widget.HXUILayer;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionBatchSaleLayoutElderBinding implements ViewBinding {
  /**
   * Root view, kept private and exposed through getRoot. bind casts it to ConstraintLayout, so the
   * elder layout must also have a ConstraintLayout at its top.
   */
  private final ConstraintLayout rootView;

  public final Guideline guidelineV1;

  public final Guideline guidelineV2;

  public final HXUIImageView ivBatchSaleArrowDown;

  public final HXUIImageView ivSelectAll;

  public final HXUILayer layer;

  public final View settingBg;

  public final Guideline topDivider;

  public final HXUITextView tvBatchSale;

  public final HXUITextView tvBatchSalePrice;

  public final HXUITextView tvBatchSaleQuantity;

  public final HXUITextView tvCancel;

  public final HXUITextView tvSelectAll;

  private HxWtTransactionBatchSaleLayoutElderBinding(ConstraintLayout rootView,
      Guideline guidelineV1, Guideline guidelineV2, HXUIImageView ivBatchSaleArrowDown,
      HXUIImageView ivSelectAll, HXUILayer layer, View settingBg, Guideline topDivider,
      HXUITextView tvBatchSale, HXUITextView tvBatchSalePrice, HXUITextView tvBatchSaleQuantity,
      HXUITextView tvCancel, HXUITextView tvSelectAll) {
    this.rootView = rootView;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.ivBatchSaleArrowDown = ivBatchSaleArrowDown;
    this.ivSelectAll = ivSelectAll;
    this.layer = layer;
    this.settingBg = settingBg;
    this.topDivider = topDivider;
    this.tvBatchSale = tvBatchSale;
    this.tvBatchSalePrice = tvBatchSalePrice;
    this.tvBatchSaleQuantity = tvBatchSaleQuantity;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HxWtTransactionBatchSaleLayoutElderBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static HxWtTransactionBatchSaleLayoutElderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. Attaching
    // is done by the addView call below, which keeps bind's argument the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_batch_sale_layout_elder, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxWtTransactionBatchSaleLayoutElderBinding bind(View rootView) {
    // Holds the ID being looked up; after a break it names the view that was missing.
    int id;
    // The labeled block lets every failed check jump straight to the error code after it. Lookups
    // stop at the first missing view.
    missingId: {
      id = R.id.guideline_v_1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.guideline_v_2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.iv_batch_sale_arrow_down;
      HXUIImageView ivBatchSaleArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBatchSaleArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      HXUIImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layer;
      // These lookups are typed by assignment. A view with ID layer that is not an HXUILayer, or a
      // top_divider that is not a Guideline, fails with ClassCastException rather than the
      // missing-view error.
      HXUILayer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.setting_bg;
      View settingBg = ViewBindings.findChildViewById(rootView, id);
      if (settingBg == null) {
        break missingId;
      }

      id = R.id.top_divider;
      Guideline topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_batch_sale;
      HXUITextView tvBatchSale = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSale == null) {
        break missingId;
      }

      id = R.id.tv_batch_sale_price;
      HXUITextView tvBatchSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_batch_sale_quantity;
      HXUITextView tvBatchSaleQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSaleQuantity == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      HXUITextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only after all twelve views were found.
      return new HxWtTransactionBatchSaleLayoutElderBinding((ConstraintLayout) rootView, guidelineV1,
          guidelineV2, ivBatchSaleArrowDown, ivSelectAll, layer, settingBg, topDivider,
          tvBatchSale, tvBatchSalePrice, tvBatchSaleQuantity, tvCancel, tvSelectAll);
    }
    // Converts the failed ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so the failure points at the
    // exact view missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
