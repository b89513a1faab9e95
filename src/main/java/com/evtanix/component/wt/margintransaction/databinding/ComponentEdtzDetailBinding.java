/*
 * Binds the component_edtz_detail layout to four HXUITextView labels, two title and value pairs,
 * under an HXUIRelativeLayout root. The inflate methods inflate the layout, add it to the parent
 * only when asked, and pass it to bind, which fails if any of the four labels is missing.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ComponentEdtzDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to
     * HXUIRelativeLayout from the View declared in ViewBinding.
     */
    private final HXUIRelativeLayout rootView;
    public final HXUITextView tvJzcTitle;
    public final HXUITextView tvJzcValue;
    public final HXUITextView tvZedTitle;
    public final HXUITextView tvZedValue;

    private ComponentEdtzDetailBinding(HXUIRelativeLayout rootView, HXUITextView tvJzcTitle, HXUITextView tvJzcValue, HXUITextView tvZedTitle, HXUITextView tvZedValue) {
        this.rootView = rootView;
        this.tvJzcTitle = tvJzcTitle;
        this.tvJzcValue = tvJzcValue;
        this.tvZedTitle = tvZedTitle;
        this.tvZedValue = tvZedValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }

    public static ComponentEdtzDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentEdtzDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root; the parent only
        // supplies layout params. When attachToParent is true, addView runs below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.component_edtz_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentEdtzDetailBinding bind(View rootView) {
        // The labels are looked up in the order tv_jzc_title, tv_jzc_value, tv_zed_title, then
        // tv_zed_value, with id updated before each lookup. For example, if only tv_zed_title is
        // missing, the first two lookups succeed and id holds R.id.tv_zed_title at the throw.
        int id = R.id.tv_jzc_title;
        HXUITextView tvJzcTitle = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
        if (tvJzcTitle != null) {
            id = R.id.tv_jzc_value;
            HXUITextView tvJzcValue = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJzcValue != null) {
                id = R.id.tv_zed_title;
                HXUITextView tvZedTitle = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvZedTitle != null) {
                    id = R.id.tv_zed_value;
                    HXUITextView tvZedValue = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvZedValue != null) {
                        // Reached only when all four labels were found; the root must also be an
                        // HXUIRelativeLayout or the cast throws.
                        return new ComponentEdtzDetailBinding((HXUIRelativeLayout) rootView, tvJzcTitle, tvJzcValue, tvZedTitle, tvZedValue);
                    }
                }
            }
        }
        // The message carries the resource name of the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
