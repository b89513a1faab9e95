/*
 * Holds typed references to the views of the hx_wt_login_account_manage_item2 layout, an
 * HXUIConstraintLayout with two image views and three text views. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It either builds the object from all
 * five views or throws a NullPointerException naming the first id it could not find. Every field
 * is final and set once, so an instance always holds all of its views.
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

public final class HxWtLoginAccountManageItem2Binding implements ViewBinding {
    @NonNull
    public final HXUIImageView ivCertificateLogo;

    @NonNull
    public final HXUIImageView ivDelete;

    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUITextView tvAccount;

    @NonNull
    public final HXUITextView tvMarginTag;

    @NonNull
    public final HXUITextView tvName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private HxWtLoginAccountManageItem2Binding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIImageView ivCertificateLogo, @NonNull HXUIImageView ivDelete, @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvMarginTag, @NonNull HXUITextView tvName) {
        this.rootView = rootView;
        this.ivCertificateLogo = ivCertificateLogo;
        this.ivDelete = ivDelete;
        this.tvAccount = tvAccount;
        this.tvMarginTag = tvMarginTag;
        this.tvName = tvName;
    }

    @NonNull
    public static HxWtLoginAccountManageItem2Binding bind(@NonNull View view) {
        // id is reused for each lookup, so after a failed lookup it still holds that view's id for
        // the message. For example, if iv_certificate_logo and iv_delete are found but tv_account
        // is not, the exception names tv_account.
        int id = R.id.iv_certificate_logo;
        HXUIImageView ivCertificateLogo = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivCertificateLogo != null) {
            id = R.id.iv_delete;
            HXUIImageView ivDelete = (HXUIImageView) ViewBindings.findChildViewById(view, id);
            if (ivDelete != null) {
                id = R.id.tv_account;
                HXUITextView tvAccount = (HXUITextView) ViewBindings.findChildViewById(view, id);
                if (tvAccount != null) {
                    id = R.id.tv_margin_tag;
                    HXUITextView tvMarginTag = (HXUITextView) ViewBindings.findChildViewById(view, id);
                    if (tvMarginTag != null) {
                        id = R.id.tv_name;
                        HXUITextView tvName = (HXUITextView) ViewBindings.findChildViewById(view, id);
                        if (tvName != null) {
                            // The root cast throws ClassCastException when the passed view is not
                            // an HXUIConstraintLayout, just as each child cast does for a
                            // mismatched type.
                            return new HxWtLoginAccountManageItem2Binding((HXUIConstraintLayout) view, ivCertificateLogo, ivDelete, tvAccount, tvMarginTag, tvName);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HxWtLoginAccountManageItem2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HxWtLoginAccountManageItem2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the branch below.
        View inflate = layoutInflater.inflate(R.layout.hx_wt_login_account_manage_item2, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup here.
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
