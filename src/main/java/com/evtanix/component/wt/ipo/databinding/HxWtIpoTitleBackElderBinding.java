/*
 * Wraps a layout whose root is itself a TitleBackElderView, so the binding exposes no child views,
 * only the typed root. inflate creates that view and bind checks and casts it.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.ipo.purchase.view.title.TitleBackElderView;
import com.evtanix.plat.android.R;

public final class HxWtIpoTitleBackElderBinding implements ViewBinding {
    @NonNull
    private final TitleBackElderView rootView;

    private HxWtIpoTitleBackElderBinding(@NonNull TitleBackElderView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TitleBackElderView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoTitleBackElderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached title view with no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoTitleBackElderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the root view is returned rather than the parent;
        // attach with addView only if asked.
        View root = inflater.inflate(R.layout.hx_wt_ipo_title_back_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoTitleBackElderBinding bind(@NonNull View rootView) {
        // With no children to look up, the null check is the only validation before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a TitleBackElderView.
        return new HxWtIpoTitleBackElderBinding((TitleBackElderView) rootView);
    }
}
