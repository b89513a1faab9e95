/*
 * Holds the page_wt_hkstockconnect_withdrawals layout as a constraint-layout root plus one child,
 * an HXBaseQueryView from the v3 query package found under query_view. inflate creates the tree,
 * optionally attaches it, and then bind resolves the single child. A holder exists only if that
 * child is present.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

/**
 * 撤单界面的viewBinding
 */
public final class PageWtHkstockconnectWithdrawalsBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * Non-null on every holder, since bind throws before construction when query_view is absent.
     */
    @NonNull
    public final HXBaseQueryView queryView;

    private PageWtHkstockconnectWithdrawalsBinding(@NonNull HXUIConstraintLayout rootView,
                                                   @NonNull HXBaseQueryView queryView) {
        this.rootView = rootView;
        this.queryView = queryView;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWtHkstockconnectWithdrawalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtHkstockconnectWithdrawalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and attached afterwards by
        // addView, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.page_wt_hkstockconnect_withdrawals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWtHkstockconnectWithdrawalsBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here can only mean query_view was not found, so the error
        // message always names that id.
        missingId: {
            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            // The cast needs the layout root to be an HXUIConstraintLayout; any other root type
            // throws ClassCastException.
            return new PageWtHkstockconnectWithdrawalsBinding((HXUIConstraintLayout) rootView, queryView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
