/*
 * Exposes the views of the hx_wt_login_dialog_account_change layout, whose root is an
 * HXUILinearLayout with a close image, an HXUIRecyclerView and three text views. Callers obtain an
 * instance from inflate or bind, then reach each widget through its final field. bind checks the
 * five children in turn and refuses to build a partial binding. A missing child produces a
 * NullPointerException with that child's resource name.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginDialogAccountChangeBinding implements ViewBinding {
    /**
     * Every view field is assigned once in the private constructor and is never null afterwards.
     */
    @NonNull
    public final HXUIImageView ivClose;

    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIRecyclerView rvAccount;

    @NonNull
    public final HXUITextView tvAddAccount;

    @NonNull
    public final HXUITextView tvManageAccount;

    @NonNull
    public final HXUITextView tvTitle;

    /**
     * Private, so the null checks in bind cannot be bypassed.
     */
    private HxWtLoginDialogAccountChangeBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUIImageView ivClose, @NonNull HXUIRecyclerView rvAccount, @NonNull HXUITextView tvAddAccount, @NonNull HXUITextView tvManageAccount, @NonNull HXUITextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvAccount = rvAccount;
        this.tvAddAccount = tvAddAccount;
        this.tvManageAccount = tvManageAccount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HxWtLoginDialogAccountChangeBinding bind(@NonNull View view) {
        // The order is iv_close, rv_account, tv_add_account, tv_manage_account, tv_title, and id
        // tracks the current step. If rv_account is absent, id still holds R.id.rv_account at the
        // throw, and the three text views are never looked up.
        int id = R.id.iv_close;
        HXUIImageView ivClose = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = R.id.rv_account;
            HXUIRecyclerView rvAccount = (HXUIRecyclerView) ViewBindings.findChildViewById(view, id);
            if (rvAccount != null) {
                id = R.id.tv_add_account;
                HXUITextView tvAddAccount = (HXUITextView) ViewBindings.findChildViewById(view, id);
                if (tvAddAccount != null) {
                    id = R.id.tv_manage_account;
                    HXUITextView tvManageAccount = (HXUITextView) ViewBindings.findChildViewById(view, id);
                    if (tvManageAccount != null) {
                        id = R.id.tv_title;
                        HXUITextView tvTitle = (HXUITextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root cast needs an HXUILinearLayout and throws
                            // ClassCastException for any other view type.
                            return new HxWtLoginDialogAccountChangeBinding((HXUILinearLayout) view, ivClose, rvAccount, tvAddAccount, tvManageAccount, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the kept id into a readable
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HxWtLoginDialogAccountChangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HxWtLoginDialogAccountChangeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent goes to the inflater only for layout params, and bind always runs on the
        // inflated root.
        View inflate = layoutInflater.inflate(R.layout.hx_wt_login_dialog_account_change, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        // The field is typed as HXUILinearLayout, so callers get the root without casting.
        return this.rootView;
    }
}
