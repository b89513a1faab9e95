/*
 * Binds the fragment_reapy_security_list layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and stores the results in a holder
 * whose fields never change. Here the root view also serves as layoutContractList, so getRoot and
 * that field return the same LinearLayout. A missing child stops binding with an exception that
 * names its resource.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentReapySecurityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final LinearLayout layoutContractList;

    @NonNull
    public final LinearLayout noRecordLay;

    @NonNull
    public final TextView noRecordLayDesc;

    @NonNull
    public final RecyclerView recyclerview;

    private FragmentReapySecurityListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContractList, @NonNull LinearLayout noRecordLay,
            @NonNull TextView noRecordLayDesc, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.layoutContractList = layoutContractList;
        this.noRecordLay = noRecordLay;
        this.noRecordLayDesc = noRecordLayDesc;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReapySecurityListBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the inflater has no container to build layout
        // params from, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReapySecurityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here, so the parent only supplies layout params and the inflater
        // returns the layout root that bind expects. Attaching is done by addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_reapy_security_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReapySecurityListBinding bind(@NonNull View rootView) {
        // The root layout itself is the contract list container.
        LinearLayout layoutContractList = (LinearLayout) rootView;

        // The cast above runs first, so a root that is not a LinearLayout throws
        // ClassCastException before any lookup. After that, id always holds the id being tried, so
        // a break names the first missing child in the order no_record_lay, no_record_lay_desc,
        // recyclerview.
        int id;
        missingId: {
            id = R.id.no_record_lay;
            LinearLayout noRecordLay = ViewBindings.findChildViewById(rootView, id);
            if (noRecordLay == null) {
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

            return new FragmentReapySecurityListBinding(layoutContractList, layoutContractList,
                    noRecordLay, noRecordLayDesc, recyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
