/*
 * Binds layout_password_edit (a LinearLayout root with a CheckBox, an ImageView and an
 * NKeyBoardTextField) to typed final fields. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks up the three children by ID in order, stopping at the first that is
 * absent and throwing with its resource name. Otherwise it builds the binding through the private
 * constructor, so all fields are non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.obdatro.imaster.R;

/**
 * A view binding for layout_password_edit.xml
 */
public final class LayoutPasswordEditBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox passwordEditCheckboxPassword;

    @NonNull
    public final ImageView passwordEditClearBtn;

    /**
     * Declared as NKeyBoardTextField, so callers get that class's own API without a cast.
     */
    @NonNull
    public final NKeyBoardTextField passwordEditEtPassword;

    /**
     * Private, so bind is the only place that creates instances, and only once all three views are
     * found.
     */
    private LayoutPasswordEditBinding(@NonNull LinearLayout rootView,
                                      @NonNull CheckBox passwordEditCheckboxPassword,
                                      @NonNull ImageView passwordEditClearBtn,
                                      @NonNull NKeyBoardTextField passwordEditEtPassword) {
        this.rootView = rootView;
        this.passwordEditCheckboxPassword = passwordEditCheckboxPassword;
        this.passwordEditClearBtn = passwordEditClearBtn;
        this.passwordEditEtPassword = passwordEditEtPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPasswordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; the addView below does that instead and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_password_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPasswordEditBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it still names the view that was
        // missing; lookups after the first failure are skipped.
        missingId:
        {
            id = R.id.password_edit_checkbox_password;
            CheckBox passwordEditCheckboxPassword = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditCheckboxPassword == null) {
                break missingId;
            }

            id = R.id.password_edit_clear_btn;
            ImageView passwordEditClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditClearBtn == null) {
                break missingId;
            }

            id = R.id.password_edit_et_password;
            // The generic lookup is cast to NKeyBoardTextField on assignment; a view with this ID
            // of any other type throws ClassCastException here.
            NKeyBoardTextField passwordEditEtPassword = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditEtPassword == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
            return new LayoutPasswordEditBinding((LinearLayout) rootView, passwordEditCheckboxPassword,
                    passwordEditClearBtn, passwordEditEtPassword);
        }
        // Only reached via break; turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
