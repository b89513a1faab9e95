/*
 * Binds a confirmation dialog layout whose root is a NestedScrollView holding a recycler list and
 * a risk-tip text view. Both inflate methods end in bind, which finds the list and then the tip
 * among the root's descendants. The binding exists only when both are present, so neither field is
 * null. A missing view makes bind throw a NullPointerException carrying that view's resource name.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoDialogComfirmBinding implements ViewBinding {
    /**
     * Holds the same view given to bind, cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final HXUIRecyclerView rvList;

    @NonNull
    public final HXUITextView tradeRiskTip;

    private HxWtBseipoDialogComfirmBinding(@NonNull NestedScrollView rootView,
            @NonNull HXUIRecyclerView rvList, @NonNull HXUITextView tradeRiskTip) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tradeRiskTip = tradeRiskTip;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoDialogComfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoDialogComfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the scroll view, not the parent.
        View root = inflater.inflate(R.layout.hx_wt_bseipo_dialog_comfirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoDialogComfirmBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.rv_list;
            HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // If rv_list was missing, the block was already left before this point, so only one id
            // is ever reported.
            id = R.id.trade_risk_tip;
            HXUITextView tradeRiskTip = ViewBindings.findChildViewById(rootView, id);
            if (tradeRiskTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a NestedScrollView.
            return new HxWtBseipoDialogComfirmBinding((NestedScrollView) rootView, rvList,
                    tradeRiskTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
