/*
 * Binds a layout whose root is itself a TextView. The binding therefore wraps that single view and
 * looks up no children.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class HomeMoreTabItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private HomeMoreTabItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeMoreTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the TextView detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMoreTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.home_more_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMoreTabItemBinding bind(@NonNull View rootView) {
        // With no child ids to check, the only failure here is a null root; the @NonNull
        // annotation alone does not stop a null at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView.
        return new HomeMoreTabItemBinding((TextView) rootView);
    }
}
