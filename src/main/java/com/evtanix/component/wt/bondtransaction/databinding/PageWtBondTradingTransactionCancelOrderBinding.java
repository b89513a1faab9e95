/*
 * Gives typed access to the seventeen child views of the cancel-order layout: a cancel button, two
 * text inputs, an image, a guideline, a linear layout, a query view and five pairs of text views.
 * Callers get an instance from inflate, which expands the layout and hands its root to bind, or
 * from bind called directly on a view tree that is already inflated. bind resolves every child by
 * id before the private constructor runs, so a returned binding never holds a null field. Apart
 * from these references and the root, the class keeps no state.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * @see R.layout#page_wt_bond_trading_transaction_cancel_order
 */
public final class PageWtBondTradingTransactionCancelOrderBinding implements ViewBinding {
    /**
     * Root view as cast in bind. It is private, and getRoot exposes it typed as the scroller
     * layout.
     */
    @NonNull
    private final HXUIConsecutiveScrollerLayout rootView;

    @NonNull
    public final HXUIButton btnCancelOrder;

    @NonNull
    public final HXUIEditText etCancelReason;

    @NonNull
    public final HXUIEditText etDealCode;

    /**
     * A ConstraintLayout guideline is a positioning aid, not visible content. Even so, it is
     * required here like every other child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivDealCodeTip;

    @NonNull
    public final HXUILinearLayout llCancelReason;

    @NonNull
    public final HXBaseQueryView queryView;

    /**
     * From here on the text views pair up by name: each HXUITextView field ending in Name has an
     * HXUIAutoAdaptContentTextView with the same stem, such as tvOrderNumberName and
     * tvOrderNumber.
     */
    @NonNull
    public final HXUIAutoAdaptContentTextView tvCommissionAttribute;

    @NonNull
    public final HXUITextView tvCommissionAttributeName;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvCommissionPrice;

    @NonNull
    public final HXUITextView tvCommissionPriceName;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType;

    @NonNull
    public final HXUITextView tvOpponentInfoTransactionTypeName;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvOrderNumber;

    @NonNull
    public final HXUITextView tvOrderNumberName;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvStockCode;

    @NonNull
    public final HXUITextView tvStockCodeName;

    /**
     * Takes the eighteen views in the order bind finds them. Several arguments share a type: two
     * HXUIEditText, five HXUIAutoAdaptContentTextView and five HXUITextView. Swapping two
     * neighbours of the same type would still compile but would wire the fields to the wrong
     * views, so the argument order must match the assignments below.
     */
    private PageWtBondTradingTransactionCancelOrderBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
                                                           @NonNull HXUIButton btnCancelOrder,
                                                           @NonNull HXUIEditText etCancelReason,
                                                           @NonNull HXUIEditText etDealCode,
                                                           @NonNull Guideline guideline,
                                                           @NonNull ImageView ivDealCodeTip,
                                                           @NonNull HXUILinearLayout llCancelReason,
                                                           @NonNull HXBaseQueryView queryView,
                                                           @NonNull HXUIAutoAdaptContentTextView tvCommissionAttribute,
                                                           @NonNull HXUITextView tvCommissionAttributeName,
                                                           @NonNull HXUIAutoAdaptContentTextView tvCommissionPrice,
                                                           @NonNull HXUITextView tvCommissionPriceName,
                                                           @NonNull HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType,
                                                           @NonNull HXUITextView tvOpponentInfoTransactionTypeName,
                                                           @NonNull HXUIAutoAdaptContentTextView tvOrderNumber,
                                                           @NonNull HXUITextView tvOrderNumberName,
                                                           @NonNull HXUIAutoAdaptContentTextView tvStockCode,
                                                           @NonNull HXUITextView tvStockCodeName) {
        this.rootView = rootView;
        this.btnCancelOrder = btnCancelOrder;
        this.etCancelReason = etCancelReason;
        this.etDealCode = etDealCode;
        this.guideline = guideline;
        this.ivDealCodeTip = ivDealCodeTip;
        this.llCancelReason = llCancelReason;
        this.queryView = queryView;
        this.tvCommissionAttribute = tvCommissionAttribute;
        this.tvCommissionAttributeName = tvCommissionAttributeName;
        this.tvCommissionPrice = tvCommissionPrice;
        this.tvCommissionPriceName = tvCommissionPriceName;
        this.tvOpponentInfoTransactionType = tvOpponentInfoTransactionType;
        this.tvOpponentInfoTransactionTypeName = tvOpponentInfoTransactionTypeName;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderNumberName = tvOrderNumberName;
        this.tvStockCode = tvStockCode;
        this.tvStockCodeName = tvStockCodeName;
    }

    /**
     * Returns the root typed as the scroller layout, so callers need no cast to use its methods.
     */
    @Override
    @NonNull
    public HXUIConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves all seventeen children in the order below, each lookup a separate search of the
     * tree under rootView. The search stops at the first absent id, so when several views are
     * missing only the earliest in this order is reported.
     */
    @NonNull
    public static PageWtBondTradingTransactionCancelOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A break from this labeled block skips the return and falls to the throw, with id holding
        // the id that just failed. For example, if the first four views are found but
        // iv_deal_code_tip is not, id is R.id.iv_deal_code_tip and the message names it.
        missingId:
        {
            id = R.id.btn_cancel_order;
            // findChildViewById looks only beneath rootView, not at rootView itself, and returns
            // null instead of throwing when no view has the id.
            HXUIButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelOrder == null) {
                break missingId;
            }

            id = R.id.et_cancel_reason;
            HXUIEditText etCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (etCancelReason == null) {
                break missingId;
            }

            id = R.id.et_deal_code;
            HXUIEditText etDealCode = ViewBindings.findChildViewById(rootView, id);
            if (etDealCode == null) {
                break missingId;
            }

            id = R.id.guideline;
            // Because the guideline is looked up like the other views, a layout change that drops
            // or renames it makes bind throw.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_deal_code_tip;
            ImageView ivDealCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDealCodeTip == null) {
                break missingId;
            }

            id = R.id.ll_cancel_reason;
            HXUILinearLayout llCancelReason = ViewBindings.findChildViewById(rootView, id);
            if (llCancelReason == null) {
                break missingId;
            }

            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            id = R.id.tv_commission_attribute;
            HXUIAutoAdaptContentTextView tvCommissionAttribute = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionAttribute == null) {
                break missingId;
            }

            id = R.id.tv_commission_attribute_name;
            HXUITextView tvCommissionAttributeName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionAttributeName == null) {
                break missingId;
            }

            id = R.id.tv_commission_price;
            HXUIAutoAdaptContentTextView tvCommissionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionPrice == null) {
                break missingId;
            }

            id = R.id.tv_commission_price_name;
            HXUITextView tvCommissionPriceName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommissionPriceName == null) {
                break missingId;
            }

            id = R.id.tv_opponent_info_transaction_type;
            HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentInfoTransactionType == null) {
                break missingId;
            }

            id = R.id.tv_opponent_info_transaction_type_name;
            HXUITextView tvOpponentInfoTransactionTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvOpponentInfoTransactionTypeName == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            HXUIAutoAdaptContentTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_number_name;
            HXUITextView tvOrderNumberName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumberName == null) {
                break missingId;
            }

            id = R.id.tv_stock_code;
            HXUIAutoAdaptContentTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode == null) {
                break missingId;
            }

            id = R.id.tv_stock_code_name;
            HXUITextView tvStockCodeName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCodeName == null) {
                break missingId;
            }

            // The cast is checked only at runtime. A root of any other class makes this line throw
            // ClassCastException instead of the missing-view error below.
            return new PageWtBondTradingTransactionCancelOrderBinding((HXUIConsecutiveScrollerLayout) rootView,
                    btnCancelOrder, etCancelReason, etDealCode, guideline, ivDealCodeTip, llCancelReason, queryView,
                    tvCommissionAttribute, tvCommissionAttributeName, tvCommissionPrice, tvCommissionPriceName,
                    tvOpponentInfoTransactionType, tvOpponentInfoTransactionTypeName, tvOrderNumber,
                    tvOrderNumberName, tvStockCode, tvStockCodeName);
        }
        // Converts the failing numeric id into its resource name, so the message names the view
        // instead of showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        // The parent is given only so the root's layout params suit that container. attachToRoot
        // stays false so the inflated root itself comes back for bind, not the parent.
        View root = inflater.inflate(R.layout.page_wt_bond_trading_transaction_cancel_order, parent, false);
        // A true flag needs a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
