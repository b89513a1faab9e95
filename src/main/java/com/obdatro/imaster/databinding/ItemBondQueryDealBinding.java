/*
 * Binds the item_bond_query_deal layout to typed view references. The inflate methods build the
 * view tree and hand its root to bind. bind looks up nineteen descendant views by ID and passes
 * them, together with the root cast to LinearLayout, to the private constructor. Each reference is
 * stored once in a final field, so a binding either holds every view or is never created; the
 * first missing ID makes bind throw instead. Instances share no state, and the class has no static
 * fields, so nothing is cached between calls.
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

/**
 * Implementing ViewBinding lets generic code accept any binding and ask it for getRoot. The
 * constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class ItemBondQueryDealBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout, and getRoot hands it
     * out unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and non-null once construction finishes, because bind
     * checks each lookup before calling the constructor; callers can use them without null checks.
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

    /**
     * From here on, thirteen of the fields are TextViews, so only the IDs used in bind tell them
     * apart.
     */
    @NonNull
    public final TextView tvBeginEntrust;

    @NonNull
    public final TextView tvCancelReason;

    @NonNull
    public final TextView tvDealNo;

    @NonNull
    public final TextView tvRecordDate;

    @NonNull
    public final TextView tvRecordId;

    @NonNull
    public final TextView tvRecordName;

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
     * Only stores the references. The argument order must match the call at the end of bind:
     * thirteen parameters are TextViews, so a swapped pair would still compile and silently wire
     * the wrong view.
     */
    private ItemBondQueryDealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRecordIcon,
            @NonNull ImageView ivDropDetail, @NonNull LinearLayout llDetailLayout,
            @NonNull RelativeLayout rlBeginEntrust, @NonNull RelativeLayout rlDealNo,
            @NonNull RelativeLayout rlTradeType, @NonNull TextView tvBeginEntrust,
            @NonNull TextView tvCancelReason, @NonNull TextView tvDealNo, @NonNull TextView tvRecordDate,
            @NonNull TextView tvRecordId, @NonNull TextView tvRecordName, @NonNull TextView tvTradePriceName,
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
        this.tvCancelReason = tvCancelReason;
        this.tvDealNo = tvDealNo;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordId = tvRecordId;
        this.tvRecordName = tvRecordName;
        this.tvTradePriceName = tvTradePriceName;
        this.tvTradePriceValue = tvTradePriceValue;
        this.tvTradeSumName = tvTradeSumName;
        this.tvTradeSumValue = tvTradeSumValue;
        this.tvTradeTotalMoneyName = tvTradeTotalMoneyName;
        this.tvTradeTotalMoneyValue = tvTradeTotalMoneyValue;
        this.tvTradeType = tvTradeType;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, and attaching
     * it is left to the caller.
     */
    @NonNull
    public static ItemBondQueryDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static ItemBondQueryDealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes LayoutInflater return the new root rather than parent, which
        // bind needs. A non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.item_bond_query_deal, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the item view instead of
            // the container.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, such as a reused item view. rootView
     * must be a LinearLayout, or the cast before construction throws ClassCastException.
     */
    @NonNull
    public static ItemBondQueryDealBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before the lookup, so a break out of this block leaves id
        // holding exactly the ID that was not found. The checks run in field order and stop at the
        // first failure. Example: if tv_record_date and tv_trade_type are both absent, the break
        // happens at tv_record_date and only that ID is reported.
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

            id = R.id.tv_cancel_reason;
            TextView tvCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelReason == null) {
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

            // Reached only when all nineteen lookups returned a view, which is what makes every
            // field safe to mark @NonNull.
            return new ItemBondQueryDealBinding((LinearLayout) rootView, imgRecordIcon, ivDropDetail,
                    llDetailLayout, rlBeginEntrust, rlDealNo, rlTradeType, tvBeginEntrust, tvCancelReason,
                    tvDealNo, tvRecordDate, tvRecordId, tvRecordName, tvTradePriceName, tvTradePriceValue,
                    tvTradeSumName, tvTradeSumValue, tvTradeTotalMoneyName, tvTradeTotalMoneyValue,
                    tvTradeType);
        }
        // Converts the numeric ID into a name of the form package:id/entry so the message is
        // readable. The local reuses the block label's name, which Java permits because labels and
        // variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time rather than returning a binding with null fields, so a layout edit
        // that drops or renames one of these IDs shows up at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
