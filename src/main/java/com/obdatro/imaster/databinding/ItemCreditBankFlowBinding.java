/*
 * Binds the item_credit_bank_flow layout, a LinearLayout root holding five TextViews, into one
 * object. Callers either inflate the layout through inflate, which ends in bind, or hand an
 * already inflated view to bind. bind resolves every child once, so later code reads the public
 * fields instead of searching by id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCreditBankFlowBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    private final LinearLayout rootView;
    public final TextView tvFailReason;
    public final TextView tvFlowPrice;
    public final TextView tvFlowStatus;
    public final TextView tvFlowTime;
    public final TextView tvFlowTransfer;

    private ItemCreditBankFlowBinding(LinearLayout rootView, TextView tvFailReason, TextView tvFlowPrice, TextView tvFlowStatus, TextView tvFlowTime, TextView tvFlowTransfer) {
        this.rootView = rootView;
        this.tvFailReason = tvFailReason;
        this.tvFlowPrice = tvFlowPrice;
        this.tvFlowStatus = tvFlowStatus;
        this.tvFlowTime = tvFlowTime;
        this.tvFlowTransfer = tvFlowTransfer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreditBankFlowBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_* attributes have no parent to resolve
        // against and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemCreditBankFlowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated layout root comes back rather than the parent.
        // Attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.item_credit_bank_flow, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCreditBankFlowBinding bind(View view) {
        // i holds the id being searched for, so the exception below names that id. The nested
        // checks stop at the first missing view.
        int i = R.id.tv_fail_reason;
        TextView failReason = (TextView) ViewBindings.findChildViewById(view, R.id.tv_fail_reason);
        if (failReason != null) {
            i = R.id.tv_flow_price;
            TextView flowPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flow_price);
            if (flowPrice != null) {
                i = R.id.tv_flow_status;
                TextView flowStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flow_status);
                if (flowStatus != null) {
                    i = R.id.tv_flow_time;
                    TextView flowTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flow_time);
                    if (flowTime != null) {
                        i = R.id.tv_flow_transfer;
                        TextView flowTransfer = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flow_transfer);
                        if (flowTransfer != null) {
                            // The root is cast only here, after all five children are found. A
                            // root that is not a LinearLayout fails with ClassCastException.
                            return new ItemCreditBankFlowBinding((LinearLayout) view, failReason, flowPrice, flowStatus, flowTime, flowTransfer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if tv_flow_time is absent, i was set
        // to R.id.tv_flow_time just before its lookup, and getResourceName turns it into the full
        // package:type/entry name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
