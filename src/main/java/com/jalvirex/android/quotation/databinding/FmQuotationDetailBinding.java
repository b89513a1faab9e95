/*
 * Wraps a fm_quotation_detail tree whose root is a CoordinatorLayout. bind does no child lookups:
 * its one exposed view is the root itself, so binding fails only on a null argument or a root of
 * another type.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class FmQuotationDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView; bind passes the one cast reference for both.
     */
    @NonNull
    public final CoordinatorLayout fmQuotationContainer;

    private FmQuotationDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout fmQuotationContainer) {
        this.rootView = rootView;
        this.fmQuotationContainer = fmQuotationContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmQuotationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmQuotationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_quotation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmQuotationDetailBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException with the message rootView when null arrives despite the
        // @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a CoordinatorLayout. No id is checked, so
        // any CoordinatorLayout is accepted.
        CoordinatorLayout fmQuotationContainer = (CoordinatorLayout) rootView;

        return new FmQuotationDetailBinding((CoordinatorLayout) rootView, fmQuotationContainer);
    }
}
