/*
 * Wraps the pop_minute_line layout, a LinearLayout root holding the text views tvMinute5,
 * tvMinute15, tvMinute30 and tvMinute60. Both inflate overloads end in bind, which looks the four
 * views up one by one and either builds the binding or throws for the first absent one.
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

public final class PopMinuteLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMinute15;

    @NonNull
    public final TextView tvMinute30;

    @NonNull
    public final TextView tvMinute5;

    @NonNull
    public final TextView tvMinute60;

    private PopMinuteLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMinute15,
            @NonNull TextView tvMinute30, @NonNull TextView tvMinute5, @NonNull TextView tvMinute60) {
        this.rootView = rootView;
        this.tvMinute15 = tvMinute15;
        this.tvMinute30 = tvMinute30;
        this.tvMinute5 = tvMinute5;
        this.tvMinute60 = tvMinute60;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopMinuteLineBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates detached, so the result's root is not in any container
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopMinuteLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_minute_line, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this branch, so a null parent is fine unless
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMinuteLineBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // The order here is 15, 30, 5, 60, not numeric, and when several views are absent the one
        // reported follows this order. For example, with tv_minute_30 and tv_minute_5 both absent,
        // the error names tv_minute_30 and tv_minute_5 is never looked up.
        missingId: {
            id = R.id.tv_minute_15;
            TextView tvMinute15 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute15 == null) {
                break missingId;
            }

            id = R.id.tv_minute_30;
            TextView tvMinute30 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute30 == null) {
                break missingId;
            }

            id = R.id.tv_minute_5;
            TextView tvMinute5 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute5 == null) {
                break missingId;
            }

            id = R.id.tv_minute_60;
            TextView tvMinute60 = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute60 == null) {
                break missingId;
            }

            return new PopMinuteLineBinding((LinearLayout) rootView, tvMinute15, tvMinute30,
                    tvMinute5, tvMinute60);
        }
        // getResourceName maps the id held at the break to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
