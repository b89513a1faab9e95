/*
 * Gives typed access to the image and text of the view_wt_ndrr_no_list_data layout under an
 * HXUIConstraintLayout root. bind finds both children, the image first, and stores them through
 * the private constructor. Both inflate overloads end in bind.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrNoListDataBinding implements ViewBinding {

    @NonNull
    public final HXUIImageView ivNoData;

    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUITextView tvNoData;

    private ViewWtNdrrNoListDataBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIImageView ivNoData, @NonNull HXUITextView tvNoData) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.tvNoData = tvNoData;
    }

    /**
     * Two guarded lookups: a missing iv_no_data stops the search before tv_no_data is tried. The
     * given view must be the constraint root, or the final cast fails.
     */
    @NonNull
    public static ViewWtNdrrNoListDataBinding bind(@NonNull View view) {
        int id = R.id.iv_no_data;
        HXUIImageView ivNoData = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivNoData != null) {
            // Reassigned so that, if the text view is absent, the error names tv_no_data rather
            // than the image already found.
            id = R.id.tv_no_data;
            HXUITextView tvNoData = (HXUITextView) ViewBindings.findChildViewById(view, id);
            if (tvNoData != null) {
                return new ViewWtNdrrNoListDataBinding((HXUIConstraintLayout) view, ivNoData, tvNoData);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrNoListDataBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrNoListDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params here; attaching, if requested, happens below
        // and then requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_no_list_data, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }
}
