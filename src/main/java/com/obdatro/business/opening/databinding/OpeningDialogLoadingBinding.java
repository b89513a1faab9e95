/*
 * Binds a small loading layout with a LinearLayout root to its three children: a Lottie animation
 * view, an inner LinearLayout and a TextView. inflate delegates to bind, which returns the binding
 * only when all three IDs resolve and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.business.opening.R;

public final class OpeningDialogLoadingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as the Lottie library view, so the layout element with this ID must be a
     * LottieAnimationView or a subclass for the lookup in bind to succeed.
     */
    @NonNull public final LottieAnimationView ivLoadingLottie;

    /**
     * A child found by ID beneath the root and distinct from rootView, even though both are
     * LinearLayouts; findChildViewById never matches the root itself.
     */
    @NonNull public final LinearLayout layoutLoading;

    @NonNull public final TextView tvLoadingText;

    private OpeningDialogLoadingBinding(
        @NonNull LinearLayout rootView,
        @NonNull LottieAnimationView ivLoadingLottie,
        @NonNull LinearLayout layoutLoading,
        @NonNull TextView tvLoadingText) {
        this.rootView = rootView;
        this.ivLoadingLottie = ivLoadingLottie;
        this.layoutLoading = layoutLoading;
        this.tvLoadingText = tvLoadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpeningDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpeningDialogLoadingBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root, not parent. Attaching is done
        // explicitly below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.opening_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpeningDialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if all three views are missing the error names iv_loading_lottie.
            id = R.id.iv_loading_lottie;
            LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingLottie == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            return new OpeningDialogLoadingBinding((LinearLayout) rootView, ivLoadingLottie,
                                                   layoutLoading, tvLoadingText);
        }
        // Builds the message from the resource name of the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
