/*
 * Wraps an inflated act_contract_detail layout in an object whose final fields hold its twelve
 * required child views, so callers get typed references instead of repeated findViewById calls.
 * Both inflate overloads build the tree and hand its root to bind, the one place the fields are
 * resolved. bind looks each child up by id in a fixed order and constructs the binding only after
 * all are found; otherwise it throws, naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.common.KVListView;
import com.torvotra.ui.common.TopTotalTitleView;

public final class ActContractDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KVListView actContractInfoDetail;

    @NonNull
    public final LinearLayout actContractInfoPledgeList;

    @NonNull
    public final TextView actContractInfoPledgeStockCount;

    @NonNull
    public final KVListView actContractInfoPledgeStockList;

    @NonNull
    public final View btnDivider;

    @NonNull
    public final TopTotalTitleView contractInfoTitle;

    @NonNull
    public final BaseTitle title;

    @NonNull
    public final TextView tvContractInfoAddPledge;

    @NonNull
    public final TextView tvContractInfoLixi;

    @NonNull
    public final TextView tvContractInfoRepay;

    @NonNull
    public final TextView tvContractInfoRongzi;

    @NonNull
    public final TextView tvContractInfoYingbu;

    /**
     * Private so instances come only from bind, which passes views already checked for null; no
     * checks are repeated here.
     */
    private ActContractDetailBinding(@NonNull LinearLayout rootView,
            @NonNull KVListView actContractInfoDetail, @NonNull LinearLayout actContractInfoPledgeList,
            @NonNull TextView actContractInfoPledgeStockCount,
            @NonNull KVListView actContractInfoPledgeStockList, @NonNull View btnDivider,
            @NonNull TopTotalTitleView contractInfoTitle, @NonNull BaseTitle title,
            @NonNull TextView tvContractInfoAddPledge, @NonNull TextView tvContractInfoLixi,
            @NonNull TextView tvContractInfoRepay, @NonNull TextView tvContractInfoRongzi,
            @NonNull TextView tvContractInfoYingbu) {
        this.rootView = rootView;
        this.actContractInfoDetail = actContractInfoDetail;
        this.actContractInfoPledgeList = actContractInfoPledgeList;
        this.actContractInfoPledgeStockCount = actContractInfoPledgeStockCount;
        this.actContractInfoPledgeStockList = actContractInfoPledgeStockList;
        this.btnDivider = btnDivider;
        this.contractInfoTitle = contractInfoTitle;
        this.title = title;
        this.tvContractInfoAddPledge = tvContractInfoAddPledge;
        this.tvContractInfoLixi = tvContractInfoLixi;
        this.tvContractInfoRepay = tvContractInfoRepay;
        this.tvContractInfoRongzi = tvContractInfoRongzi;
        this.tvContractInfoYingbu = tvContractInfoYingbu;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, which holds because bind
     * casts the root before constructing.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActContractDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root rather than the parent,
        // which is what bind needs; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.act_contract_detail, parent, false);
        // Requires a non-null parent when true, because addView is called on it; attaching here
        // keeps root, not the parent, as the value passed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, provided its root is a LinearLayout containing
     * every id below; another root type fails at the cast with ClassCastException.
     */
    @NonNull
    public static ActContractDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break skips the return and falls to the throw with id still holding the failed lookup.
        // For example, if act_contract_info_detail is found but act_contract_info_pledge_list is
        // not, the message names act_contract_info_pledge_list and the ten later ids are never
        // looked up.
        missingId: {
            id = R.id.act_contract_info_detail;
            // findChildViewById searches below rootView, so the root's own id is never matched.
            KVListView actContractInfoDetail = ViewBindings.findChildViewById(rootView, id);
            if (actContractInfoDetail == null) {
                break missingId;
            }

            id = R.id.act_contract_info_pledge_list;
            LinearLayout actContractInfoPledgeList = ViewBindings.findChildViewById(rootView, id);
            if (actContractInfoPledgeList == null) {
                break missingId;
            }

            id = R.id.act_contract_info_pledge_stock_count;
            TextView actContractInfoPledgeStockCount = ViewBindings.findChildViewById(rootView, id);
            if (actContractInfoPledgeStockCount == null) {
                break missingId;
            }

            id = R.id.act_contract_info_pledge_stock_list;
            KVListView actContractInfoPledgeStockList = ViewBindings.findChildViewById(rootView, id);
            if (actContractInfoPledgeStockList == null) {
                break missingId;
            }

            id = R.id.btn_divider;
            // Looked up as a plain View, so any view class under this id passes.
            View btnDivider = ViewBindings.findChildViewById(rootView, id);
            if (btnDivider == null) {
                break missingId;
            }

            id = R.id.contract_info_title;
            TopTotalTitleView contractInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (contractInfoTitle == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_contract_info_add_pledge;
            TextView tvContractInfoAddPledge = ViewBindings.findChildViewById(rootView, id);
            if (tvContractInfoAddPledge == null) {
                break missingId;
            }

            id = R.id.tv_contract_info_lixi;
            TextView tvContractInfoLixi = ViewBindings.findChildViewById(rootView, id);
            if (tvContractInfoLixi == null) {
                break missingId;
            }

            id = R.id.tv_contract_info_repay;
            TextView tvContractInfoRepay = ViewBindings.findChildViewById(rootView, id);
            if (tvContractInfoRepay == null) {
                break missingId;
            }

            id = R.id.tv_contract_info_rongzi;
            TextView tvContractInfoRongzi = ViewBindings.findChildViewById(rootView, id);
            if (tvContractInfoRongzi == null) {
                break missingId;
            }

            id = R.id.tv_contract_info_yingbu;
            TextView tvContractInfoYingbu = ViewBindings.findChildViewById(rootView, id);
            if (tvContractInfoYingbu == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null, which is what makes every
            // @NonNull field hold.
            return new ActContractDetailBinding((LinearLayout) rootView, actContractInfoDetail,
                    actContractInfoPledgeList, actContractInfoPledgeStockCount,
                    actContractInfoPledgeStockList, btnDivider, contractInfoTitle, title,
                    tvContractInfoAddPledge, tvContractInfoLixi, tvContractInfoRepay,
                    tvContractInfoRongzi, tvContractInfoYingbu);
        }
        // getResourceName yields the full name in the form package:id/entry, so the message names
        // the layout entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
