/*
 * Binds the fragment_repay_funds_by_money layout. inflate creates the view tree, and bind resolves
 * fifteen required children by id and wraps them, together with the root, in a holder whose fields
 * never change. Callers read the public fields after inflate or bind returns. The lookup order is
 * fixed, so when several ids are missing, only the first one in that order is reported.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentRepayFundsByMoneyBinding implements ViewBinding {
    /**
     * This field is private and reached through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRepayment;

    @NonNull
    public final CheckBox cbSelectContract;

    @NonNull
    public final EditText etRepayMoney;

    @NonNull
    public final FrameLayout flNoRecord;

    /**
     * In this binding layoutContractList is a child found by id, not the root as it is in the
     * security list binding.
     */
    @NonNull
    public final LinearLayout layoutContractList;

    @NonNull
    public final LinearLayout llRepayStyle;

    @NonNull
    public final LinearLayout llRepaySurplus;

    @NonNull
    public final TextView noRecordLayDesc;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvAvailFunds;

    @NonNull
    public final TextView tvRepayAddition;

    @NonNull
    public final TextView tvRepayContract;

    @NonNull
    public final TextView tvRepayIsContract;

    @NonNull
    public final TextView tvRepayPrompt;

    @NonNull
    public final TextView tvRepaySurplus;

    /**
     * The constructor is private, so instances only come from bind, which has already checked that
     * every argument is non-null.
     */
    private FragmentRepayFundsByMoneyBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRepayment, @NonNull CheckBox cbSelectContract,
            @NonNull EditText etRepayMoney, @NonNull FrameLayout flNoRecord,
            @NonNull LinearLayout layoutContractList, @NonNull LinearLayout llRepayStyle,
            @NonNull LinearLayout llRepaySurplus, @NonNull TextView noRecordLayDesc,
            @NonNull RecyclerView recyclerview, @NonNull TextView tvAvailFunds,
            @NonNull TextView tvRepayAddition, @NonNull TextView tvRepayContract,
            @NonNull TextView tvRepayIsContract, @NonNull TextView tvRepayPrompt,
            @NonNull TextView tvRepaySurplus) {
        this.rootView = rootView;
        this.btnRepayment = btnRepayment;
        this.cbSelectContract = cbSelectContract;
        this.etRepayMoney = etRepayMoney;
        this.flNoRecord = flNoRecord;
        this.layoutContractList = layoutContractList;
        this.llRepayStyle = llRepayStyle;
        this.llRepaySurplus = llRepaySurplus;
        this.noRecordLayDesc = noRecordLayDesc;
        this.recyclerview = recyclerview;
        this.tvAvailFunds = tvAvailFunds;
        this.tvRepayAddition = tvRepayAddition;
        this.tvRepayContract = tvRepayContract;
        this.tvRepayIsContract = tvRepayIsContract;
        this.tvRepayPrompt = tvRepayPrompt;
        this.tvRepaySurplus = tvRepaySurplus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRepayFundsByMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives a detached root with no parent and no attach, so the caller adds
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRepayFundsByMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when one is given, only supplies layout params. Passing attachToParent
        // straight to the inflater would make it return the parent instead of the layout root that
        // bind expects.
        View root = inflater.inflate(R.layout.fragment_repay_funds_by_money, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRepayFundsByMoneyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break out of missingId it names the view
        // that was not found. For example, if btn_repayment exists but cb_select_contract does
        // not, the block stops at the second lookup and the exception names cb_select_contract's
        // resource.
        int id;
        missingId: {
            id = R.id.btn_repayment;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null instead of throwing when nothing matches. Its generic return type adds a cast
            // to Button, so a view of another type at this id throws ClassCastException.
            Button btnRepayment = ViewBindings.findChildViewById(rootView, id);
            if (btnRepayment == null) {
                break missingId;
            }

            id = R.id.cb_select_contract;
            CheckBox cbSelectContract = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectContract == null) {
                break missingId;
            }

            id = R.id.et_repay_money;
            EditText etRepayMoney = ViewBindings.findChildViewById(rootView, id);
            if (etRepayMoney == null) {
                break missingId;
            }

            id = R.id.fl_no_record;
            FrameLayout flNoRecord = ViewBindings.findChildViewById(rootView, id);
            if (flNoRecord == null) {
                break missingId;
            }

            id = R.id.layout_contract_list;
            LinearLayout layoutContractList = ViewBindings.findChildViewById(rootView, id);
            if (layoutContractList == null) {
                break missingId;
            }

            id = R.id.ll_repay_style;
            LinearLayout llRepayStyle = ViewBindings.findChildViewById(rootView, id);
            if (llRepayStyle == null) {
                break missingId;
            }

            id = R.id.ll_repay_surplus;
            LinearLayout llRepaySurplus = ViewBindings.findChildViewById(rootView, id);
            if (llRepaySurplus == null) {
                break missingId;
            }

            id = R.id.no_record_lay_desc;
            TextView noRecordLayDesc = ViewBindings.findChildViewById(rootView, id);
            if (noRecordLayDesc == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tv_avail_funds;
            TextView tvAvailFunds = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailFunds == null) {
                break missingId;
            }

            id = R.id.tv_repay_addition;
            TextView tvRepayAddition = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayAddition == null) {
                break missingId;
            }

            id = R.id.tv_repay_contract;
            TextView tvRepayContract = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayContract == null) {
                break missingId;
            }

            id = R.id.tv_repay_is_contract;
            TextView tvRepayIsContract = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayIsContract == null) {
                break missingId;
            }

            id = R.id.tv_repay_prompt;
            TextView tvRepayPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayPrompt == null) {
                break missingId;
            }

            id = R.id.tv_repay_surplus;
            TextView tvRepaySurplus = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaySurplus == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. A root of another type fails
            // here with ClassCastException, and only after all fifteen lookups have succeeded.
            return new FragmentRepayFundsByMoneyBinding((LinearLayout) rootView, btnRepayment,
                    cbSelectContract, etRepayMoney, flNoRecord, layoutContractList, llRepayStyle,
                    llRepaySurplus, noRecordLayDesc, recyclerview, tvAvailFunds, tvRepayAddition,
                    tvRepayContract, tvRepayIsContract, tvRepayPrompt, tvRepaySurplus);
        }
        // getResourceName turns the numeric id back into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
