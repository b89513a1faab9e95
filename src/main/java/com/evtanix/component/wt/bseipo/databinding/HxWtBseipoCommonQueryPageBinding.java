/*
 * Binds a query page layout. inflate inflates the layout resource and hands its root to bind,
 * which looks up the bottom container and then the query view beneath it. The binding is built
 * only if both are found; otherwise bind throws a NullPointerException naming the first missing
 * id, so the public fields are never null.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

/**
 * 查询页面
 */
public final class HxWtBseipoCommonQueryPageBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the view passed to bind, cast to
     * HXUIRelativeLayout.
     */
    @NonNull
    private final HXUIRelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final HXBaseQueryView queryView;

    private HxWtBseipoCommonQueryPageBinding(@NonNull HXUIRelativeLayout rootView,
            @NonNull RelativeLayout bottomContainer, @NonNull HXBaseQueryView queryView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.queryView = queryView;
    }

    @Override
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoCommonQueryPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoCommonQueryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. attachToRoot stays false so that inflate
        // returns the layout's root itself.
        View root = inflater.inflate(R.layout.hx_wt_bseipo_common_query_page, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoCommonQueryPageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.bottom_container;
            // findChildViewById searches only beneath the root, never the root view itself.
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            return new HxWtBseipoCommonQueryPageBinding((HXUIRelativeLayout) rootView,
                    bottomContainer, queryView);
        }
        // Because id is set before each lookup, it names the view that failed; with a missing
        // query view, the message names R.id.query_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
