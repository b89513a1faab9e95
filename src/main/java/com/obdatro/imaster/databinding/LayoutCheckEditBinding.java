/*
 * Binds the views of layout_check_edit (a LinearLayout root holding an EditText and an ImageView)
 * to typed final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by ID and builds the binding through the private constructor, or throws if
 * any child is absent, so every field of a returned binding is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding for layout_check_edit.xml
 */
public final class LayoutCheckEditBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a LinearLayout rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText checkEditEditEtCheckCode;

    @NonNull
    public final ImageView checkEditImgCheckCode;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private LayoutCheckEditBinding(@NonNull LinearLayout rootView,
                                   @NonNull EditText checkEditEditEtCheckCode,
                                   @NonNull ImageView checkEditImgCheckCode) {
        this.rootView = rootView;
        this.checkEditEditEtCheckCode = checkEditEditEtCheckCode;
        this.checkEditImgCheckCode = checkEditImgCheckCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCheckEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheckEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself while still letting
        // parent supply layout params; attaching happens below, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_check_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCheckEditBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // missing view and skips the later lookups.
        missingId:
        {
            id = R.id.check_edit_edit_et_check_code;
            EditText checkEditEditEtCheckCode = ViewBindings.findChildViewById(rootView, id);
            if (checkEditEditEtCheckCode == null) {
                break missingId;
            }

            id = R.id.check_edit_img_check_code;
            ImageView checkEditImgCheckCode = ViewBindings.findChildViewById(rootView, id);
            if (checkEditImgCheckCode == null) {
                break missingId;
            }

            return new LayoutCheckEditBinding((LinearLayout) rootView, checkEditEditEtCheckCode,
                    checkEditImgCheckCode);
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
