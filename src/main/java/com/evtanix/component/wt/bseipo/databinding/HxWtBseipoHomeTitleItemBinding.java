/*
 * Binds a title item layout that exposes only its relative-layout root, with no child views to
 * look up. Both inflate methods end in bind, which checks the root for null and casts it.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

/**
 * 标题
 */
public final class HxWtBseipoHomeTitleItemBinding implements ViewBinding {
    @NonNull
    private final HXUIRelativeLayout rootView;

    private HxWtBseipoHomeTitleItemBinding(@NonNull HXUIRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoHomeTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoHomeTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_bseipo_home_title_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoHomeTitleItemBinding bind(@NonNull View rootView) {
        // With no children to find, this null check is the only validation besides the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an HXUIRelativeLayout makes this cast throw ClassCastException.
        return new HxWtBseipoHomeTitleItemBinding((HXUIRelativeLayout) rootView);
    }
}
