/*
 * Wraps the item_apply_status layout, a LinearLayout root with three TextViews, and keeps them as
 * public final fields. inflate creates the tree and passes its root to bind, which finds each
 * TextView by ID once. A missing ID stops bind with a NullPointerException that names it.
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

public final class ItemApplyStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPledgeCount;

    @NonNull
    public final TextView tvPledgeName;

    @NonNull
    public final TextView tvPledgeStatus;

    /**
     * Private; bind is the only caller, and only after all three lookups succeed.
     */
    private ItemApplyStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPledgeCount,
            @NonNull TextView tvPledgeName, @NonNull TextView tvPledgeStatus) {
        this.rootView = rootView;
        this.tvPledgeCount = tvPledgeCount;
        this.tvPledgeName = tvPledgeName;
        this.tvPledgeStatus = tvPledgeStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApplyStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplyStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the new root, then attaches by hand if
        // asked; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_apply_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApplyStatusBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in order count, name, status; e.g. if tv_pledge_name is missing, id
        // stays R.id.tv_pledge_name and tv_pledge_status is never searched.
        missingId: {
            id = R.id.tv_pledge_count;
            TextView tvPledgeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeCount == null) {
                break missingId;
            }

            id = R.id.tv_pledge_name;
            TextView tvPledgeName = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeName == null) {
                break missingId;
            }

            id = R.id.tv_pledge_status;
            TextView tvPledgeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeStatus == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemApplyStatusBinding((LinearLayout) rootView, tvPledgeCount, tvPledgeName,
                    tvPledgeStatus);
        }
        // Reached only by a break; id names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
