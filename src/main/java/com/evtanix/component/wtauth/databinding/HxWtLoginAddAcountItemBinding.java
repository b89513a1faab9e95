/*
 * Wraps the hx_wt_login_add_acount_item layout, an HXUILinearLayout holding a single
 * tv_add_account text view. inflate creates the tree and forwards it to bind, which fails when
 * that child is absent.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtLoginAddAcountItemBinding implements ViewBinding {

    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUITextView tvAddAccount;

    private HxWtLoginAddAcountItemBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUITextView tvAddAccount) {
        this.rootView = rootView;
        this.tvAddAccount = tvAddAccount;
    }

    @NonNull
    public static HxWtLoginAddAcountItemBinding bind(@NonNull View view) {
        // With a single child there is one lookup, and a miss leads straight to the exception
        // naming tv_add_account.
        int id = R.id.tv_add_account;
        HXUITextView tvAddAccount = (HXUITextView) ViewBindings.findChildViewById(view, id);
        if (tvAddAccount != null) {
            // The view passed in must itself be an HXUILinearLayout, or the cast throws
            // ClassCastException.
            return new HxWtLoginAddAcountItemBinding((HXUILinearLayout) view, tvAddAccount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HxWtLoginAddAcountItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HxWtLoginAddAcountItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; the branch below decides whether the root is
        // added to it.
        View inflate = layoutInflater.inflate(R.layout.hx_wt_login_add_acount_item, viewGroup, false);
        if (attachToParent) {
            // Requires viewGroup to be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }
}
