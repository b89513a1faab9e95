/*
 * Binds the buy transaction dialog layout, whose HXUILinearLayout root holds buttons, step inputs
 * for price and quantity, key-value rows, a spinner, a position selector, and an HXBaseQueryView
 * inside a frame, plus a refresh icon. bind looks up all thirteen children under the root and
 * stops at the first one that is absent, reporting its resource name. The binding is only built
 * when every lookup succeeds, so callers can use every public field without null checks. inflate
 * creates the tree from the layout resource and routes it through bind, and optionally adds it to
 * a parent first.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

/**
 * View Binding类，对应{@link R.layout#hx_wt_hkstockconnect_transaction_dialog_buy}。
 *
 */
public final class HxWtHkstockconnectTransactionDialogBuyBinding implements ViewBinding {

    /**
     * Typed as HXUILinearLayout to match the layout's root element, so getRoot hands back that
     * class directly.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIButton btnGoTrade;

    @NonNull
    public final HXUIButton btnSubmit;

    @NonNull
    public final HXUIFrameLayout flHolding;

    @NonNull
    public final HXUIImageView ivHoldingRefresh;

    @NonNull
    public final HXUIKeyValueView kkvParities;

    @NonNull
    public final HXUIKeyValueView kvvLimitQuantity;

    @NonNull
    public final HXUIPositionSelectorView psvPosition;

    /**
     * qvHolding is a class from the component base query package and not from the hxui widget
     * library. Its layout element must be that class or a subclass, or the assignment in bind
     * throws a ClassCastException.
     */
    @NonNull
    public final HXBaseQueryView qvHolding;

    @NonNull
    public final HXUIStepInputView sivPrice;

    @NonNull
    public final HXUIStepInputView sivQuantity;

    @NonNull
    public final HXUISpinnerView svDelegationMode;

    @NonNull
    public final HXUITextView tvPriceTip;

    @NonNull
    public final HXUITextView tvQuantityTip;

    /**
     * Private, so instances come only from bind, after all thirteen views have been found. The
     * field order follows the order of the parameters.
     */
    private HxWtHkstockconnectTransactionDialogBuyBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIButton btnGoTrade, @NonNull HXUIButton btnSubmit, @NonNull HXUIFrameLayout flHolding,
            @NonNull HXUIImageView ivHoldingRefresh, @NonNull HXUIKeyValueView kkvParities,
            @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIPositionSelectorView psvPosition,
            @NonNull HXBaseQueryView qvHolding, @NonNull HXUIStepInputView sivPrice,
            @NonNull HXUIStepInputView sivQuantity, @NonNull HXUISpinnerView svDelegationMode,
            @NonNull HXUITextView tvPriceTip, @NonNull HXUITextView tvQuantityTip) {
        this.rootView = rootView;
        this.btnGoTrade = btnGoTrade;
        this.btnSubmit = btnSubmit;
        this.flHolding = flHolding;
        this.ivHoldingRefresh = ivHoldingRefresh;
        this.kkvParities = kkvParities;
        this.kvvLimitQuantity = kvvLimitQuantity;
        this.psvPosition = psvPosition;
        this.qvHolding = qvHolding;
        this.sivPrice = sivPrice;
        this.sivQuantity = sivQuantity;
        this.svDelegationMode = svDelegationMode;
        this.tvPriceTip = tvPriceTip;
        this.tvQuantityTip = tvQuantityTip;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtHkstockconnectTransactionDialogBuyBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id, which is reported below.
        int id;
        // The thirteen lookups run in the order of the fields. For example, a layout lacking both
        // siv_price and tv_quantity_tip reports siv_price, the earlier one, and never reaches the
        // later check.
        missingId: {
            id = R.id.btn_go_trade;
            // findChildViewById searches under rootView for the id. The result is cast to the
            // declared field type, so a view whose class in the layout has changed fails here
            // rather than when it is later used.
            HXUIButton btnGoTrade = ViewBindings.findChildViewById(rootView, id);
            if (btnGoTrade == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.fl_holding;
            HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
            if (flHolding == null) {
                break missingId;
            }

            id = R.id.iv_holding_refresh;
            HXUIImageView ivHoldingRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivHoldingRefresh == null) {
                break missingId;
            }

            id = R.id.kkv_parities;
            HXUIKeyValueView kkvParities = ViewBindings.findChildViewById(rootView, id);
            if (kkvParities == null) {
                break missingId;
            }

            id = R.id.kvv_limit_quantity;
            HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
            if (kvvLimitQuantity == null) {
                break missingId;
            }

            id = R.id.psv_position;
            HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
            if (psvPosition == null) {
                break missingId;
            }

            id = R.id.qv_holding;
            HXBaseQueryView qvHolding = ViewBindings.findChildViewById(rootView, id);
            if (qvHolding == null) {
                break missingId;
            }

            id = R.id.siv_price;
            HXUIStepInputView sivPrice = ViewBindings.findChildViewById(rootView, id);
            if (sivPrice == null) {
                break missingId;
            }

            id = R.id.siv_quantity;
            HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
            if (sivQuantity == null) {
                break missingId;
            }

            id = R.id.sv_delegation_mode;
            HXUISpinnerView svDelegationMode = ViewBindings.findChildViewById(rootView, id);
            if (svDelegationMode == null) {
                break missingId;
            }

            id = R.id.tv_price_tip;
            HXUITextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTip == null) {
                break missingId;
            }

            id = R.id.tv_quantity_tip;
            HXUITextView tvQuantityTip = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantityTip == null) {
                break missingId;
            }

            // The root is cast to HXUILinearLayout only after all lookups pass, so a layout whose
            // top element is some other class fails with a ClassCastException at this point.
            return new HxWtHkstockconnectTransactionDialogBuyBinding((HXUILinearLayout) rootView, btnGoTrade,
                    btnSubmit, flHolding, ivHoldingRefresh, kkvParities, kvvLimitQuantity, psvPosition, qvHolding,
                    sivPrice, sivQuantity, svDelegationMode, tvPriceTip, tvQuantityTip);
        }
        // When the block is left early, id still holds the value of the lookup that failed, which
        // is why it is declared outside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HxWtHkstockconnectTransactionDialogBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // The dialog content is inflated with no parent and is not attached, so whoever shows it
        // must place the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtHkstockconnectTransactionDialogBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes this call return the dialog's own root, which bind can
        // cast. Attaching, if asked for, is done afterwards by hand.
        View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_transaction_dialog_buy, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
