/*
 * Binds the profiles layout, a LinearLayout root that exposes no child views, so binding only
 * checks and casts the root. Both inflate overloads inflate the layout and end in bind.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class FragmentProfilesF10Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FragmentProfilesF10Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfilesF10Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfilesF10Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so the layout root comes back. It is added to parent
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_profiles_f10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfilesF10Binding bind(@NonNull View rootView) {
        // There are no child lookups, so a null root is the only failure checked here; it is
        // reported with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new FragmentProfilesF10Binding((LinearLayout) rootView);
    }
}
