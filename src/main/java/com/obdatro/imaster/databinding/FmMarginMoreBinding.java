/*
 * Binds the fm_margin_more layout to final, typed references for its root LinearLayout and
 * thirteen required child views. A binding is made either through one of the two inflate methods,
 * which both end in bind, or by handing bind an already inflated root. bind looks each id up in a
 * fixed order and constructs the binding only when every view is found; otherwise it throws,
 * naming the first id it could not find. The instance holds nothing beyond these references, so
 * getRoot simply returns the view that was passed to bind.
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
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.torvotra.ui.mine.SetItem;

public final class FmMarginMoreBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout changePasswordLl;

    @NonNull
    public final LinearLayout logoutBtnLl;

    @NonNull
    public final TextView logoutTv;

    /**
     * Each SetItem field below holds one required child view, found in bind by its matching set_*
     * id.
     */
    @NonNull
    public final SetItem setBjsNewStock;

    @NonNull
    public final SetItem setBjsOfflineInquiry;

    @NonNull
    public final SetItem setChangeAssetPsd;

    @NonNull
    public final SetItem setChangeTradePsd;

    @NonNull
    public final SetItem setCollateralTransfer;

    @NonNull
    public final SetItem setContractExtension;

    @NonNull
    public final SetItem setCreditQuotaChange;

    @NonNull
    public final SetItem setMarginAppointment;

    @NonNull
    public final SetItem setNewStock;

    /**
     * Found by R.id.title; FmMarginTradeBinding looks up the same id, but each binding searches
     * only beneath its own root.
     */
    @NonNull
    public final CTradeTitleView title;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * for null; the constructor just stores references and does no lookups.
     */
    private FmMarginMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout changePasswordLl,
            @NonNull LinearLayout logoutBtnLl, @NonNull TextView logoutTv, @NonNull SetItem setBjsNewStock,
            @NonNull SetItem setBjsOfflineInquiry, @NonNull SetItem setChangeAssetPsd,
            @NonNull SetItem setChangeTradePsd, @NonNull SetItem setCollateralTransfer,
            @NonNull SetItem setContractExtension, @NonNull SetItem setCreditQuotaChange,
            @NonNull SetItem setMarginAppointment, @NonNull SetItem setNewStock,
            @NonNull CTradeTitleView title) {
        this.rootView = rootView;
        this.changePasswordLl = changePasswordLl;
        this.logoutBtnLl = logoutBtnLl;
        this.logoutTv = logoutTv;
        this.setBjsNewStock = setBjsNewStock;
        this.setBjsOfflineInquiry = setBjsOfflineInquiry;
        this.setChangeAssetPsd = setChangeAssetPsd;
        this.setChangeTradePsd = setChangeTradePsd;
        this.setCollateralTransfer = setCollateralTransfer;
        this.setContractExtension = setContractExtension;
        this.setCreditQuotaChange = setCreditQuotaChange;
        this.setMarginAppointment = setMarginAppointment;
        this.setNewStock = setNewStock;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was given to bind, whether it came from inflate or straight
        // from the caller.
        return rootView;
    }

    @NonNull
    public static FmMarginMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is left detached and the layout_* attributes on the
        // XML root are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMarginMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root and not the
        // parent, which bind needs; a given parent only supplies layout params, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.fm_margin_more, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMarginMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Example: if logout_tv is absent, id still holds R.id.logout_tv at the break, and the
        // set_* ids and title after it are never searched.
        missingId: {
            id = R.id.change_password_ll;
            LinearLayout changePasswordLl = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordLl == null) {
                break missingId;
            }

            id = R.id.logout_btn_ll;
            LinearLayout logoutBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (logoutBtnLl == null) {
                break missingId;
            }

            id = R.id.logout_tv;
            TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
            if (logoutTv == null) {
                break missingId;
            }

            id = R.id.set_bjs_new_stock;
            SetItem setBjsNewStock = ViewBindings.findChildViewById(rootView, id);
            if (setBjsNewStock == null) {
                break missingId;
            }

            id = R.id.set_bjs_offline_inquiry;
            SetItem setBjsOfflineInquiry = ViewBindings.findChildViewById(rootView, id);
            if (setBjsOfflineInquiry == null) {
                break missingId;
            }

            id = R.id.set_change_asset_psd;
            SetItem setChangeAssetPsd = ViewBindings.findChildViewById(rootView, id);
            if (setChangeAssetPsd == null) {
                break missingId;
            }

            id = R.id.set_change_trade_psd;
            SetItem setChangeTradePsd = ViewBindings.findChildViewById(rootView, id);
            if (setChangeTradePsd == null) {
                break missingId;
            }

            id = R.id.set_collateral_transfer;
            SetItem setCollateralTransfer = ViewBindings.findChildViewById(rootView, id);
            if (setCollateralTransfer == null) {
                break missingId;
            }

            id = R.id.set_contract_extension;
            SetItem setContractExtension = ViewBindings.findChildViewById(rootView, id);
            if (setContractExtension == null) {
                break missingId;
            }

            id = R.id.set_credit_quota_change;
            SetItem setCreditQuotaChange = ViewBindings.findChildViewById(rootView, id);
            if (setCreditQuotaChange == null) {
                break missingId;
            }

            id = R.id.set_margin_appointment;
            SetItem setMarginAppointment = ViewBindings.findChildViewById(rootView, id);
            if (setMarginAppointment == null) {
                break missingId;
            }

            id = R.id.set_new_stock;
            SetItem setNewStock = ViewBindings.findChildViewById(rootView, id);
            if (setNewStock == null) {
                break missingId;
            }

            id = R.id.title;
            CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new FmMarginMoreBinding((LinearLayout) rootView, changePasswordLl, logoutBtnLl, logoutTv,
                    setBjsNewStock, setBjsOfflineInquiry, setChangeAssetPsd, setChangeTradePsd,
                    setCollateralTransfer, setContractExtension, setCreditQuotaChange, setMarginAppointment,
                    setNewStock, title);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the view, e.g. com.obdatro.imaster:id/logout_tv, rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding is never built with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
