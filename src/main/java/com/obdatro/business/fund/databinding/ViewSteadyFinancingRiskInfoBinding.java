/*
 * Wraps the inflated view_steady_financing_risk_info layout, whose root is a LinearLayout and
 * which exposes no child views. Both inflate overloads end in bind, which only wraps the root, and
 * getRoot hands that root back.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.fund.R;

/**
 * 理财风险提示
 */
public final class ViewSteadyFinancingRiskInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewSteadyFinancingRiskInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewSteadyFinancingRiskInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSteadyFinancingRiskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards, so bind
        // receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_steady_financing_risk_info, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSteadyFinancingRiskInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails if the given view is not a LinearLayout.
        return new ViewSteadyFinancingRiskInfoBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
