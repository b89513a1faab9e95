/*
 * Binds the no-data layout: a constraint-layout root with an image view, a text view and a
 * ConstraintLayout Group. A Group applies its visibility to the views it references, so callers
 * can show or hide content through groupNoDataInternal; which views it references is set in the
 * layout, not here. inflate creates the views and bind resolves all three or throws.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionFenshiViewNoDataBinding implements ViewBinding {
    @NonNull
    public final Group groupNoDataInternal;
    @NonNull
    public final HXUIImageView ivNoDataInternal;
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView tvNoDataInternal;

    private HxWtMarginTransactionFenshiViewNoDataBinding(@NonNull HXUIConstraintLayout rootView, @NonNull Group groupNoDataInternal, @NonNull HXUIImageView ivNoDataInternal, @NonNull HXUITextView tvNoDataInternal) {
        this.rootView = rootView;
        this.groupNoDataInternal = groupNoDataInternal;
        this.ivNoDataInternal = ivNoDataInternal;
        this.tvNoDataInternal = tvNoDataInternal;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HxWtMarginTransactionFenshiViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtMarginTransactionFenshiViewNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when attachToParent is true,
        // because attaching inside inflate would return parent instead of the layout's own root;
        // adding it afterwards with addView keeps bind working on the real root.
        View root = inflater.inflate(R.layout.hx_wt_margin_transaction_fenshi_view_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtMarginTransactionFenshiViewNoDataBinding bind(@NonNull View rootView) {
        // The order is group, image, text; the id of the first one not found is the one the
        // exception reports.
        int id = R.id.group_no_data_internal;
        Group groupNoDataInternal = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupNoDataInternal != null) {
            id = R.id.iv_no_data_internal;
            HXUIImageView ivNoDataInternal = (HXUIImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoDataInternal != null) {
                id = R.id.tv_no_data_internal;
                HXUITextView tvNoDataInternal = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvNoDataInternal != null) {
                    // Reached only when all three lookups returned non-null, so the @NonNull
                    // fields hold for every instance.
                    return new HxWtMarginTransactionFenshiViewNoDataBinding((HXUIConstraintLayout) rootView, groupNoDataInternal, ivNoDataInternal, tvNoDataInternal);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child means the view does not match this layout; bind never returns a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
