/*
 * Holds the views of the login dialog content: an account row and a password row, each made of a
 * label, an edit field and a wrapping linear layout. Both inflate methods end in bind, which
 * resolves every required child once and throws if any is absent, so the final fields are fixed
 * and non-null for the binding's whole life.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewMarginRollLoginDialogContentBinding implements ViewBinding {
    @NonNull
    public final HXUIEditText etAccount;
    @NonNull
    public final HXUIEditText etPass;
    @NonNull
    public final HXUILinearLayout llAccount;
    @NonNull
    public final HXUILinearLayout llPass;
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView tvAccount;
    @NonNull
    public final HXUITextView tvPass;

    private ViewMarginRollLoginDialogContentBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIEditText etAccount, @NonNull HXUIEditText etPass, @NonNull HXUILinearLayout llAccount, @NonNull HXUILinearLayout llPass, @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvPass) {
        this.rootView = rootView;
        this.etAccount = etAccount;
        this.etPass = etPass;
        this.llAccount = llAccount;
        this.llPass = llPass;
        this.tvAccount = tvAccount;
        this.tvPass = tvPass;
    }

    @NonNull
    public static ViewMarginRollLoginDialogContentBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so it still holds the failing id when a lookup
        // returns null; e.g. if et_account and et_pass resolve but ll_account does not, the
        // exception names ll_account.
        int id = R.id.et_account;
        HXUIEditText etAccount = ViewBindings.findChildViewById(view, id);
        if (etAccount != null) {
            id = R.id.et_pass;
            HXUIEditText etPass = ViewBindings.findChildViewById(view, id);
            if (etPass != null) {
                id = R.id.ll_account;
                HXUILinearLayout llAccount = ViewBindings.findChildViewById(view, id);
                if (llAccount != null) {
                    id = R.id.ll_pass;
                    HXUILinearLayout llPass = ViewBindings.findChildViewById(view, id);
                    if (llPass != null) {
                        id = R.id.tv_account;
                        HXUITextView tvAccount = ViewBindings.findChildViewById(view, id);
                        if (tvAccount != null) {
                            id = R.id.tv_pass;
                            HXUITextView tvPass = ViewBindings.findChildViewById(view, id);
                            if (tvPass != null) {
                                // The root is cast without a type check, so a layout whose root is
                                // not an HXUIConstraintLayout fails here with ClassCastException.
                                return new ViewMarginRollLoginDialogContentBinding((HXUIConstraintLayout) view, etAccount, etPass, llAccount, llPass, tvAccount, tvPass);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewMarginRollLoginDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMarginRollLoginDialogContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attachToRoot
        // stays false so the call returns the layout's own root rather than the parent, which is
        // what bind must receive.
        View root = layoutInflater.inflate(R.layout.view_margin_roll_login_dialog_content, viewGroup, false);
        // viewGroup must be non-null here, as addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
