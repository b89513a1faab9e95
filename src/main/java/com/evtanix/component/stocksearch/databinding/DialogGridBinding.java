/*
 * Binds the dialog_grid layout: a root linear layout that doubles as the outmost container,
 * holding header and footer frame containers and a grid view. inflate creates the layout and
 * passes it to bind, which checks footer, header and grid in that order. It either returns a
 * binding with all of them or throws naming the first id missing.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class DialogGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout dialogplusFooterContainer;

    @NonNull
    public final FrameLayout dialogplusHeaderContainer;

    @NonNull
    public final GridView dialogplusList;

    @NonNull
    public final LinearLayout dialogplusOutmostContainer;

    private DialogGridBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout dialogplusFooterContainer,
            @NonNull FrameLayout dialogplusHeaderContainer, @NonNull GridView dialogplusList,
            @NonNull LinearLayout dialogplusOutmostContainer) {
        this.rootView = rootView;
        this.dialogplusFooterContainer = dialogplusFooterContainer;
        this.dialogplusHeaderContainer = dialogplusHeaderContainer;
        this.dialogplusList = dialogplusList;
        this.dialogplusOutmostContainer = dialogplusOutmostContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, and a given parent only
        // provides layout params. attachToParent true requires that parent to be non-null for
        // addView.
        View root = inflater.inflate(R.layout.dialog_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.dialogplus_footer_container;
            FrameLayout dialogplusFooterContainer = rootView.findViewById(id);
            if (dialogplusFooterContainer == null) {
                break missingId;
            }

            id = R.id.dialogplus_header_container;
            FrameLayout dialogplusHeaderContainer = rootView.findViewById(id);
            if (dialogplusHeaderContainer == null) {
                break missingId;
            }

            id = R.id.dialogplus_list;
            GridView dialogplusList = rootView.findViewById(id);
            if (dialogplusList == null) {
                break missingId;
            }

            // The root needs no lookup. It is cast to LinearLayout, which throws
            // ClassCastException if the layout root is another type, and is stored both as
            // rootView and as the outmost container.
            LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

            return new DialogGridBinding((LinearLayout) rootView, dialogplusFooterContainer,
                    dialogplusHeaderContainer, dialogplusList, dialogplusOutmostContainer);
        }
        // For example, with footer and header present but no dialogplus_list, id is
        // R.id.dialogplus_list at this point, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
