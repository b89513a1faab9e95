/*
 * Wraps the one-view sort item layout, whose root is a ClickTextView with no bound children.
 * inflate loads the layout resource, and bind only null-checks and casts the root, so the binding
 * is a typed handle on that single view.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.hangqing.material.ClickTextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_material_selecttab_sort_item.
 */
        public final class
        HxHangqingMaterialSelecttabSortItemBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final ClickTextView rootView;

    private HxHangqingMaterialSelecttabSortItemBinding(@NonNull final ClickTextView rootView) {
        this.rootView = rootView;
    }

    @Override
            @NonNull
    public ClickTextView getRoot() { return rootView; }

    @NonNull
    public static HxHangqingMaterialSelecttabSortItemBinding bind(@NonNull final View rootView) {
        // Casting null succeeds without error, so this check is what keeps the @NonNull root field
        // from ever holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type throws ClassCastException here.
        return new HxHangqingMaterialSelecttabSortItemBinding((ClickTextView) rootView);
    }

    @NonNull
    public static HxHangqingMaterialSelecttabSortItemBinding
            inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, leaving the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingMaterialSelecttabSortItemBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_material_selecttab_sort_item, parent, false);
        // Adding happens after inflation, so attachToParent true needs a non-null parent.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
