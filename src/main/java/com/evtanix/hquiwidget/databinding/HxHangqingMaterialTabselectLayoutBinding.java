/*
 * Wraps the tab select layout, which is one HXUIAutoAdaptContentTextView with no bound children.
 * bind null-checks and casts the given view. Both inflate overloads load the layout resource and
 * route through bind, so every instance holds that one non-null view.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_material_tabselect_layout.
 */
        public final class
        HxHangqingMaterialTabselectLayoutBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final HXUIAutoAdaptContentTextView rootView;

    private HxHangqingMaterialTabselectLayoutBinding(
            @NonNull final HXUIAutoAdaptContentTextView rootView) {
        this.rootView = rootView;
    }

    @Override
            @NonNull
    public HXUIAutoAdaptContentTextView getRoot() { return rootView; }

    @NonNull
    public static HxHangqingMaterialTabselectLayoutBinding bind(@NonNull final View rootView) {
        // A cast of null would pass silently, so the check rejects a null view here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not an HXUIAutoAdaptContentTextView throws ClassCastException.
        return new HxHangqingMaterialTabselectLayoutBinding(
                (HXUIAutoAdaptContentTextView) rootView);
    }

    @NonNull
    public static HxHangqingMaterialTabselectLayoutBinding
            inflate(@NonNull final LayoutInflater inflater) {
        // Equivalent to a null parent with no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingMaterialTabselectLayoutBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_material_tabselect_layout, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
