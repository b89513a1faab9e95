/*
 * Binds the bank_dialog_view layout, whose LinearLayout root holds a title, two dividers, two
 * buttons and two StockCodeEditText fields inside an edit container. inflate creates the tree and
 * passes its root to bind. bind finds the eight children by ID in order and returns a binding only
 * when all of them exist. A missing child raises a NullPointerException naming its ID, so code
 * holding a binding can rely on every field being non-null.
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
import com.obdatro.imaster.widget.StockCodeEditText;

public final class BankDialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dialogDivider;

    @NonNull
    public final Button dialogLeftBtn;

    @NonNull
    public final Button dialogRightBtn;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View dialogTitleDivider;

    /**
     * Typed as StockCodeEditText, so the view under this ID must be that class or a subclass;
     * otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final StockCodeEditText etEnterFirstText;

    @NonNull
    public final StockCodeEditText etEnterSecondText;

    @NonNull
    public final LinearLayout llEditLayout;

    /**
     * Private; bind is the sole caller and passes only views it has already null-checked.
     */
    private BankDialogViewBinding(@NonNull LinearLayout rootView, @NonNull View dialogDivider,
            @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn,
            @NonNull TextView dialogTitle, @NonNull View dialogTitleDivider,
            @NonNull StockCodeEditText etEnterFirstText,
            @NonNull StockCodeEditText etEnterSecondText, @NonNull LinearLayout llEditLayout) {
        this.rootView = rootView;
        this.dialogDivider = dialogDivider;
        this.dialogLeftBtn = dialogLeftBtn;
        this.dialogRightBtn = dialogRightBtn;
        this.dialogTitle = dialogTitle;
        this.dialogTitleDivider = dialogTitleDivider;
        this.etEnterFirstText = etEnterFirstText;
        this.etEnterSecondText = etEnterSecondText;
        this.llEditLayout = llEditLayout;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BankDialogViewBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankDialogViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False keeps the layout's root as the returned view; the parent, if any, is used only for
        // layout parameters until it is added below.
        View root = inflater.inflate(R.layout.bank_dialog_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static BankDialogViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, which the code after the block turns into a name.
        int id;
        missingId:
        {
            // Order matters only for the error message: the first absent ID in this sequence is
            // the one reported.
            id = R.id.dialog_divider;
            View dialogDivider = ViewBindings.findChildViewById(rootView, id);
            if (dialogDivider == null) {
                break missingId;
            }

            id = R.id.dialog_left_btn;
            Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogLeftBtn == null) {
                break missingId;
            }

            id = R.id.dialog_right_btn;
            Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogRightBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_title_divider;
            View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleDivider == null) {
                break missingId;
            }

            id = R.id.et_enter_first_text;
            StockCodeEditText etEnterFirstText = ViewBindings.findChildViewById(rootView, id);
            if (etEnterFirstText == null) {
                break missingId;
            }

            id = R.id.et_enter_second_text;
            StockCodeEditText etEnterSecondText = ViewBindings.findChildViewById(rootView, id);
            if (etEnterSecondText == null) {
                break missingId;
            }

            id = R.id.ll_edit_layout;
            LinearLayout llEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (llEditLayout == null) {
                break missingId;
            }

            // All eight lookups passed; the root is cast to LinearLayout for the private field
            // that getRoot returns.
            return new BankDialogViewBinding((LinearLayout) rootView, dialogDivider, dialogLeftBtn,
                    dialogRightBtn, dialogTitle, dialogTitleDivider,
                    etEnterFirstText, etEnterSecondText, llEditLayout);
        }
        // Builds a readable package:type/entry name from the numeric ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
