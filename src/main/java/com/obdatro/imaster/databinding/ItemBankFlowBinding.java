/*
 * Wraps the item_bank_flow layout, a LinearLayout root with five TextViews, and stores each
 * TextView in a public final field. inflate creates the tree and hands its root to bind; bind
 * looks up the five views by ID in a fixed order and constructs the object only when all of them
 * exist. The first missing ID stops bind with a NullPointerException that carries its resource
 * name.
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

/**
 * Private root, returned unchanged by getRoot.
 */
public final class ItemBankFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFailReason;

    @NonNull
    public final TextView tvFlowPrice;

    @NonNull
    public final TextView tvFlowStatus;

    @NonNull
    public final TextView tvFlowTime;

    @NonNull
    public final TextView tvFlowTransfer;

    /**
     * Private; only bind calls it, with views already checked against null.
     */
    private ItemBankFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFailReason,
            @NonNull TextView tvFlowPrice, @NonNull TextView tvFlowStatus, @NonNull TextView tvFlowTime,
            @NonNull TextView tvFlowTransfer) {
        this.rootView = rootView;
        this.tvFailReason = tvFailReason;
        this.tvFlowPrice = tvFlowPrice;
        this.tvFlowStatus = tvFlowStatus;
        this.tvFlowTime = tvFlowTime;
        this.tvFlowTransfer = tvFlowTransfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the new root rather than parent; addView
        // then attaches it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bank_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its ID in id; e.g. if tv_flow_status is missing, the break
        // leaves id equal to R.id.tv_flow_status and the time and transfer lookups never run.
        missingId: {
            id = R.id.tv_fail_reason;
            TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
            if (tvFailReason == null) {
                break missingId;
            }

            id = R.id.tv_flow_price;
            TextView tvFlowPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowPrice == null) {
                break missingId;
            }

            id = R.id.tv_flow_status;
            TextView tvFlowStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowStatus == null) {
                break missingId;
            }

            id = R.id.tv_flow_time;
            TextView tvFlowTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowTime == null) {
                break missingId;
            }

            id = R.id.tv_flow_transfer;
            TextView tvFlowTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowTransfer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // five lookups have succeeded.
            return new ItemBankFlowBinding((LinearLayout) rootView, tvFailReason, tvFlowPrice, tvFlowStatus,
                    tvFlowTime, tvFlowTransfer);
        }
        // Reached only through a break, so id is the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
