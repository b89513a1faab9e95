/*
 * Wraps the pop_complex_right layout, a LinearLayout root holding three text views, and gives
 * typed access to them. inflate builds the tree and passes it to bind, which finds each text view
 * in turn and, if any is missing, throws naming the first absent one. Callers holding an already
 * inflated view can call bind directly.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class PopComplexRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like the other children, this field is set once by the constructor and is never null on a
     * binding returned by bind.
     */
    @NonNull
    public final TextView tvComplexAfterRight;

    @NonNull
    public final TextView tvComplexBeforeRight;

    @NonNull
    public final TextView tvExRight;

    private PopComplexRightBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvComplexAfterRight, @NonNull TextView tvComplexBeforeRight,
            @NonNull TextView tvExRight) {
        this.rootView = rootView;
        this.tvComplexAfterRight = tvComplexAfterRight;
        this.tvComplexBeforeRight = tvComplexBeforeRight;
        this.tvExRight = tvExRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopComplexRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopComplexRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater give the root layout
        // params matching that parent's type without adding it yet.
        View root = inflater.inflate(R.layout.pop_complex_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopComplexRightBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // The lookups run after, before, ex. If tv_complex_before_right is absent,
        // tv_complex_after_right has already been found, id holds R.id.tv_complex_before_right,
        // and tv_ex_right is skipped.
        missingId: {
            id = R.id.tv_complex_after_right;
            TextView tvComplexAfterRight = ViewBindings.findChildViewById(rootView, id);
            if (tvComplexAfterRight == null) {
                break missingId;
            }

            id = R.id.tv_complex_before_right;
            TextView tvComplexBeforeRight = ViewBindings.findChildViewById(rootView, id);
            if (tvComplexBeforeRight == null) {
                break missingId;
            }

            id = R.id.tv_ex_right;
            TextView tvExRight = ViewBindings.findChildViewById(rootView, id);
            if (tvExRight == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new PopComplexRightBinding((LinearLayout) rootView, tvComplexAfterRight,
                    tvComplexBeforeRight, tvExRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
