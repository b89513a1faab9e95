/*
 * Binds shortline_fragment_wrapper, a FrameLayout root with one required FrameLayout child,
 * layoutReplace. The inflate overloads hand the new root to bind, which looks up that single child
 * and throws a NullPointerException naming it when it is absent. With just one lookup, no labelled
 * block is needed.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ShortlineFragmentWrapperBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutReplace;

    private ShortlineFragmentWrapperBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutReplace) {
        this.rootView = rootView;
        this.layoutReplace = layoutReplace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortlineFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortlineFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, then added by addView only when attachToParent is
        // true; that path requires a non-null parent.
        View root = inflater.inflate(R.layout.shortline_fragment_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortlineFragmentWrapperBinding bind(@NonNull View rootView) {
        int id = R.id.layout_replace;
        FrameLayout layoutReplace = ViewBindings.findChildViewById(rootView, id);
        if (layoutReplace == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown.
        return new ShortlineFragmentWrapperBinding((FrameLayout) rootView, layoutReplace);
    }
}
