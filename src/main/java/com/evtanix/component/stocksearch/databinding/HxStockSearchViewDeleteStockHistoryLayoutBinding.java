/*
 * Binds the hx_stock_search_view_delete_stock_history_layout layout, a root linear layout holding
 * one button. inflate creates the layout and passes it to bind, which looks the button up by id
 * and either returns a binding with it or throws naming that id.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.plat.android.R;

public final class HxStockSearchViewDeleteStockHistoryLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HXUIButton deleteStockHistoryBtn;

    private HxStockSearchViewDeleteStockHistoryLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull HXUIButton deleteStockHistoryBtn) {
        this.rootView = rootView;
        this.deleteStockHistoryBtn = deleteStockHistoryBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxStockSearchViewDeleteStockHistoryLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxStockSearchViewDeleteStockHistoryLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the result, and a given parent only supplies
        // layout params. attachToParent true requires that parent to be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.hx_stock_search_view_delete_stock_history_layout,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxStockSearchViewDeleteStockHistoryLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.delete_stock_history_btn;
            HXUIButton deleteStockHistoryBtn = rootView.findViewById(id);
            if (deleteStockHistoryBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new HxStockSearchViewDeleteStockHistoryLayoutBinding((LinearLayout) rootView,
                    deleteStockHistoryBtn);
        }
        // With only one lookup, id here is always R.id.delete_stock_history_btn, so the message
        // always names the button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
