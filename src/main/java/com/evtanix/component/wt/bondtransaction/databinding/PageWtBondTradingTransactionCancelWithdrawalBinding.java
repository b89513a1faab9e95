/*
 * Wraps the cancel-withdrawal layout, whose root is an HXUIConsecutiveScrollerLayout with one
 * required HXBaseQueryView beneath it. inflate expands the layout and passes the root to bind.
 * bind finds query_view by id and either builds the binding or throws an exception naming the
 * missing view. The binding keeps only the root and that one child.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * @see R.layout#page_wt_bond_trading_transaction_cancel_withdrawal
 */
public final class PageWtBondTradingTransactionCancelWithdrawalBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. Its type comes from the cast in bind, so a differently rooted
     * layout fails there.
     */
    @NonNull
    private final HXUIConsecutiveScrollerLayout rootView;

    @NonNull
    public final HXBaseQueryView queryView;

    private PageWtBondTradingTransactionCancelWithdrawalBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
                                                                @NonNull HXBaseQueryView queryView) {
        this.rootView = rootView;
        this.queryView = queryView;
    }

    @Override
    @NonNull
    public HXUIConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelWithdrawalBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // With a single lookup in this block, a break always leaves id equal to R.id.query_view,
        // which the throw below turns into a readable resource name.
        missingId:
        {
            id = R.id.query_view;
            // Searches beneath rootView, not rootView itself, and returns null rather than
            // throwing when query_view is absent.
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view error, if the root is not
            // an HXUIConsecutiveScrollerLayout.
            return new PageWtBondTradingTransactionCancelWithdrawalBinding((HXUIConsecutiveScrollerLayout) rootView,
                    queryView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtBondTradingTransactionCancelWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
                                                                              @Nullable ViewGroup parent,
                                                                              boolean attachToParent) {
        // Passing the parent only builds layout params suited to it. With attachToRoot false the
        // inflated root is returned, and the attach step below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.page_wt_bond_trading_transaction_cancel_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
