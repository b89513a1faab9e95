/*
 * Binds the bank_selection_popwindow layout: a RelativeLayout root, also exposed as main, that
 * holds a close image, a ListView and a LinearLayout container. inflate builds the tree and gives
 * its root to bind. bind finds the three children in order and throws a NullPointerException
 * naming the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class BankSelectionPopwindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ListView lvBankList;

    /**
     * The root view itself, not a child; it is the same object as the private rootView.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final LinearLayout popLayout;

    private BankSelectionPopwindowBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivClose, @NonNull ListView lvBankList, @NonNull RelativeLayout main,
            @NonNull LinearLayout popLayout) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lvBankList = lvBankList;
        this.main = main;
        this.popLayout = popLayout;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BankSelectionPopwindowBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankSelectionPopwindowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The root is not attached during inflation, so the returned view is this layout's own
        // root. Attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.bank_selection_popwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static BankSelectionPopwindowBinding bind(@NonNull View rootView) {
        // Holds the ID last sought so the error path can name it.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lv_bank_list;
            ListView lvBankList = ViewBindings.findChildViewById(rootView, id);
            if (lvBankList == null) {
                break missingId;
            }

            // No lookup and no null check here; a root that is not a RelativeLayout throws
            // ClassCastException at this cast.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.pop_layout;
            LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
            if (popLayout == null) {
                break missingId;
            }

            return new BankSelectionPopwindowBinding((RelativeLayout) rootView, ivClose,
                    lvBankList, main, popLayout);
        }
        // Resolves the ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
