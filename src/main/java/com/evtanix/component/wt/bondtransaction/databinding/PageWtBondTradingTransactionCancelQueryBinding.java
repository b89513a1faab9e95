/*
 * Wraps the cancel-query layout, whose root is an HXUILinearLayout holding one required
 * HXUIMenuListView. inflate expands the layout and passes its root to bind, which looks up
 * menu_list and either builds the binding or throws with the missing id's name. The binding holds
 * just these two references and does nothing else.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * @see R.layout#page_wt_bond_trading_transaction_cancel_query
 */
public final class PageWtBondTradingTransactionCancelQueryBinding implements ViewBinding {
    /**
     * bind casts the root to this type, so a layout whose root has any other class fails there
     * with ClassCastException.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIMenuListView menuList;

    private PageWtBondTradingTransactionCancelQueryBinding(@NonNull HXUILinearLayout rootView,
                                                           @NonNull HXUIMenuListView menuList) {
        this.rootView = rootView;
        this.menuList = menuList;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelQueryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Only one lookup happens inside this block, so whenever the break is taken, id holds
        // R.id.menu_list and the message names that view.
        missingId:
        {
            id = R.id.menu_list;
            // Searches only beneath rootView, and a miss returns null rather than throwing.
            HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            return new PageWtBondTradingTransactionCancelQueryBinding((HXUILinearLayout) rootView, menuList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelQueryBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent,
                                                                         boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching is handled separately so that
        // inflate returns the root itself.
        View root = inflater.inflate(R.layout.page_wt_bond_trading_transaction_cancel_query, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
