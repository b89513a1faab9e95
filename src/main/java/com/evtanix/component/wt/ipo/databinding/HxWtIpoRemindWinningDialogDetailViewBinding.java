/*
 * Binds the winning-dialog detail layout, whose constraint-layout root must contain a single
 * required recycler view. The two inflate methods create the layout and pass its root to bind,
 * which is also public for views inflated elsewhere. bind finds the recycler view by id and
 * returns the binding, or throws naming that id. Nothing else is stored or configured on the
 * views.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindWinningDialogDetailViewBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIRecyclerView recyclerView;

    private HxWtIpoRemindWinningDialogDetailViewBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogDetailViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached, and any layout_ attributes on it get no
        // parent to interpret them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogDetailViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so the result is the layout root; with
        // attach on, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.hx_wt_ipo_remind_winning_dialog_detail_view, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogDetailViewBinding bind(@NonNull View rootView) {
        // With only one lookup, a break here always means recycler_view was not found under
        // rootView.
        int id;
        missingId: {
            id = R.id.recycler_view;
            HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be an HXUIConstraintLayout, or this cast throws ClassCastException.
            return new HxWtIpoRemindWinningDialogDetailViewBinding((HXUIConstraintLayout) rootView,
                    recyclerView);
        }
        // The resource name is used so the message reads as a name, such as one ending in
        // id/recycler_view, rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
