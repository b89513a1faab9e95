/*
 * Binds a reminder dialog layout with a check box and a RecyclerView under a linear-layout root.
 * inflate hands the inflated root to bind, which finds the check box and then the list. Only when
 * both exist does it call the constructor, so both fields are non-null. Otherwise the first
 * missing id becomes part of a NullPointerException message.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseipoDialogRemindBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * Non-null public field set only by the private constructor, which only bind calls.
     */
    @NonNull
    public final HXUICheckBox cbNewStockNotify;

    @NonNull
    public final RecyclerView rvList;

    private HxWtBseipoDialogRemindBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUICheckBox cbNewStockNotify, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.cbNewStockNotify = cbNewStockNotify;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoDialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoDialogRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root comes back for binding; the
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.hx_wt_bseipo_dialog_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoDialogRemindBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // The ids here are camelCase (cbNewStockNotify, rvList) and must match the layout
            // exactly; they are not the rv_list id used by the confirm dialog.
            id = R.id.cbNewStockNotify;
            HXUICheckBox cbNewStockNotify = ViewBindings.findChildViewById(rootView, id);
            if (cbNewStockNotify == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new HxWtBseipoDialogRemindBinding((HXUILinearLayout) rootView, cbNewStockNotify,
                    rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
