/*
 * Binds shortline_fragment_container, a LinearLayout holding a top banner image and three
 * FrameLayout slots, so callers can reach each one by field. The inflate overloads feed the new
 * root to bind, which can also be used on an existing view. bind looks up the three FrameLayouts,
 * then the banner, and stops at the first one missing with a NullPointerException naming it.
 * smartRefreshLayout is not a separate child: it is the root view itself, so it and getRoot return
 * the same object.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ShortlineFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutFlyDragon;

    @NonNull
    public final FrameLayout layoutHotStockTrace;

    @NonNull
    public final FrameLayout layoutRisePause;

    @NonNull
    public final LinearLayout smartRefreshLayout;

    @NonNull
    public final ImageView topBanner;

    private ShortlineFragmentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout layoutFlyDragon, @NonNull FrameLayout layoutHotStockTrace,
            @NonNull FrameLayout layoutRisePause, @NonNull LinearLayout smartRefreshLayout,
            @NonNull ImageView topBanner) {
        this.rootView = rootView;
        this.layoutFlyDragon = layoutFlyDragon;
        this.layoutHotStockTrace = layoutHotStockTrace;
        this.layoutRisePause = layoutRisePause;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBanner = topBanner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortlineFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortlineFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; if attachToParent is true, the root is added
        // afterward with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.shortline_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortlineFragmentContainerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report which one is absent.
        int id;
        // Each null lookup breaks here to the error lines after the block, with id left at the
        // view that was being sought.
        missingId: {
            id = R.id.layout_fly_dragon;
            FrameLayout layoutFlyDragon = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlyDragon == null) {
                break missingId;
            }

            id = R.id.layout_hot_stock_trace;
            FrameLayout layoutHotStockTrace = ViewBindings.findChildViewById(rootView, id);
            if (layoutHotStockTrace == null) {
                break missingId;
            }

            id = R.id.layout_rise_pause;
            FrameLayout layoutRisePause = ViewBindings.findChildViewById(rootView, id);
            if (layoutRisePause == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is cast, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view message.
            LinearLayout smartRefreshLayout = (LinearLayout) rootView;

            id = R.id.top_banner;
            ImageView topBanner = ViewBindings.findChildViewById(rootView, id);
            if (topBanner == null) {
                break missingId;
            }

            return new ShortlineFragmentContainerBinding((LinearLayout) rootView, layoutFlyDragon,
                    layoutHotStockTrace, layoutRisePause, smartRefreshLayout, topBanner);
        }
        // If top_banner is the only child absent, the three FrameLayout checks pass first and the
        // message names top_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
