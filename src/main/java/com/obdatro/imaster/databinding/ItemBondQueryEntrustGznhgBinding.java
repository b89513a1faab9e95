/*
 * Holds typed references to the views of the item_bond_query_entrust_gznhg layout, so callers do
 * not repeat id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called directly on a root inflated elsewhere. It resolves every required child
 * by id and only then calls the private constructor. All references are final and set once, so a
 * binding reflects one view tree for its whole life. A missing child, or a root that is not a
 * LinearLayout, fails inside bind rather than later when a field is used.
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
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete binding type.
 */
public final class ItemBondQueryEntrustGznhgBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivDropDetail;

  @NonNull
  public final TextView labelEntrustNo;

  @NonNull
  public final LinearLayout llDetailLayout;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RelativeLayout rlEntrustNo;

  @NonNull
  public final RelativeLayout rlTradeType;

  /**
   * Typed as ImageView, so the view with id tv_bs must be an image view; any other widget type
   * makes bind fail with a ClassCastException.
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
  public final TextView tvEntrustNo;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockCostDay;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvWasteReason;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ItemBondQueryEntrustGznhgBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivDropDetail, @NonNull TextView labelEntrustNo,
      @NonNull LinearLayout llDetailLayout, @NonNull LinearLayout rightPanel,
      @NonNull RelativeLayout rlEntrustNo, @NonNull RelativeLayout rlTradeType,
      @NonNull ImageView tvBs, @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustNo,
      @NonNull TextView tvEntrustPrice, @NonNull TextView tvState, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockCostDay, @NonNull TextView tvStockName, @NonNull TextView tvTime,
      @NonNull TextView tvTradeType, @NonNull TextView tvWasteReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivDropDetail = ivDropDetail;
    this.labelEntrustNo = labelEntrustNo;
    this.llDetailLayout = llDetailLayout;
    this.rightPanel = rightPanel;
    this.rlEntrustNo = rlEntrustNo;
    this.rlTradeType = rlTradeType;
    this.tvBs = tvBs;
    this.tvBusinessAmount = tvBusinessAmount;
    this.tvBusinessPrice = tvBusinessPrice;
    this.tvEntrustAmount = tvEntrustAmount;
    this.tvEntrustNo = tvEntrustNo;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvState = tvState;
    this.tvStockCode = tvStockCode;
    this.tvStockCostDay = tvStockCostDay;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvTradeType = tvTradeType;
    this.tvWasteReason = tvWasteReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondQueryEntrustGznhgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // for any container; use the three-argument form when the item goes into a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondQueryEntrustGznhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so that inflate returns this item's root rather
    // than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_bond_query_entrust_gznhg, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondQueryEntrustGznhgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. When a lookup returns null and the block is left,
    // id therefore names exactly the view that was absent, and the checks stop at the first
    // missing view.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's children and their subtrees, not the root itself; if
      // an id repeats, the match under the earliest child wins.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_drop_detail;
      ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDetail == null) {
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
      // The generic lookup is assigned to an ImageView, so the cast happens here; a view of
      // another type at this id throws instead of reaching the null check.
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

      id = R.id.tv_stock_cost_day;
      TextView tvStockCostDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCostDay == null) {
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

      // The LinearLayout cast runs only after all lookups succeed, so a missing view is reported
      // before a wrong root type would raise ClassCastException.
      return new ItemBondQueryEntrustGznhgBinding((LinearLayout) rootView, btnCancel, ivDropDetail,
          labelEntrustNo, llDetailLayout, rightPanel, rlEntrustNo, rlTradeType, tvBs,
          tvBusinessAmount, tvBusinessPrice, tvEntrustAmount, tvEntrustNo, tvEntrustPrice, tvState,
          tvStockCode, tvStockCostDay, tvStockName, tvTime, tvTradeType, tvWasteReason);
    }
    // Example: if tv_state is absent, the lookups from btn_cancel through tv_entrust_price
    // succeed, id holds R.id.tv_state, and the message ends with that resource's full name in
    // package:id/tv_state form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
