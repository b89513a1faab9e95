/*
 * Exposes the views of the item_repay_select_contract layout as typed fields: one ImageView, six
 * TextViews and the LinearLayout root. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up the
 * seven child ids in a fixed order. It builds the binding through the private constructor only if
 * every lookup succeeds, and otherwise throws for the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding class for the layout item_repay_select_contract.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemRepaySelectContractBinding implements ViewBinding {

    /**
     * The view handed to bind, kept as a LinearLayout; getRoot returns it with that type, so
     * callers need no cast.
     */
    private final LinearLayout rootView;

    public final ImageView ivSelectContract;

    public final TextView tvContractCode;

    public final TextView tvContractCount;

    public final TextView tvContractEndDate;

    public final TextView tvContractName;

    public final TextView tvContractRepayTotal;

    public final TextView tvContractType;

    /**
     * Private so that bind is the only way to create an instance, which ensures every argument was
     * checked for null first.
     */
    private ItemRepaySelectContractBinding(LinearLayout rootView, ImageView ivSelectContract, TextView tvContractCode, TextView tvContractCount, TextView tvContractEndDate, TextView tvContractName, TextView tvContractRepayTotal, TextView tvContractType) {
        this.rootView = rootView;
        this.ivSelectContract = ivSelectContract;
        this.tvContractCode = tvContractCode;
        this.tvContractCount = tvContractCount;
        this.tvContractEndDate = tvContractEndDate;
        this.tvContractName = tvContractName;
        this.tvContractRepayTotal = tvContractRepayTotal;
        this.tvContractType = tvContractType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_repay_select_contract.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemRepaySelectContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_repay_select_contract.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemRepaySelectContractBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot is false so the returned view is the item, not the parent; the parent, when
       	// given, only provides layout parameters until the explicit addView below.
       	final View rootView = inflater.inflate(R.layout.item_repay_select_contract, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemRepaySelectContractBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so the exception after the block can name the view
        // that was not found; for example, with tv_contract_end_date missing, the search stops
        // after three successful lookups and the last three ids are never checked.
        missingId: {
            id = R.id.iv_select_contract;
            final ImageView ivSelectContract = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectContract == null) break missingId;

            id = R.id.tv_contract_code;
            final TextView tvContractCode = ViewBindings.findChildViewById(rootView, id);
            if (tvContractCode == null) break missingId;

            id = R.id.tv_contract_count;
            final TextView tvContractCount = ViewBindings.findChildViewById(rootView, id);
            if (tvContractCount == null) break missingId;

            id = R.id.tv_contract_end_date;
            final TextView tvContractEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvContractEndDate == null) break missingId;

            id = R.id.tv_contract_name;
            final TextView tvContractName = ViewBindings.findChildViewById(rootView, id);
            if (tvContractName == null) break missingId;

            id = R.id.tv_contract_repay_total;
            final TextView tvContractRepayTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvContractRepayTotal == null) break missingId;

            id = R.id.tv_contract_type;
            final TextView tvContractType = ViewBindings.findChildViewById(rootView, id);
            if (tvContractType == null) break missingId;

            // Reached only when all seven views were found; the root is cast to LinearLayout here,
            // after the id checks.
            return new ItemRepaySelectContractBinding((LinearLayout) rootView, ivSelectContract, tvContractCode,
                tvContractCount, tvContractEndDate, tvContractName, tvContractRepayTotal, tvContractType);
        }

        // Entered only by a break, so the message names exactly one id: the first missing one in
        // lookup order, even if later ones are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
