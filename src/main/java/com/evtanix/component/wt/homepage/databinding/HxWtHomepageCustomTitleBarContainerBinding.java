/*
 * Gives typed access to the title bar container layout. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, then hands the root to bind. bind finds each
 * required child by id in turn and wraps the top ad view in its own binding. It then either
 * returns the binding or throws for the first missing id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.plat.android.R;

/**
 * Binding for the custom title bar container included as v_custom_titlebar: its own top ad layout
 * (top_fix_layout) and the stub the custom title bar is inflated into (vs_custom_titlebar).
 */
public final class HxWtHomepageCustomTitleBarContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HxWtViewAdTopBinding topFixLayout;

    @NonNull
    public final ViewStub vsCustomTitlebar;

    private HxWtHomepageCustomTitleBarContainerBinding(@NonNull LinearLayout rootView,
                                                       @NonNull HxWtViewAdTopBinding topFixLayout,
                                                       @NonNull ViewStub vsCustomTitlebar) {
        this.rootView = rootView;
        this.topFixLayout = topFixLayout;
        this.vsCustomTitlebar = vsCustomTitlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtHomepageCustomTitleBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtHomepageCustomTitleBarContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.hx_wt_homepage_custom_title_bar_container, parent, false);
        // With attachToParent true the parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtHomepageCustomTitleBarContainerBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so after a break it names the missing one.
        int id;
        missingId:
        {
            id = R.id.top_fix_layout;
            View topFixLayout = ViewBindings.findChildViewById(rootView, id);
            if (topFixLayout == null) {
                break missingId;
            }
            HxWtViewAdTopBinding binding_topFixLayout = HxWtViewAdTopBinding.bind(topFixLayout);

            id = R.id.vs_custom_titlebar;
            ViewStub vsCustomTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (vsCustomTitlebar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new HxWtHomepageCustomTitleBarContainerBinding((LinearLayout) rootView, binding_topFixLayout,
                    vsCustomTitlebar);
        }
        // The resource name (package:type/entry) makes the error readable, for example naming
        // vs_custom_titlebar when the stub is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
