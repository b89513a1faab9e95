/*
 * Binds the recommendation section, whose RelativeLayout root must hold one RecyclerViewWrapper
 * with id recycler_view_wrapper. inflate creates the tree and hands it to bind. bind either builds
 * the binding around the wrapper or throws, naming the missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.obdatro.imaster.R;

public final class HomeFragmentRecommendLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerViewWrapper recyclerViewWrapper;

    private HomeFragmentRecommendLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerViewWrapper recyclerViewWrapper) {
        this.rootView = rootView;
        this.recyclerViewWrapper = recyclerViewWrapper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentRecommendLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentRecommendLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params. Attaching,
        // when asked for, happens on the next lines and then requires a non-null parent.
        View root = inflater.inflate(R.layout.home_fragment_recommend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentRecommendLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // With only one required child, the failing id can only be recycler_view_wrapper.
            id = R.id.recycler_view_wrapper;
            RecyclerViewWrapper recyclerViewWrapper = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewWrapper == null) {
                break missingId;
            }

            // Valid only while the layout's root is a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new HomeFragmentRecommendLayoutBinding((RelativeLayout) rootView,
                    recyclerViewWrapper);
        }
        // The numeric id is converted to its resource name before being put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
