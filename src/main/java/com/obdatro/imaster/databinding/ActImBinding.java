/*
 * Binds the act_im layout, giving typed access to its fragment container and its BaseTitle once
 * bind confirms both exist under the root; inflate builds the layout and delegates to bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActImBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout imFragment;

    @NonNull
    public final BaseTitle title;

    private ActImBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imFragment,
                         @NonNull BaseTitle title) {
        this.rootView = rootView;
        this.imFragment = imFragment;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Attaching is done by hand below so that bind gets the inflated root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.act_im, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActImBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks run in the order im_fragment, then title; if both are missing the message names
        // im_fragment, since the first break ends the block.
        missingId: {
            id = R.id.im_fragment;
            FrameLayout imFragment = ViewBindings.findChildViewById(rootView, id);
            if (imFragment == null) {
                break missingId;
            }

            id = R.id.title;
            BaseTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the act_im root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ActImBinding((LinearLayout) rootView, imFragment, title);
        }
        // id still holds the id of the failed lookup, resolved here to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
