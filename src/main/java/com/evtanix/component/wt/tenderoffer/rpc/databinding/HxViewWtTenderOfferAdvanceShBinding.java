/*
 * Binds the child views of the hx_view_wt_tender_offer_advance_sh layout to typed final fields, so
 * callers can reach them without repeated lookups. A caller either calls inflate, which adds the
 * layout under a container and binds it in one step, or calls bind on a view that already contains
 * those children. bind resolves every required id in a fixed order. It builds an instance only
 * when all of them are found, and otherwise throws with the name of the first missing id.
 */
package com.evtanix.component.wt.tenderoffer.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * 上海预受要约申报布局类
 */
public final class HxViewWtTenderOfferAdvanceShBinding implements ViewBinding {
    /**
     * This is the view given to bind. After inflate it is the caller's parent container itself,
     * not a newly created view.
     */
    @NonNull
    private final View rootView;

    /**
     * Every public field is non-null once constructed, because bind throws before reaching the
     * constructor if any lookup fails.
     */
    @NonNull
    public final Button btnOk;

    @NonNull
    public final HXUIEditText etAdvanceNumber;

    @NonNull
    public final HXUIEditText etApplyPrice;

    @NonNull
    public final HXUIEditText etOfferCode;

    @NonNull
    public final HXUIView splitLine1;

    @NonNull
    public final HXUIView splitLine2;

    @NonNull
    public final HXUIView splitLine3;

    @NonNull
    public final HXUITextView tvAdvanceNumber;

    @NonNull
    public final HXUITextView tvApplyPrice;

    @NonNull
    public final HXUITextView tvAvailableNumber;

    @NonNull
    public final HXUITextView tvAvailableNumberTitle;

    @NonNull
    public final HXUITextView tvOfferCode;

    @NonNull
    public final HXUITextView tvStockName;

    @NonNull
    public final HXUIView viewDivider;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The parameter order must match the argument order of the call in bind.
     */
    private HxViewWtTenderOfferAdvanceShBinding(@NonNull View rootView, @NonNull Button btnOk,
            @NonNull HXUIEditText etAdvanceNumber, @NonNull HXUIEditText etApplyPrice,
            @NonNull HXUIEditText etOfferCode, @NonNull HXUIView splitLine1,
            @NonNull HXUIView splitLine2, @NonNull HXUIView splitLine3,
            @NonNull HXUITextView tvAdvanceNumber, @NonNull HXUITextView tvApplyPrice,
            @NonNull HXUITextView tvAvailableNumber, @NonNull HXUITextView tvAvailableNumberTitle,
            @NonNull HXUITextView tvOfferCode, @NonNull HXUITextView tvStockName,
            @NonNull HXUIView viewDivider) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.etAdvanceNumber = etAdvanceNumber;
        this.etApplyPrice = etApplyPrice;
        this.etOfferCode = etOfferCode;
        this.splitLine1 = splitLine1;
        this.splitLine2 = splitLine2;
        this.splitLine3 = splitLine3;
        this.tvAdvanceNumber = tvAdvanceNumber;
        this.tvApplyPrice = tvApplyPrice;
        this.tvAvailableNumber = tvAvailableNumber;
        this.tvAvailableNumberTitle = tvAvailableNumberTitle;
        this.tvOfferCode = tvOfferCode;
        this.tvStockName = tvStockName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HxViewWtTenderOfferAdvanceShBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is attached to parent and then bound through it, so a null parent cannot work
        // despite the annotation. This check fails with the message "parent" before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because root is non-null, LayoutInflater attaches the inflated views to parent, which
        // makes them findable by bind. The returned view is the parent and is not needed here.
        inflater.inflate(R.layout.hx_view_wt_tender_offer_advance_sh, parent);
        // Lookups search everything under parent, not only the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static HxViewWtTenderOfferAdvanceShBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the code after the block knows which view was
        // missing.
        int id;
        // This labeled block is the single failure exit: any null lookup breaks out to the throw,
        // and only a complete set reaches the return inside.
        missingId: {
            id = R.id.btn_ok;
            // findChildViewById returns null when no view under rootView has this id. Its generic
            // result is cast to the declared type, so a view of another class with this id throws
            // ClassCastException rather than breaking out.
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_advance_number;
            HXUIEditText etAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAdvanceNumber == null) {
                break missingId;
            }

            id = R.id.et_apply_price;
            HXUIEditText etApplyPrice = ViewBindings.findChildViewById(rootView, id);
            if (etApplyPrice == null) {
                break missingId;
            }

            id = R.id.et_offer_code;
            HXUIEditText etOfferCode = ViewBindings.findChildViewById(rootView, id);
            if (etOfferCode == null) {
                break missingId;
            }

            id = R.id.split_line_1;
            HXUIView splitLine1 = ViewBindings.findChildViewById(rootView, id);
            if (splitLine1 == null) {
                break missingId;
            }

            id = R.id.split_line_2;
            HXUIView splitLine2 = ViewBindings.findChildViewById(rootView, id);
            if (splitLine2 == null) {
                break missingId;
            }

            id = R.id.split_line_3;
            HXUIView splitLine3 = ViewBindings.findChildViewById(rootView, id);
            if (splitLine3 == null) {
                break missingId;
            }

            id = R.id.tv_advance_number;
            HXUITextView tvAdvanceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvanceNumber == null) {
                break missingId;
            }

            id = R.id.tv_apply_price;
            HXUITextView tvApplyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyPrice == null) {
                break missingId;
            }

            id = R.id.tv_available_number;
            HXUITextView tvAvailableNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableNumber == null) {
                break missingId;
            }

            id = R.id.tv_available_number_title;
            HXUITextView tvAvailableNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableNumberTitle == null) {
                break missingId;
            }

            id = R.id.tv_offer_code;
            HXUITextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferCode == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            id = R.id.view_divider;
            HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded.
            return new HxViewWtTenderOfferAdvanceShBinding(rootView, btnOk, etAdvanceNumber,
                    etApplyPrice, etOfferCode, splitLine1, splitLine2, splitLine3, tvAdvanceNumber,
                    tvApplyPrice, tvAvailableNumber, tvAvailableNumberTitle, tvOfferCode, tvStockName,
                    viewDivider);
        }
        // Turns the numeric id of the first failed lookup into its resource name for the message.
        // Lookups run in the order above, so if both et_apply_price and view_divider are absent,
        // only et_apply_price is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
