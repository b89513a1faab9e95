/*
 * Binds the dialog_view layout: a root linear layout used as the outmost container, with header,
 * footer and view frame containers inside. inflate passes the new layout to bind, which looks up
 * footer, header and view container in that order. It either returns a binding with all four views
 * or throws naming the first id missing.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, after every required view was found.
 */
public final class DialogViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout dialogplusFooterContainer;

    @NonNull
    public final FrameLayout dialogplusHeaderContainer;

    @NonNull
    public final LinearLayout dialogplusOutmostContainer;

    @NonNull
    public final FrameLayout dialogplusViewContainer;

    private DialogViewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout dialogplusFooterContainer,
            @NonNull FrameLayout dialogplusHeaderContainer,
            @NonNull LinearLayout dialogplusOutmostContainer,
            @NonNull FrameLayout dialogplusViewContainer) {
        this.rootView = rootView;
        this.dialogplusFooterContainer = dialogplusFooterContainer;
        this.dialogplusHeaderContainer = dialogplusHeaderContainer;
        this.dialogplusOutmostContainer = dialogplusOutmostContainer;
        this.dialogplusViewContainer = dialogplusViewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the layout root instead of the parent, which only
        // lends layout params. The root is then added by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogViewBinding bind(@NonNull View rootView) {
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

            // The outmost container is the root cast to LinearLayout, not a lookup, so id still
            // holds the header id until the view container is searched.
            LinearLayout dialogplusOutmostContainer = (LinearLayout) rootView;

            id = R.id.dialogplus_view_container;
            FrameLayout dialogplusViewContainer = rootView.findViewById(id);
            if (dialogplusViewContainer == null) {
                break missingId;
            }

            return new DialogViewBinding((LinearLayout) rootView, dialogplusFooterContainer,
                    dialogplusHeaderContainer, dialogplusOutmostContainer, dialogplusViewContainer);
        }
        // For example, if footer and header are found but dialogplus_view_container is not, id is
        // that container's id, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
