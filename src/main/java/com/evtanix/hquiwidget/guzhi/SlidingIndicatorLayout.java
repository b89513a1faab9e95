/*
 * Draws a small scroll indicator for a horizontal RecyclerView: a track container and an indicator
 * view that slides across it. After inflation the layout finds both children. bindView adds a
 * scroll listener that moves the indicator by the scroll fraction, and an adapter observer that
 * resizes it when the data changes. The indicator width depends on countPerScreen and the item
 * count, and the scroll listener uses that width to limit how far the indicator moves, so
 * setShowCountPerScreen should be called before the adapter reports a change.
 */
package com.evtanix.hquiwidget.guzhi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

import java.util.Objects;

public class SlidingIndicatorLayout extends HXUILinearLayout {

    public View indicatorView;
    /**
     * Set only by updateIndicatorWidth; while it is still 0, the indicator travels the full
     * hxui_dp_24 width.
     */
    public int indicatorWidth;
    /**
     * With 0, the computed width is 0 and is raised to the hxui_dp_6 minimum.
     */
    public int countPerScreen;
    public LinearLayout container;

    public SlidingIndicatorLayout(Context context) {
        super(context);
    }

    public SlidingIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both views are looked up here, so initTheme, the scroll listener and updateIndicatorWidth
     * may only run after inflation has finished.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        container = findViewById(R.id.sliding_indicator_container);
        indicatorView = findViewById(R.id.sliding_indicator_view);
    }

    public SlidingIndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null recyclerView does nothing. Otherwise the adapter must already be set, or
     * requireNonNull throws. The width is not computed on binding, only when the adapter later
     * calls onChanged; item-range notifications don't resize it.
     */
    public void bindView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int extent = recyclerView.computeHorizontalScrollExtent();
                    int range = recyclerView.computeHorizontalScrollRange();
                    // Gives a scroll fraction from 0 to 1. When the content fits, range - extent
                    // is 0 and the progress stays 0.
                    float progress = range > extent ? (float) ((double) recyclerView.computeHorizontalScrollOffset() / (range - extent)) : 0f;
                    // The travel is the track width minus the indicator width. Example: with
                    // hxui_dp_24 at 72 px and an indicator of 28 px, a progress of 0.5 moves it 22
                    // px.
                    int total = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_24) - indicatorWidth;
                    indicatorView.setTranslationX(progress * total);
                }
            });

            Objects.requireNonNull(recyclerView.getAdapter()).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateIndicatorWidth(recyclerView);
                }
            });
        }
    }

    /**
     * The width is hxui_dp_24 times countPerScreen divided by the item count, using integer
     * division, then clamped between hxui_dp_6 and hxui_dp_16. Example: 72 px, 4 per screen, 10
     * items gives 28 px, which lies inside 18 to 48 px. An item count of 0 leaves the width
     * unchanged.
     */
    public final void updateIndicatorWidth(RecyclerView recyclerView) {
        int size = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();

        if (size > 0) {
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_24) * countPerScreen / size;
            if (width < getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6)) {
                width = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            } else if (width > getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16)) {
                width = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
            }

            indicatorWidth = width;
            LinearLayout.LayoutParams linearParams;
            // The cast needs the indicator's parent to give it LinearLayout.LayoutParams;
            // setLayoutParams then requests the new layout.
            linearParams = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
            linearParams.width = width;
            indicatorView.setLayoutParams(linearParams);
        }
    }

    /**
     * Needs container and indicatorView from onFinishInflate; called earlier, it throws
     * NullPointerException.
     */
    public void initTheme() {
        container.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sliding_indicator_container_bg));
        indicatorView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.sliding_indicator_selected_bg));
    }

    public void setShowCountPerScreen(int countPerScreen) {
        this.countPerScreen = countPerScreen;
    }

}
