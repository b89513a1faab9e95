/*
 * Holds typed references to the views of the item_hkquery_entrust layout: a cancel button, an
 * image, and mostly text views. Either inflate overload produces the root and hands it to bind.
 * bind resolves each child ID in turn, exits at the first missing one, and otherwise builds the
 * binding through the private constructor, so no field of a live instance is null. Failure
 * surfaces as a NullPointerException carrying the resource name of the first absent view, and a
 * non-LinearLayout root fails on the cast.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * All fields are final and filled once by the constructor; the views themselves stay mutable, and
 * callers set their content.
 */
public final class ItemHkqueryEntrustBinding implements ViewBinding {
  /**
   * The layout root, handed out unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button in this binding; no listener is attached here, so callers wire its clicks
   * themselves.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivDropDetail;

  @NonNull
  public final TextView labelEntrustMarket;

  @NonNull
  public final TextView labelEntrustNo;

  @NonNull
  public final LinearLayout llDetailLayout;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RelativeLayout rlEntrustMarket;

  @NonNull
  public final RelativeLayout rlEntrustNo;

  @NonNull
  public final RelativeLayout rlTradeType;

  /**
   * Typed as ImageView despite its tv prefix, so callers give it a drawable or an image resource
   * rather than text; bind also looks it up as an ImageView.
   */
  @NonNull
  public final ImageView tvBs;

  @NonNull
  public final TextView tvBusinessAmount;

  @NonNull
  public final TextView tvBusinessPrice;

  @NonNull
  public final TextView tvEntrustAmount;

  @NonNull
  public final TextView tvEntrustMarket;

  @NonNull
  public final TextView tvEntrustNo;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvEntrustType;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvWasteReason;

  /**
   * Private: bind is the sole caller and has null-checked every argument, which keeps the NonNull
   * contract on the public fields.
   */
  private ItemHkqueryEntrustBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivDropDetail, @NonNull TextView labelEntrustMarket,
      @NonNull TextView labelEntrustNo, @NonNull LinearLayout llDetailLayout,
      @NonNull LinearLayout rightPanel, @NonNull RelativeLayout rlEntrustMarket,
      @NonNull RelativeLayout rlEntrustNo, @NonNull RelativeLayout rlTradeType,
      @NonNull ImageView tvBs, @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustMarket,
      @NonNull TextView tvEntrustNo, @NonNull TextView tvEntrustPrice,
      @NonNull TextView tvEntrustType, @NonNull TextView tvState, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName, @NonNull TextView tvTime, @NonNull TextView tvTradeType,
      @NonNull TextView tvWasteReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivDropDetail = ivDropDetail;
    this.labelEntrustMarket = labelEntrustMarket;
    this.labelEntrustNo = labelEntrustNo;
    this.llDetailLayout = llDetailLayout;
    this.rightPanel = rightPanel;
    this.rlEntrustMarket = rlEntrustMarket;
    this.rlEntrustNo = rlEntrustNo;
    this.rlTradeType = rlTradeType;
    this.tvBs = tvBs;
    this.tvBusinessAmount = tvBusinessAmount;
    this.tvBusinessPrice = tvBusinessPrice;
    this.tvEntrustAmount = tvEntrustAmount;
    this.tvEntrustMarket = tvEntrustMarket;
    this.tvEntrustNo = tvEntrustNo;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvEntrustType = tvEntrustType;
    this.tvState = tvState;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvTradeType = tvTradeType;
    this.tvWasteReason = tvWasteReason;
  }

  /**
   * The return type is narrowed from the View of ViewBinding to LinearLayout, so it can be used as
   * one without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout_width and layout_height have nothing to be
   * resolved against; use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static ItemHkqueryEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ItemHkqueryEntrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, even with a parent, so the inflater only uses parent to make
    // layout parameters; the addView call below decides attachment.
    View root = inflater.inflate(R.layout.item_hkquery_entrust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that was already inflated from this layout; rootView must be that layout's
   * LinearLayout root.
   */
  @NonNull
  public static ItemHkqueryEntrustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that after a break it names the lookup that failed.
    // Example: if every lookup through tv_state succeeds but tv_stock_code is absent, the break
    // leaves id at R.id.tv_stock_code, and the message names that entry.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById gives null when no view under rootView has the ID; if a view of another
      // class has it, the typed assignment throws ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Checks run in constructor-parameter order, which matters only for which ID is reported
      // when several views are absent.
      id = R.id.iv_drop_detail;
      ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDetail == null) {
        break missingId;
      }

      id = R.id.label_entrust_market;
      TextView labelEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (labelEntrustMarket == null) {
        break missingId;
      }

      id = R.id.label_entrust_no;
      TextView labelEntrustNo = ViewBindings.findChildViewById(rootView, id);
      if (labelEntrustNo == null) {
        break missingId;
      }

      id = R.id.ll_detail_layout;
      LinearLayout llDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDetailLayout == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.rl_entrust_market;
      RelativeLayout rlEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (rlEntrustMarket == null) {
        break missingId;
      }

      id = R.id.rl_entrust_no;
      RelativeLayout rlEntrustNo = ViewBindings.findChildViewById(rootView, id);
      if (rlEntrustNo == null) {
        break missingId;
      }

      id = R.id.rl_trade_type;
      RelativeLayout rlTradeType = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeType == null) {
        break missingId;
      }

      id = R.id.tv_bs;
      ImageView tvBs = ViewBindings.findChildViewById(rootView, id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tv_business_amount;
      TextView tvBusinessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAmount == null) {
        break missingId;
      }

      id = R.id.tv_business_price;
      TextView tvBusinessPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_amount;
      TextView tvEntrustAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustAmount == null) {
        break missingId;
      }

      id = R.id.tv_entrust_market;
      TextView tvEntrustMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustMarket == null) {
        break missingId;
      }

      id = R.id.tv_entrust_no;
      TextView tvEntrustNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustNo == null) {
        break missingId;
      }

      id = R.id.tv_entrust_price;
      TextView tvEntrustPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_type;
      TextView tvEntrustType = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustType == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_waste_reason;
      TextView tvWasteReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWasteReason == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ItemHkqueryEntrustBinding((LinearLayout) rootView, btnCancel, ivDropDetail,
          labelEntrustMarket, labelEntrustNo, llDetailLayout, rightPanel, rlEntrustMarket,
          rlEntrustNo, rlTradeType, tvBs, tvBusinessAmount, tvBusinessPrice, tvEntrustAmount,
          tvEntrustMarket, tvEntrustNo, tvEntrustPrice, tvEntrustType, tvState, tvStockCode,
          tvStockName, tvTime, tvTradeType, tvWasteReason);
    }
    // Only a break reaches this point; getResourceName yields the package:type/entry name, or
    // throws Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised immediately, so a layout lacking a required view never yields a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
