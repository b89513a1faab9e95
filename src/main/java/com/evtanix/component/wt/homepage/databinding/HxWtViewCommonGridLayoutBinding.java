/*
 * Binds the common grid layout: a linear-layout root holding one HomePageResetHeightGridView under
 * the id container_view. inflate inflates the resource and passes its root to bind, which finds
 * that single child and then casts the root. If the child is absent, bind throws a
 * NullPointerException naming the id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.adapter.view.HomePageResetHeightGridView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtViewCommonGridLayoutBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * Found at some depth below the root, never as the root itself.
     */
    @NonNull
    public final HomePageResetHeightGridView containerView;

    private HxWtViewCommonGridLayoutBinding(@NonNull HXUILinearLayout rootView,
                                            @NonNull HomePageResetHeightGridView containerView) {
        this.rootView = rootView;
        this.containerView = containerView;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtViewCommonGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewCommonGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root. Attaching is done by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.hx_wt_view_common_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewCommonGridLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container_view;
            HomePageResetHeightGridView containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a root of the wrong type throws
            // ClassCastException rather than the missing-id error.
            return new HxWtViewCommonGridLayoutBinding((HXUILinearLayout) rootView, containerView);
        }
        // There is only one lookup, so id here is always R.id.container_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
