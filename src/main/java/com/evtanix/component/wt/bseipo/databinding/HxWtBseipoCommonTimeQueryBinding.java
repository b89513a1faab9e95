/*
 * Binds the time query layout and exposes its RelativeLayout root, a bottom container, a query
 * view and a time view. bind looks these up in that order under the root and constructs the
 * binding only once all three exist, so each field is non-null. The first missing view stops the
 * search. inflate, with or without a parent, always ends in bind.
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

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoCommonTimeQueryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final HXBaseQueryView queryView;

    @NonNull
    public final TimeSetViewStyle3 timeView;

    private HxWtBseipoCommonTimeQueryBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomContainer, @NonNull HXBaseQueryView queryView,
            @NonNull TimeSetViewStyle3 timeView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.queryView = queryView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoCommonTimeQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoCommonTimeQueryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind needs, while the
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.hx_wt_bseipo_common_time_query, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true. Adding happens before
            // binding, so a missing view is reported after the root is already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoCommonTimeQueryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.query_view;
            HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
            if (queryView == null) {
                break missingId;
            }

            // This is checked last, so if both query_view and timeView are missing, only
            // query_view is reported.
            id = R.id.timeView;
            TimeSetViewStyle3 timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or this cast throws ClassCastException.
            return new HxWtBseipoCommonTimeQueryBinding((RelativeLayout) rootView, bottomContainer,
                    queryView, timeView);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
