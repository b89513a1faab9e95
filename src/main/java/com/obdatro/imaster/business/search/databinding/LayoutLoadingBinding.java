/*
 * Inflates or wraps layout_loading and keeps typed handles to its root LinearLayout, a Lottie
 * animation view and a TextView. The inflate overloads delegate to bind, which requires both
 * children in a fixed order, Lottie view first. A completed binding therefore always has every
 * field set.
 */
package com.obdatro.imaster.business.search.databinding;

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
import com.obdatro.imaster.business.search.R;

public final class LayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * If the view found under iv_loading_lottie is not a LottieAnimationView, the assignment in
     * bind fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final LottieAnimationView ivLoadingLottie;

    @NonNull
    public final TextView tvLoadingText;

    private LayoutLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView ivLoadingLottie, @NonNull TextView tvLoadingText) {
        this.rootView = rootView;
        this.ivLoadingLottie = ivLoadingLottie;
        this.tvLoadingText = tvLoadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters, and attaching happens separately, so a null
        // parent is valid when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in order. If iv_loading_lottie is missing, tv_loading_text is never searched
        // and the exception names iv_loading_lottie; the binding is built only when both are
        // found.
        missingId: {
            id = R.id.iv_loading_lottie;
            LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingLottie == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingText == null) {
                break missingId;
            }

            return new LayoutLoadingBinding((LinearLayout) rootView, ivLoadingLottie,
                    tvLoadingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
