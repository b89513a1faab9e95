/*
 * Binds the views of the batch-sale settings dialog layout to typed fields. inflate loads the
 * layout unattached, optionally adds it to a parent, and calls bind. bind looks up ten child views
 * in order: three guidelines, two RecyclerViews, two divider views and three text views. It
 * returns a binding only when all ten exist, and otherwise throws an exception naming the first
 * missing ID.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionBatchSaleSettingsDialogBinding implements ViewBinding {
  /**
   * Dialog root. bind casts the view it receives to HXUIConstraintLayout, so the layout's top
   * element must be of that type.
   */
  private final HXUIConstraintLayout rootView;

  public final Guideline guidelineV1;

  public final Guideline guidelineV2;

  public final Guideline guidelineV3;

  public final RecyclerView rvPriceSelector;

  public final RecyclerView rvStockPositionSelector;

  public final HXUIView titleBottomDivider;

  public final HXUIView topDivider;

  public final HXUITextView tvCancel;

  public final HXUITextView tvConfirm;

  public final HXUITextView tvTitle;

  private HxWtTransactionBatchSaleSettingsDialogBinding(HXUIConstraintLayout rootView,
      Guideline guidelineV1, Guideline guidelineV2, Guideline guidelineV3,
      RecyclerView rvPriceSelector, RecyclerView rvStockPositionSelector,
      HXUIView titleBottomDivider, HXUIView topDivider, HXUITextView tvCancel,
      HXUITextView tvConfirm, HXUITextView tvTitle) {
    this.rootView = rootView;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.rvPriceSelector = rvPriceSelector;
    this.rvStockPositionSelector = rvStockPositionSelector;
    this.titleBottomDivider = titleBottomDivider;
    this.topDivider = topDivider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static HxWtTransactionBatchSaleSettingsDialogBinding inflate(LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  public static HxWtTransactionBatchSaleSettingsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the dialog's own root. Attaching happens
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.hx_wt_transaction_batch_sale_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxWtTransactionBatchSaleSettingsDialogBinding bind(View rootView) {
    // Kept outside the labeled block so the error path after it knows which lookup failed.
    int id;
    // Every null lookup breaks out of this block, skipping the constructor. Only the first missing
    // view is reported, since later IDs are not looked up.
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

      id = R.id.guideline_v_3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      id = R.id.rv_price_selector;
      // The two RecyclerViews are only found and stored here; their adapters and contents are set
      // elsewhere.
      RecyclerView rvPriceSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceSelector == null) {
        break missingId;
      }

      id = R.id.rv_stock_position_selector;
      RecyclerView rvStockPositionSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvStockPositionSelector == null) {
        break missingId;
      }

      id = R.id.title_bottom_divider;
      // Both dividers are looked up as HXUIView, so views with these IDs must be of that type.
      HXUIView titleBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      HXUIView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HXUITextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new HxWtTransactionBatchSaleSettingsDialogBinding((HXUIConstraintLayout) rootView,
          guidelineV1, guidelineV2, guidelineV3, rvPriceSelector, rvStockPositionSelector,
          titleBottomDivider, topDivider, tvCancel, tvConfirm, tvTitle);
    }
    // getResourceName gives the full package:id/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A dialog layout lacking one of these views fails here, at bind time, instead of later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
