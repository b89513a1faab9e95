/*
 * Binds the hx_wt_login_account_manage_item layout, an HXUIConstraintLayout root with two image
 * views and four text views, to final fields. inflate turns the layout into a view tree,
 * optionally adds it to a parent, and passes it to bind. bind resolves the six children one after
 * another and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first absent id. getRoot then gives callers the container to
 * hand to a list or window.
 */
package com.evtanix.component.wtauth.databinding;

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

public final class HxWtLoginAccountManageItemBinding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivCertificateLogo;

    @NonNull
    public final HXUIImageView ivSelect;

    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUITextView tvAccount;

    @NonNull
    public final HXUITextView tvDelete;

    @NonNull
    public final HXUITextView tvMarginTag;

    @NonNull
    public final HXUITextView tvName;

    /**
     * Reachable only through bind, so every field is non-null once built.
     */
    private HxWtLoginAccountManageItemBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIImageView ivCertificateLogo, @NonNull HXUIImageView ivSelect, @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvDelete, @NonNull HXUITextView tvMarginTag, @NonNull HXUITextView tvName) {
        this.rootView = rootView;
        this.ivCertificateLogo = ivCertificateLogo;
        this.ivSelect = ivSelect;
        this.tvAccount = tvAccount;
        this.tvDelete = tvDelete;
        this.tvMarginTag = tvMarginTag;
        this.tvName = tvName;
    }

    @NonNull
    public static HxWtLoginAccountManageItemBinding bind(@NonNull View view) {
        // Lookups run in the order iv_certificate_logo, iv_select, tv_account, tv_delete,
        // tv_margin_tag, tv_name, and the first missing one stops the chain. For example, a layout
        // lacking only tv_delete fails with id set to R.id.tv_delete, and tv_margin_tag and
        // tv_name are never searched.
        int id = R.id.iv_certificate_logo;
        HXUIImageView ivCertificateLogo = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivCertificateLogo != null) {
            id = R.id.iv_select;
            HXUIImageView ivSelect = (HXUIImageView) ViewBindings.findChildViewById(view, id);
            if (ivSelect != null) {
                id = R.id.tv_account;
                HXUITextView tvAccount = (HXUITextView) ViewBindings.findChildViewById(view, id);
                if (tvAccount != null) {
                    id = R.id.tv_delete;
                    HXUITextView tvDelete = (HXUITextView) ViewBindings.findChildViewById(view, id);
                    if (tvDelete != null) {
                        id = R.id.tv_margin_tag;
                        HXUITextView tvMarginTag = (HXUITextView) ViewBindings.findChildViewById(view, id);
                        if (tvMarginTag != null) {
                            id = R.id.tv_name;
                            HXUITextView tvName = (HXUITextView) ViewBindings.findChildViewById(view, id);
                            if (tvName != null) {
                                // The passed view itself becomes the root and must be an
                                // HXUIConstraintLayout, or the cast throws ClassCastException.
                                return new HxWtLoginAccountManageItemBinding((HXUIConstraintLayout) view, ivCertificateLogo, ivSelect, tvAccount, tvDelete, tvMarginTag, tvName);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HxWtLoginAccountManageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no container to build layout params for the root,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HxWtLoginAccountManageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that the inflated root, not the parent, is what reaches
        // bind.
        View inflate = layoutInflater.inflate(R.layout.hx_wt_login_account_manage_item, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true fails on this call.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }
}
