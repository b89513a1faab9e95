/*
 * Binds the fm_margin_stock_list layout to its LinearLayout root, a ListView and a LinearLayout
 * container. inflate always routes to bind, which looks up the two ids in order. It builds the
 * binding only if both are found and otherwise throws with the resource name of the first missing
 * id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmMarginStockListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView fragmentTradeCommonLv;

    @NonNull
    public final LinearLayout fragmentTradeCommonViewContainer;

    /**
     * Private; bind is the only caller, and it passes only non-null views.
     */
    private FmMarginStockListBinding(@NonNull LinearLayout rootView,
            @NonNull ListView fragmentTradeCommonLv,
            @NonNull LinearLayout fragmentTradeCommonViewContainer) {
        this.rootView = rootView;
        this.fragmentTradeCommonLv = fragmentTradeCommonLv;
        this.fragmentTradeCommonViewContainer = fragmentTradeCommonViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmMarginStockListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned detached and the layout params on the XML root are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMarginStockListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root; attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fm_margin_stock_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMarginStockListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Example: if the ListView is present but fragment_trade_common_view_container is not, id
        // is left at the container's id and the exception message names it.
        missingId: {
            id = R.id.fragment_trade_common_lv;
            ListView fragmentTradeCommonLv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTradeCommonLv == null) {
                break missingId;
            }

            id = R.id.fragment_trade_common_view_container;
            LinearLayout fragmentTradeCommonViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTradeCommonViewContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FmMarginStockListBinding((LinearLayout) rootView, fragmentTradeCommonLv,
                    fragmentTradeCommonViewContainer);
        }
        // getResourceName renders the id as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
