/*
 * Binds shortline_fragment_risk_reveal, a RelativeLayout root holding a ConstraintLayout and three
 * TextViews, to typed fields. Both inflate overloads pass the new root to bind, and bind may also
 * be called on a view already in the hierarchy. Children are checked in a fixed order
 * (layoutRiskReveal, tvContent, tvRiskReveal, tvSign), and the first missing one ends the call
 * with a NullPointerException carrying its resource name. smartRefreshLayout holds the root view
 * itself, the same object getRoot returns.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ShortlineFragmentRiskRevealBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout layoutRiskReveal;

    @NonNull
    public final RelativeLayout smartRefreshLayout;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvRiskReveal;

    @NonNull
    public final TextView tvSign;

    private ShortlineFragmentRiskRevealBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout layoutRiskReveal,
            @NonNull RelativeLayout smartRefreshLayout, @NonNull TextView tvContent,
            @NonNull TextView tvRiskReveal, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.layoutRiskReveal = layoutRiskReveal;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvContent = tvContent;
        this.tvRiskReveal = tvRiskReveal;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortlineFragmentRiskRevealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortlineFragmentRiskRevealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so the layout's root, not the parent, comes back.
        // Attaching is done by the addView call that follows, which requires a non-null parent.
        View root = inflater.inflate(R.layout.shortline_fragment_risk_reveal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortlineFragmentRiskRevealBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report which one is absent.
        int id;
        // A null from any lookup breaks out to the error path after this block, with id still
        // naming the view just looked up.
        missingId: {
            id = R.id.layout_risk_reveal;
            ConstraintLayout layoutRiskReveal = ViewBindings.findChildViewById(rootView, id);
            if (layoutRiskReveal == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so this step cannot miss; a root that is
            // not a RelativeLayout throws ClassCastException instead.
            RelativeLayout smartRefreshLayout = (RelativeLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_risk_reveal;
            TextView tvRiskReveal = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskReveal == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            return new ShortlineFragmentRiskRevealBinding((RelativeLayout) rootView,
                    layoutRiskReveal, smartRefreshLayout, tvContent, tvRiskReveal, tvSign);
        }
        // Example: if tv_content is absent, id is R.id.tv_content, and tv_risk_reveal and tv_sign
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
