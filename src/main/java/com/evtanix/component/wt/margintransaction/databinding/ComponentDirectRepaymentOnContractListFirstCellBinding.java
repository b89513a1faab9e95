/*
 * Binds the component_direct_repayment_on_contract_list_first_cell layout, whose HXUILinearLayout
 * root holds one HXUICheckBox. The inflate methods inflate the layout, attach it only on request,
 * and pass it to bind, which requires the checkbox to be present.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class ComponentDirectRepaymentOnContractListFirstCellBinding implements ViewBinding {
    public final HXUICheckBox cbCheck;
    private final HXUILinearLayout rootView;

    private ComponentDirectRepaymentOnContractListFirstCellBinding(HXUILinearLayout rootView, HXUICheckBox cbCheck) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    public static ComponentDirectRepaymentOnContractListFirstCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentDirectRepaymentOnContractListFirstCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand when attachToParent is true,
        // which needs a non-null parent. The one-argument overload passes null and false, so the
        // view is returned with no parent.
        View root = inflater.inflate(R.layout.component_direct_repayment_on_contract_list_first_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentDirectRepaymentOnContractListFirstCellBinding bind(View rootView) {
        // id is kept in a variable so the exception can name the lookup that failed. With only one
        // child to find, a failure always names cb_check.
        int id = R.id.cb_check;
        HXUICheckBox cbCheck = (HXUICheckBox) ViewBindings.findChildViewById(rootView, id);
        if (cbCheck != null) {
            // The cast requires the root to be an HXUILinearLayout, otherwise a ClassCastException
            // is thrown after the checkbox was found.
            return new ComponentDirectRepaymentOnContractListFirstCellBinding((HXUILinearLayout) rootView, cbCheck);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
