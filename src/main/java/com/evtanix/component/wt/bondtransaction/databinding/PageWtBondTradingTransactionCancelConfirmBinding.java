/*
 * Holds typed references to the views of the cancel-confirm layout, so callers can reach its query
 * button, three text inputs, buy/sale radio controls and the two custom panels without doing their
 * own id lookups. An instance can only come from bind or from the two inflate methods. inflate
 * expands the layout resource and passes its root to bind, which finds each child by id and hands
 * them all to the private constructor. No instance exists unless every child was found, so each
 * public field can be read without a null check. Beyond these references the object keeps no
 * state.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * @see R.layout#page_wt_bond_trading_transaction_cancel_confirm
 */
public final class PageWtBondTradingTransactionCancelConfirmBinding implements ViewBinding {
    /**
     * Root view as cast in bind; it is private and reached only through getRoot, which returns it
     * as the scroller layout type.
     */
    @NonNull
    private final HXUIConsecutiveScrollerLayout rootView;

    @NonNull
    public final HXUIButton btnQuery;

    @NonNull
    public final HXUIEditText etDealCode;

    @NonNull
    public final HXUIEditText etDealerCode;

    @NonNull
    public final HXUIEditText etTraderCode;

    @NonNull
    public final HXUILinearLayout llRadioGroup;

    @NonNull
    public final HXUIBondTradingOurInfo ourInfo;

    @NonNull
    public final HXBaseQueryView queryView;

    @NonNull
    public final HXUIRadioButton rbBuy;

    @NonNull
    public final HXUIRadioButton rbSale;

    @NonNull
    public final HXUIRadioGroup rgBuySale;

    /**
     * Private so the only way in is through bind, which has already checked every argument for
     * null; each field is final and set exactly once here.
     */
    private PageWtBondTradingTransactionCancelConfirmBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
                                                             @NonNull HXUIButton btnQuery, @NonNull HXUIEditText etDealCode,
                                                             @NonNull HXUIEditText etDealerCode,
                                                             @NonNull HXUIEditText etTraderCode,
                                                             @NonNull HXUILinearLayout llRadioGroup,
                                                             @NonNull HXUIBondTradingOurInfo ourInfo,
                                                             @NonNull HXBaseQueryView queryView,
                                                             @NonNull HXUIRadioButton rbBuy,
                                                             @NonNull HXUIRadioButton rbSale,
                                                             @NonNull HXUIRadioGroup rgBuySale) {
        this.rootView = rootView;
        this.btnQuery = btnQuery;
        this.etDealCode = etDealCode;
        this.etDealerCode = etDealerCode;
        this.etTraderCode = etTraderCode;
        this.llRadioGroup = llRadioGroup;
        this.ourInfo = ourInfo;
        this.queryView = queryView;
        this.rbBuy = rbBuy;
        this.rbSale = rbSale;
        this.rgBuySale = rgBuySale;
    }

    /**
     * Narrows the return type from View, so callers can use the scroller layout's own methods
     * without casting.
     */
    @Override
    @NonNull
    public HXUIConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the ten children under rootView in the fixed order below, and the first one not
     * found ends the search. When several are missing, only the earliest in this order is
     * reported. The cast at the end throws ClassCastException if rootView is not an
     * HXUIConsecutiveScrollerLayout.
     */
    @NonNull
    public static PageWtBondTradingTransactionCancelConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw below, with
        // id still holding the id whose lookup failed. For example, if btn_query is found but
        // et_deal_code is not, the message names et_deal_code.
        missingId:
        {
            id = R.id.btn_query;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null instead of throwing when nothing carries the id.
            HXUIButton btnQuery = ViewBindings.findChildViewById(rootView, id);
            if (btnQuery == null) {
                break missingId;
            }

            id = R.id.et_deal_code;
            HXUIEditText etDealCode = ViewBindings.findChildViewById(rootView, id);
            if (etDealCode == null) {
                break missingId;
            }

            id = R.id.et_dealer_code;
            HXUIEditText etDealerCode = ViewBindings.findChildViewById(rootView, id);
            if (etDealerCode == null) {
                break missingId;
            }

            id = R.id.et_trader_code;
            HXUIEditText etTraderCode = ViewBindings.findChildViewById(rootView, id);
            if (etTraderCode == null) {
                break missingId;
            }

            id = R.id.ll_radio_group;
            HXUILinearLayout llRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (llRadioGroup == null) {
                break missingId;
            }

            id = R.id.our_info;
            HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
            if (ourInfo == null) {
                break missingId;
            }

            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            id = R.id.rb_buy;
            HXUIRadioButton rbBuy = ViewBindings.findChildViewById(rootView, id);
            if (rbBuy == null) {
                break missingId;
            }

            id = R.id.rb_sale;
            HXUIRadioButton rbSale = ViewBindings.findChildViewById(rootView, id);
            if (rbSale == null) {
                break missingId;
            }

            id = R.id.rg_buy_sale;
            HXUIRadioGroup rgBuySale = ViewBindings.findChildViewById(rootView, id);
            if (rgBuySale == null) {
                break missingId;
            }

            return new PageWtBondTradingTransactionCancelConfirmBinding((HXUIConsecutiveScrollerLayout) rootView,
                    btnQuery, etDealCode, etDealerCode, etTraderCode, llRadioGroup, ourInfo, queryView, rbBuy, rbSale,
                    rgBuySale);
        }
        // Turns the numeric id back into its resource name, so the message shows the layout id
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                                           @Nullable ViewGroup parent,
                                                                           boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for that container.
        // Attaching is left false so the call returns the inflated root itself, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.page_wt_bond_trading_transaction_cancel_confirm, parent, false);
        // Passing true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
