/*
 * Binds the act_contract_history_record layout: inflate builds the tree, and bind resolves the
 * three required children by id and returns a binding only when all are present. Any absent child
 * makes bind throw with that child's resource name, so the fields below are never null on a
 * constructed instance.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActContractHistoryRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContractHistoryRecordListNone;

    @NonNull
    public final ListView lvContractHistoryRecordList;

    @NonNull
    public final BaseTitle title;

    private ActContractHistoryRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContractHistoryRecordListNone,
            @NonNull ListView lvContractHistoryRecordList, @NonNull BaseTitle title) {
        this.rootView = rootView;
        this.llContractHistoryRecordListNone = llContractHistoryRecordListNone;
        this.lvContractHistoryRecordList = lvContractHistoryRecordList;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ActContractHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since the root is added to it with addView
     * after inflation.
     */
    @NonNull
    public static ActContractHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_contract_history_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActContractHistoryRecordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order; the first one that returns null breaks out with id still
        // naming it, and the rest are skipped.
        missingId: {
            id = R.id.ll_contract_history_record_list_none;
            LinearLayout llContractHistoryRecordListNone = ViewBindings.findChildViewById(rootView, id);
            if (llContractHistoryRecordListNone == null) {
                break missingId;
            }

            id = R.id.lv_contract_history_record_list;
            ListView lvContractHistoryRecordList = ViewBindings.findChildViewById(rootView, id);
            if (lvContractHistoryRecordList == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActContractHistoryRecordBinding((LinearLayout) rootView,
                    llContractHistoryRecordListNone, lvContractHistoryRecordList, title);
        }
        // Runs only after a break, turning the recorded id into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
