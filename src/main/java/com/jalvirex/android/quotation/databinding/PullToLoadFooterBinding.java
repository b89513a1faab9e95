/*
 * Wraps the pull_to_load_footer layout, a LinearLayout root holding a content LinearLayout, a hint
 * text view and a progress bar, and exposes each as a typed field. inflate produces the tree and
 * hands it to bind, which resolves the three children in order and returns a binding only when all
 * of them exist. Otherwise it throws, naming the first absent one.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class PullToLoadFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass;
     * otherwise the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final LinearLayout pullToLoadFooterContent;

    @NonNull
    public final TextView pullToLoadFooterHintTextview;

    @NonNull
    public final ProgressBar pullToLoadFooterProgressbar;

    private PullToLoadFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pullToLoadFooterContent,
            @NonNull TextView pullToLoadFooterHintTextview,
            @NonNull ProgressBar pullToLoadFooterProgressbar) {
        this.rootView = rootView;
        this.pullToLoadFooterContent = pullToLoadFooterContent;
        this.pullToLoadFooterHintTextview = pullToLoadFooterHintTextview;
        this.pullToLoadFooterProgressbar = pullToLoadFooterProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached below rather than by the inflater, which keeps root as the inflated
        // view instead of the parent.
        View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToLoadFooterBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // With pull_to_load_footer_hint_textview absent, the content view is found, id is left at
        // the hint view's id, and the progress bar is never looked up.
        missingId: {
            id = R.id.pull_to_load_footer_content;
            LinearLayout pullToLoadFooterContent = ViewBindings.findChildViewById(rootView, id);
            if (pullToLoadFooterContent == null) {
                break missingId;
            }

            id = R.id.pull_to_load_footer_hint_textview;
            TextView pullToLoadFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
            if (pullToLoadFooterHintTextview == null) {
                break missingId;
            }

            id = R.id.pull_to_load_footer_progressbar;
            ProgressBar pullToLoadFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (pullToLoadFooterProgressbar == null) {
                break missingId;
            }

            // All three children exist at this point, so only the root cast to LinearLayout can
            // still fail.
            return new PullToLoadFooterBinding((LinearLayout) rootView, pullToLoadFooterContent,
                    pullToLoadFooterHintTextview, pullToLoadFooterProgressbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
