/*
 * Wraps an inflated dialog layout whose root is a LinearLayout in typed references to ten child
 * views. These include one SimpleSelectListLayout and, under names marked Left and Right, two
 * groups that each pair a LinearLayout, a TextView and a plain View. Both inflate overloads route
 * through bind, which checks each required ID in order. bind either returns a complete, immutable
 * binding or throws a NullPointerException naming the first missing ID.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.SimpleSelectListLayout;

/**
 * Every instance comes from bind; the private constructor keeps unchecked views from being
 * wrapped.
 */
public final class OpeningDialogDateSelecetLayoutBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so the layout's root element must be a LinearLayout
     * or binding throws ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView openingDialogDateCancelTv;

    @NonNull public final TextView openingDialogDateConfirmTv;

    /**
     * Declared with the module's own widget class. The element with this ID must be that class or
     * a subclass, otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull public final SimpleSelectListLayout openingDialogDateSelectLayout;

    /**
     * Typed as plain View, like the right-hand line view, so any view class satisfies the lookup.
     */
    @NonNull public final View openingDialogDateSelectLeftLineView;

    @NonNull public final LinearLayout openingDialogDateSelectLeftLl;

    @NonNull public final TextView openingDialogDateSelectLeftTv;

    @NonNull public final View openingDialogDateSelectRightLineView;

    @NonNull public final LinearLayout openingDialogDateSelectRightLl;

    @NonNull public final TextView openingDialogDateSelectRightTv;

    @NonNull public final TextView openingDialogDateTitleTv;

    /**
     * Parameters arrive in field declaration order from bind's single call; keep the field list,
     * this list and that call aligned when adding or removing a view.
     */
    private OpeningDialogDateSelecetLayoutBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView openingDialogDateCancelTv,
        @NonNull TextView openingDialogDateConfirmTv,
        @NonNull SimpleSelectListLayout openingDialogDateSelectLayout,
        @NonNull View openingDialogDateSelectLeftLineView,
        @NonNull LinearLayout openingDialogDateSelectLeftLl,
        @NonNull TextView openingDialogDateSelectLeftTv,
        @NonNull View openingDialogDateSelectRightLineView,
        @NonNull LinearLayout openingDialogDateSelectRightLl,
        @NonNull TextView openingDialogDateSelectRightTv,
        @NonNull TextView openingDialogDateTitleTv) {
        this.rootView = rootView;
        this.openingDialogDateCancelTv = openingDialogDateCancelTv;
        this.openingDialogDateConfirmTv = openingDialogDateConfirmTv;
        this.openingDialogDateSelectLayout = openingDialogDateSelectLayout;
        this.openingDialogDateSelectLeftLineView = openingDialogDateSelectLeftLineView;
        this.openingDialogDateSelectLeftLl = openingDialogDateSelectLeftLl;
        this.openingDialogDateSelectLeftTv = openingDialogDateSelectLeftTv;
        this.openingDialogDateSelectRightLineView = openingDialogDateSelectRightLineView;
        this.openingDialogDateSelectRightLl = openingDialogDateSelectRightLl;
        this.openingDialogDateSelectRightTv = openingDialogDateSelectRightTv;
        this.openingDialogDateTitleTv = openingDialogDateTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpeningDialogDateSelecetLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpeningDialogDateSelecetLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than parent, which is what bind expects. parent still supplies layout params and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.opening_dialog_date_selecet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpeningDialogDateSelecetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block and skips the return; id still holds the ID
        // that failed.
        missingId: {
            id = R.id.opening_dialog_date_cancel_tv;
            TextView openingDialogDateCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateCancelTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_confirm_tv;
            TextView openingDialogDateConfirmTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateConfirmTv == null) {
                break missingId;
            }

            // Looked up third, after cancel and confirm. If this custom widget is absent but those
            // two exist, the exception names opening_dialog_date_select_layout.
            id = R.id.opening_dialog_date_select_layout;
            SimpleSelectListLayout openingDialogDateSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectLayout == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_left_line_view;
            View openingDialogDateSelectLeftLineView = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectLeftLineView == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_left_ll;
            LinearLayout openingDialogDateSelectLeftLl = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectLeftLl == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_left_tv;
            TextView openingDialogDateSelectLeftTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectLeftTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_right_line_view;
            View openingDialogDateSelectRightLineView = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectRightLineView == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_right_ll;
            LinearLayout openingDialogDateSelectRightLl = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectRightLl == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_select_right_tv;
            TextView openingDialogDateSelectRightTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateSelectRightTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_date_title_tv;
            TextView openingDialogDateTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogDateTitleTv == null) {
                break missingId;
            }

            // Runs only when all ten lookups returned views, which keeps every @NonNull field
            // truthful.
            return new OpeningDialogDateSelecetLayoutBinding((LinearLayout) rootView,
                                                             openingDialogDateCancelTv, openingDialogDateConfirmTv, openingDialogDateSelectLayout,
                                                             openingDialogDateSelectLeftLineView, openingDialogDateSelectLeftLl, openingDialogDateSelectLeftTv,
                                                             openingDialogDateSelectRightLineView, openingDialogDateSelectRightLl, openingDialogDateSelectRightTv,
                                                             openingDialogDateTitleTv);
        }
        // getResourceName turns the saved int into a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
