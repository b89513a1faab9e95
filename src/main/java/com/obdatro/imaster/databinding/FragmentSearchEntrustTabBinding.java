/*
 * Binds the fragment_search_entrust_tab layout: seven required children, namely three TextViews, a
 * LinearLayout, a RecyclerView, a ViewStub and a NoLoadDataView, all under a LinearLayout root.
 * inflate creates the tree and defers to bind, which resolves the children by id in declaration
 * order. bind throws a NullPointerException naming the first missing one. The holder only stores
 * references, and filling the list or showing any state is left to the code that uses it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.NoLoadDataView;

public final class FragmentSearchEntrustTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dateSelectorLayout;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * This field holds the stub itself, not its content. Inflating a ViewStub removes it from its
     * parent, so bind has to see the hierarchy before the stub is inflated, or this lookup returns
     * null and binding fails.
     */
    @NonNull
    public final ViewStub tradeTimeTipStub;

    @NonNull
    public final TextView tvBeginDate;

    @NonNull
    public final TextView tvConfirmDate;

    @NonNull
    public final TextView tvEndDate;

    /**
     * The generic lookup casts to NoLoadDataView, so the view at view_no_data must be of that
     * type.
     */
    @NonNull
    public final NoLoadDataView viewNoData;

    private FragmentSearchEntrustTabBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dateSelectorLayout, @NonNull RecyclerView recyclerview,
            @NonNull ViewStub tradeTimeTipStub, @NonNull TextView tvBeginDate,
            @NonNull TextView tvConfirmDate, @NonNull TextView tvEndDate,
            @NonNull NoLoadDataView viewNoData) {
        this.rootView = rootView;
        this.dateSelectorLayout = dateSelectorLayout;
        this.recyclerview = recyclerview;
        this.tradeTimeTipStub = tradeTimeTipStub;
        this.tvBeginDate = tvBeginDate;
        this.tvConfirmDate = tvConfirmDate;
        this.tvEndDate = tvEndDate;
        this.viewNoData = viewNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEntrustTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEntrustTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, so the inflater returns the layout root.
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_search_entrust_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchEntrustTabBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For a layout lacking tv_confirm_date, the first four
        // lookups succeed, the fifth breaks out, and the message names tv_confirm_date.
        int id;
        missingId: {
            id = R.id.date_selector_layout;
            LinearLayout dateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectorLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.trade_time_tip_stub;
            ViewStub tradeTimeTipStub = ViewBindings.findChildViewById(rootView, id);
            if (tradeTimeTipStub == null) {
                break missingId;
            }

            id = R.id.tv_begin_date;
            TextView tvBeginDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBeginDate == null) {
                break missingId;
            }

            id = R.id.tv_confirm_date;
            TextView tvConfirmDate = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmDate == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.view_no_data;
            // This is the last required view. Past this check all seven references are non-null,
            // matching the constructor's @NonNull parameters.
            NoLoadDataView viewNoData = ViewBindings.findChildViewById(rootView, id);
            if (viewNoData == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's root element is not a LinearLayout,
            // even though every child was found.
            return new FragmentSearchEntrustTabBinding((LinearLayout) rootView, dateSelectorLayout,
                    recyclerview, tradeTimeTipStub, tvBeginDate, tvConfirmDate, tvEndDate,
                    viewNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
