/*
 * Binds the item_bond_query_deal_gznhg layout to typed view references. The inflate methods build
 * the tree and pass its root to bind, which fetches nineteen descendant views by ID and hands
 * them, with the root cast to LinearLayout, to the private constructor. The field set matches
 * ItemBondQueryDealBinding except that tvStockCostDay replaces tvCancelReason. A binding exists
 * only if every lookup succeeds; otherwise bind throws, naming the first missing ID. Instances
 * hold no shared state.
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

public final class ItemBondQueryDealGznhgBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the exact view given to bind, after the
     * LinearLayout cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields are final and assigned once in the constructor, and bind guarantees each
     * is non-null, so holders of this binding may read them directly.
     */
    @NonNull
    public final ImageView imgRecordIcon;

    @NonNull
    public final ImageView ivDropDetail;

    @NonNull
    public final LinearLayout llDetailLayout;

    @NonNull
    public final RelativeLayout rlBeginEntrust;

    @NonNull
    public final RelativeLayout rlDealNo;

    @NonNull
    public final RelativeLayout rlTradeType;

    @NonNull
    public final TextView tvBeginEntrust;

    @NonNull
    public final TextView tvDealNo;

    @NonNull
    public final TextView tvRecordDate;

    @NonNull
    public final TextView tvRecordId;

    @NonNull
    public final TextView tvRecordName;

    /**
     * tvStockCostDay occupies the slot that the other deal layout uses for tvCancelReason; code
     * shared between the two bindings cannot assume either field exists.
     */
    @NonNull
    public final TextView tvStockCostDay;

    @NonNull
    public final TextView tvTradePriceName;

    @NonNull
    public final TextView tvTradePriceValue;

    @NonNull
    public final TextView tvTradeSumName;

    @NonNull
    public final TextView tvTradeSumValue;

    @NonNull
    public final TextView tvTradeTotalMoneyName;

    @NonNull
    public final TextView tvTradeTotalMoneyValue;

    @NonNull
    public final TextView tvTradeType;

    /**
     * Plain assignment of every argument. The order must match the call in bind exactly, since
     * thirteen parameters are TextViews and a transposition would compile but show data in the
     * wrong view.
     */
    private ItemBondQueryDealGznhgBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgRecordIcon, @NonNull ImageView ivDropDetail,
            @NonNull LinearLayout llDetailLayout, @NonNull RelativeLayout rlBeginEntrust,
            @NonNull RelativeLayout rlDealNo, @NonNull RelativeLayout rlTradeType,
            @NonNull TextView tvBeginEntrust, @NonNull TextView tvDealNo, @NonNull TextView tvRecordDate,
            @NonNull TextView tvRecordId, @NonNull TextView tvRecordName,
            @NonNull TextView tvStockCostDay, @NonNull TextView tvTradePriceName,
            @NonNull TextView tvTradePriceValue, @NonNull TextView tvTradeSumName,
            @NonNull TextView tvTradeSumValue, @NonNull TextView tvTradeTotalMoneyName,
            @NonNull TextView tvTradeTotalMoneyValue, @NonNull TextView tvTradeType) {
        this.rootView = rootView;
        this.imgRecordIcon = imgRecordIcon;
        this.ivDropDetail = ivDropDetail;
        this.llDetailLayout = llDetailLayout;
        this.rlBeginEntrust = rlBeginEntrust;
        this.rlDealNo = rlDealNo;
        this.rlTradeType = rlTradeType;
        this.tvBeginEntrust = tvBeginEntrust;
        this.tvDealNo = tvDealNo;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordId = tvRecordId;
        this.tvRecordName = tvRecordName;
        this.tvStockCostDay = tvStockCostDay;
        this.tvTradePriceName = tvTradePriceName;
        this.tvTradePriceValue = tvTradePriceValue;
        this.tvTradeSumName = tvTradeSumName;
        this.tvTradeSumValue = tvTradeSumValue;
        this.tvTradeTotalMoneyName = tvTradeTotalMoneyName;
        this.tvTradeTotalMoneyValue = tvTradeTotalMoneyValue;
        this.tvTradeType = tvTradeType;
    }

    /**
     * Returns the root typed as LinearLayout, which satisfies the ViewBinding contract with a
     * narrower type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, leaving the root without container layout params
     * until someone adds it.
     */
    @NonNull
    public static ItemBondQueryDealGznhgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it
     * directly and would throw NullPointerException.
     */
    @NonNull
    public static ItemBondQueryDealGznhgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps LayoutInflater from returning the parent; bind must receive this
        // layout's own root, and a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_bond_query_deal_gznhg, parent, false);
        if (attachToParent) {
            // Adds the root to the container only after inflation, so the value passed to bind
            // stays the item root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a freshly inflated root or on an existing one built from this layout. Anything that
     * is not a LinearLayout fails at the cast before construction.
     */
    @NonNull
    public static ItemBondQueryDealGznhgBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Writing id before every lookup means that when a break leaves this block, id names the
        // view that was not found. Checks run in declaration order and stop at the first null.
        missingId: {
            id = R.id.img_record_icon;
            ImageView imgRecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgRecordIcon == null) {
                break missingId;
            }

            id = R.id.iv_drop_detail;
            ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDropDetail == null) {
                break missingId;
            }

            id = R.id.ll_detail_layout;
            LinearLayout llDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (llDetailLayout == null) {
                break missingId;
            }

            id = R.id.rl_begin_entrust;
            RelativeLayout rlBeginEntrust = ViewBindings.findChildViewById(rootView, id);
            if (rlBeginEntrust == null) {
                break missingId;
            }

            id = R.id.rl_deal_no;
            RelativeLayout rlDealNo = ViewBindings.findChildViewById(rootView, id);
            if (rlDealNo == null) {
                break missingId;
            }

            id = R.id.rl_trade_type;
            RelativeLayout rlTradeType = ViewBindings.findChildViewById(rootView, id);
            if (rlTradeType == null) {
                break missingId;
            }

            id = R.id.tv_begin_entrust;
            TextView tvBeginEntrust = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginEntrust == null) {
                break missingId;
            }

            id = R.id.tv_deal_no;
            TextView tvDealNo = ViewBindings.findChildViewById(rootView, id);
            if (tvDealNo == null) {
                break missingId;
            }

            id = R.id.tv_record_date;
            TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDate == null) {
                break missingId;
            }

            id = R.id.tv_record_id;
            TextView tvRecordId = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordId == null) {
                break missingId;
            }

            id = R.id.tv_record_name;
            TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordName == null) {
                break missingId;
            }

            // Worked case: tv_stock_cost_day is checked after tv_record_name and before
            // tv_trade_price_name. If the layout lacks it, bind breaks here, and the message names
            // tv_stock_cost_day even if later IDs are also absent.
            id = R.id.tv_stock_cost_day;
            TextView tvStockCostDay = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCostDay == null) {
                break missingId;
            }

            id = R.id.tv_trade_price_name;
            TextView tvTradePriceName = ViewBindings.findChildViewById(rootView, id);
            if (tvTradePriceName == null) {
                break missingId;
            }

            id = R.id.tv_trade_price_value;
            TextView tvTradePriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradePriceValue == null) {
                break missingId;
            }

            id = R.id.tv_trade_sum_name;
            TextView tvTradeSumName = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSumName == null) {
                break missingId;
            }

            id = R.id.tv_trade_sum_value;
            TextView tvTradeSumValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSumValue == null) {
                break missingId;
            }

            id = R.id.tv_trade_total_money_name;
            TextView tvTradeTotalMoneyName = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTotalMoneyName == null) {
                break missingId;
            }

            id = R.id.tv_trade_total_money_value;
            TextView tvTradeTotalMoneyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTotalMoneyValue == null) {
                break missingId;
            }

            id = R.id.tv_trade_type;
            TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeType == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views, so every argument is
            // non-null.
            return new ItemBondQueryDealGznhgBinding((LinearLayout) rootView, imgRecordIcon,
                    ivDropDetail, llDetailLayout, rlBeginEntrust, rlDealNo, rlTradeType, tvBeginEntrust,
                    tvDealNo, tvRecordDate, tvRecordId, tvRecordName, tvStockCostDay, tvTradePriceName,
                    tvTradePriceValue, tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName,
                    tvTradeTotalMoneyValue, tvTradeType);
        }
        // getResourceName turns the integer ID into a name of the form package:id/entry for the
        // message. This local shares its name with the block label, which is legal because labels
        // occupy their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning a partial binding, makes any layout change that
        // removes one of these IDs fail on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
