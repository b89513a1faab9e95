/*
 * Binds the elder grid layout resource, which has the same shape as the common grid binding: a
 * linear-layout root and one HomePageResetHeightGridView with the id container_view. The two
 * bindings use the same view id but inflate different layout resources. bind accepts any view tree
 * whose root is an HXUILinearLayout and that contains that id below the root; otherwise it throws.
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

/**
 * 模块容器
 */
public final class HxWtViewCommonGridLayoutElderBinding implements ViewBinding {
    /**
     * Set by bind from a cast of the passed view; the same object that getRoot returns.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * 模块容器
     */
    @NonNull
    public final HomePageResetHeightGridView containerView;

    private HxWtViewCommonGridLayoutElderBinding(@NonNull HXUILinearLayout rootView,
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
    public static HxWtViewCommonGridLayoutElderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewCommonGridLayoutElderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root rather than the parent is why attachToRoot is false here.
        // Attaching afterwards through addView requires a non-null parent.
        View root = inflater.inflate(R.layout.hx_wt_view_common_grid_layout_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewCommonGridLayoutElderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The search covers views at any depth below the root but skips the root itself. It
            // returns null if the root has no children to search.
            id = R.id.container_view;
            HomePageResetHeightGridView containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a missing container is reported before a root of
            // the wrong type.
            return new HxWtViewCommonGridLayoutElderBinding((HXUILinearLayout) rootView, containerView);
        }
        // Only container_view is looked up, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
