/*
 * Binds the base_container layout, whose root frame layout also serves as the outmost container,
 * along with the content container and real background found by id inside it. inflate creates the
 * layout and hands it to bind, which either returns a binding with every view set or throws naming
 * the first id not found.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class BaseContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout dialogplusContentContainer;

    @NonNull
    public final FrameLayout dialogplusOutmostContainer;

    @NonNull
    public final FrameLayout realBackground;

    private BaseContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout dialogplusContentContainer,
            @NonNull FrameLayout dialogplusOutmostContainer, @NonNull FrameLayout realBackground) {
        this.rootView = rootView;
        this.dialogplusContentContainer = dialogplusContentContainer;
        this.dialogplusOutmostContainer = dialogplusOutmostContainer;
        this.realBackground = realBackground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach false keeps the inflated root as the return value; a given parent only
        // lends layout params. addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.base_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.dialogplus_content_container;
            FrameLayout dialogplusContentContainer = rootView.findViewById(id);
            if (dialogplusContentContainer == null) {
                break missingId;
            }

            // No lookup is made here, because the outmost container is the root view itself.
            // getRoot and dialogplusOutmostContainer therefore return the same object, and id is
            // left unchanged.
            FrameLayout dialogplusOutmostContainer = (FrameLayout) rootView;

            id = R.id.real_background;
            FrameLayout realBackground = rootView.findViewById(id);
            if (realBackground == null) {
                break missingId;
            }

            return new BaseContainerBinding((FrameLayout) rootView, dialogplusContentContainer,
                    dialogplusOutmostContainer, realBackground);
        }
        // If real_background is the missing view, id holds R.id.real_background, and its resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
