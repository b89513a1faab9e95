/*
 * Binds the plate-list layout, a LinearLayout root with one required PullToRefreshScrollView
 * child. Both inflate overloads inflate the layout and end in bind. Callers can also pass an
 * existing view to bind directly. bind looks the child up by id and stops with an exception if it
 * is absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;

public final class FragmentPlateListLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PullToRefreshScrollView fragmentPlateListScroll;

    private FragmentPlateListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull PullToRefreshScrollView fragmentPlateListScroll) {
        this.rootView = rootView;
        this.fragmentPlateListScroll = fragmentPlateListScroll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlateListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so it returns the layout root
        // and not the parent. The parent still supplies layout params, and the view is attached
        // below only when asked.
        View root = inflater.inflate(R.layout.fragment_plate_list_layout, parent, false);
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlateListLayoutBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            id = R.id.fragment_plate_list_scroll;
            PullToRefreshScrollView fragmentPlateListScroll = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPlateListScroll == null) {
                break missingId;
            }

            // The cast needs the bound view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentPlateListLayoutBinding((LinearLayout) rootView, fragmentPlateListScroll);
        }
        // This line runs only after a break, so id holds the one id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
