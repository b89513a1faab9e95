/*
 * Binds the component_collateralroll_detail layout to typed fields: a submit HXUIButton and eight
 * HXUITextView title and value labels under an HXUIRelativeLayout root. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and then pass it
 * to bind. bind looks the children up in a fixed order, starting with btnSubmit and ending with
 * tv_bl_value, and stops at the first one missing.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ComponentCollateralrollDetailBinding implements ViewBinding {
    /**
     * All fields are final and set once by the private constructor, so a binding always refers to
     * the views found when bind ran.
     */
    public final HXUIButton btnSubmit;
    private final HXUIRelativeLayout rootView;
    public final HXUITextView tvAccounttype;
    public final HXUITextView tvAcountTitle;
    public final HXUITextView tvAcountValue;
    public final HXUITextView tvAmountTitle;
    public final HXUITextView tvAmountValue;
    public final HXUITextView tvBlTitle;
    public final HXUITextView tvBlValue;

    private ComponentCollateralrollDetailBinding(HXUIRelativeLayout rootView, HXUIButton btnSubmit, HXUITextView tvAccounttype, HXUITextView tvAcountTitle, HXUITextView tvAcountValue, HXUITextView tvAmountTitle, HXUITextView tvAmountValue, HXUITextView tvBlTitle, HXUITextView tvBlValue) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.tvAccounttype = tvAccounttype;
        this.tvAcountTitle = tvAcountTitle;
        this.tvAcountValue = tvAcountValue;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAmountValue = tvAmountValue;
        this.tvBlTitle = tvBlTitle;
        this.tvBlValue = tvBlValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }

    public static ComponentCollateralrollDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentCollateralrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflated root itself is returned and the parent is
        // used only for layout params. Attaching is done by the explicit addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.component_collateralroll_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentCollateralrollDetailBinding bind(View rootView) {
        // Each lookup runs only if the one before it succeeded, and id is reassigned just before
        // each lookup. As a result, id names the first missing view. For example, if the first
        // five views are found but tv_amount_value is absent, id is R.id.tv_amount_value when
        // control falls through to the throw.
        int id = R.id.btnSubmit;
        HXUIButton btnSubmit = (HXUIButton) ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit != null) {
            id = R.id.tv_accounttype;
            HXUITextView tvAccounttype = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccounttype != null) {
                id = R.id.tv_acount_title;
                HXUITextView tvAcountTitle = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                if (tvAcountTitle != null) {
                    id = R.id.tv_acount_value;
                    HXUITextView tvAcountValue = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvAcountValue != null) {
                        id = R.id.tv_amount_title;
                        HXUITextView tvAmountTitle = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAmountTitle != null) {
                            id = R.id.tv_amount_value;
                            HXUITextView tvAmountValue = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAmountValue != null) {
                                id = R.id.tv_bl_title;
                                HXUITextView tvBlTitle = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvBlTitle != null) {
                                    id = R.id.tv_bl_value;
                                    HXUITextView tvBlValue = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvBlValue != null) {
                                        // The cast requires the layout's root to be an
                                        // HXUIRelativeLayout; any other root type throws
                                        // ClassCastException even when all eight children exist.
                                        return new ComponentCollateralrollDetailBinding((HXUIRelativeLayout) rootView, btnSubmit, tvAccounttype, tvAcountTitle, tvAcountValue, tvAmountTitle, tvAmountValue, tvBlTitle, tvBlValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Missing views are reported as a NullPointerException whose message carries the resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
