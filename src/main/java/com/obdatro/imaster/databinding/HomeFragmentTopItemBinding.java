/*
 * Binds a shortcut item: a LinearLayout root holding one ImageView and one TextView. inflate
 * builds the home_fragment_top_item tree, attaches it only on request, and hands it to bind. bind
 * finds both children or throws, naming the first one absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentTopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView homeFragmentFunctionIv;

    @NonNull
    public final TextView homeFragmentFunctionTv;

    private HomeFragmentTopItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView homeFragmentFunctionIv, @NonNull TextView homeFragmentFunctionTv) {
        this.rootView = rootView;
        this.homeFragmentFunctionIv = homeFragmentFunctionIv;
        this.homeFragmentFunctionTv = homeFragmentFunctionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentTopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent for layout params but never attaches. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.home_fragment_top_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentTopItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The icon is checked before the label, so when both are missing the reported id is
            // the icon's.
            id = R.id.home_fragment_function_iv;
            ImageView homeFragmentFunctionIv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentFunctionIv == null) {
                break missingId;
            }

            // Reached only after the icon was found. A failure here names the label's id.
            id = R.id.home_fragment_function_tv;
            TextView homeFragmentFunctionTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentFunctionTv == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout and throws
            // ClassCastException for any other type.
            return new HomeFragmentTopItemBinding((LinearLayout) rootView, homeFragmentFunctionIv,
                    homeFragmentFunctionTv);
        }
        // Resolves the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
