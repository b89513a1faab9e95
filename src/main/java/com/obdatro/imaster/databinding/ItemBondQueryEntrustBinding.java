/*
 * Binds the item_bond_query_entrust layout to typed view references. The two inflate methods
 * inflate the layout and pass its root to bind. bind fetches nineteen descendant views by ID,
 * among them a Button, two ImageViews and twelve TextViews, and gives them, with the root cast to
 * LinearLayout, to the private constructor. If any lookup returns null, bind throws with the name
 * of the first ID not found, so no half-filled binding is ever produced.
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
 * Implements ViewBinding so callers can treat it like any other binding; a private constructor
 * means bind is the only factory.
 */
public final class ItemBondQueryEntrustBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; it is the argument of bind after the LinearLayout cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnCancel is typed as Button, so callers can attach click handling directly. Like every
     * public field here, it is final and non-null after bind.
     */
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
     * tvBs is declared as an ImageView despite its prefix, so callers must set an image on it, not
     * text.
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
    public final TextView tvStockName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTradeType;

    @NonNull
    public final TextView tvWasteReason;

    /**
     * Only stores references. Argument order has to follow the call in bind, since twelve
     * parameters are TextViews and two are ImageViews, so a swap would compile but misplace
     * content.
     */
    private ItemBondQueryEntrustBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull ImageView ivDropDetail, @NonNull TextView labelEntrustNo,
            @NonNull LinearLayout llDetailLayout, @NonNull LinearLayout rightPanel,
            @NonNull RelativeLayout rlEntrustNo, @NonNull RelativeLayout rlTradeType,
            @NonNull ImageView tvBs, @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
            @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustNo,
            @NonNull TextView tvEntrustPrice, @NonNull TextView tvState, @NonNull TextView tvStockCode,
            @NonNull TextView tvStockName, @NonNull TextView tvTime, @NonNull TextView tvTradeType,
            @NonNull TextView tvWasteReason) {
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
        this.tvStockName = tvStockName;
        this.tvTime = tvTime;
        this.tvTradeType = tvTradeType;
        this.tvWasteReason = tvWasteReason;
    }

    /**
     * Gives back the LinearLayout root with its concrete type, so no cast is needed at call sites.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attach; the caller attaches the root
     * later.
     */
    @NonNull
    public static ItemBondQueryEntrustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ItemBondQueryEntrustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is false so LayoutInflater returns this layout's root rather than the
        // container; a non-null parent still provides the root's layout params.
        View root = inflater.inflate(R.layout.item_bond_query_entrust, parent, false);
        if (attachToParent) {
            // Attaching manually afterwards keeps root referring to the item view that bind
            // expects.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can rebind an existing view built from this layout. The final cast throws ClassCastException
     * if rootView is not a LinearLayout.
     */
    @NonNull
    public static ItemBondQueryEntrustBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before each lookup, so after a break it holds the ID that was not found.
        // Checks go in field order; for example, if right_panel and tv_time are both absent, the
        // break happens at right_panel and tv_time is never checked.
        missingId: {
            id = R.id.btn_cancel;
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

            // The lookup result is assigned to an ImageView, so a view of another class under
            // tv_bs would fail with ClassCastException here, not with the missing-view message.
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

            // Reached only when every one of the nineteen lookups found a view, which backs the
            // @NonNull annotations on the fields.
            return new ItemBondQueryEntrustBinding((LinearLayout) rootView, btnCancel, ivDropDetail,
                    labelEntrustNo, llDetailLayout, rightPanel, rlEntrustNo, rlTradeType, tvBs,
                    tvBusinessAmount, tvBusinessPrice, tvEntrustAmount, tvEntrustNo, tvEntrustPrice,
                    tvState, tvStockCode, tvStockName, tvTime, tvTradeType, tvWasteReason);
        }
        // Resolves the numeric ID to a name of the form package:id/entry for the error text;
        // reusing the label's name for this local is legal Java.
        String missingId = rootView.getResources().getResourceName(id);
        // Any layout edit that removes or renames one of these IDs fails here on the first bind,
        // rather than later at a field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
