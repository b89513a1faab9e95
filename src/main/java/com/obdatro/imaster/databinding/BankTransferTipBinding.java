/*
 * Binds the bank_transfer_tip layout, giving typed access to a title, remind and tip rows with
 * their text, two dividers and three action views under a LinearLayout root. inflate creates the
 * tree and hands its root to bind. bind looks up the ten children by ID in order and constructs
 * the binding only when each one is found. The first absent ID ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class BankTransferTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, unlike dialogMiddleBtn, so the view with this ID may be any TextView;
     * bind casts it to this type.
     */
    @NonNull
    public final TextView dialogLeftBtn;

    /**
     * Must be a Button or a subclass in the layout, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Button dialogMiddleBtn;

    @NonNull
    public final TextView dialogRightBtn;

    @NonNull
    public final View dialogTitleDivider;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final LinearLayout remindLay;

    @NonNull
    public final TextView remindTv;

    @NonNull
    public final LinearLayout tipLay;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final View viewStyleDivider;

    /**
     * Only bind constructs this, after every lookup has succeeded, so all fields are non-null.
     */
    private BankTransferTipBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogLeftBtn, @NonNull Button dialogMiddleBtn,
            @NonNull TextView dialogRightBtn, @NonNull View dialogTitleDivider,
            @NonNull TextView dialogTitleTv, @NonNull LinearLayout remindLay,
            @NonNull TextView remindTv, @NonNull LinearLayout tipLay, @NonNull TextView tipTv,
            @NonNull View viewStyleDivider) {
        this.rootView = rootView;
        this.dialogLeftBtn = dialogLeftBtn;
        this.dialogMiddleBtn = dialogMiddleBtn;
        this.dialogRightBtn = dialogRightBtn;
        this.dialogTitleDivider = dialogTitleDivider;
        this.dialogTitleTv = dialogTitleTv;
        this.remindLay = remindLay;
        this.remindTv = remindTv;
        this.tipLay = tipLay;
        this.tipTv = tipTv;
        this.viewStyleDivider = viewStyleDivider;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BankTransferTipBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates detached: there is no parent for layout parameters and nothing is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankTransferTipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false returns the layout's root itself for bind. A given parent only
        // contributes layout parameters until the explicit addView below.
        View root = inflater.inflate(R.layout.bank_transfer_tip, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent makes this call fail, so callers must pass a
            // parent in that case.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static BankTransferTipBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it identifies the missing view.
        int id;
        missingId:
        {
            // Lookups stop at the first null; if remind_tv and tip_tv were both missing, only
            // remind_tv would be named.
            id = R.id.dialog_left_btn;
            TextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogLeftBtn == null) {
                break missingId;
            }

            id = R.id.dialog_middle_btn;
            Button dialogMiddleBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogMiddleBtn == null) {
                break missingId;
            }

            id = R.id.dialog_right_btn;
            TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogRightBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title_divider;
            View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleDivider == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.remind_lay;
            LinearLayout remindLay = ViewBindings.findChildViewById(rootView, id);
            if (remindLay == null) {
                break missingId;
            }

            id = R.id.remind_tv;
            TextView remindTv = ViewBindings.findChildViewById(rootView, id);
            if (remindTv == null) {
                break missingId;
            }

            id = R.id.tip_lay;
            LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
            if (tipLay == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.view_style_divider;
            View viewStyleDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewStyleDivider == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned views. The root is cast to LinearLayout,
            // which throws ClassCastException for any other root type.
            return new BankTransferTipBinding((LinearLayout) rootView, dialogLeftBtn,
                    dialogMiddleBtn, dialogRightBtn, dialogTitleDivider,
                    dialogTitleTv, remindLay, remindTv, tipLay, tipTv,
                    viewStyleDivider);
        }
        // Maps the numeric ID to a package:type/entry name, so the thrown NullPointerException
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
