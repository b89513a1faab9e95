/*
 * Header row that takes part in horizontal sliding through SlidingItem. It hands its fixed width
 * and its sliding view to an attached GangMeiGuListHeaderBar, and shows or hides a right arrow
 * depending on how far the row has slid. setHeaderBar must be called before onSliding or
 * getSlidingView runs; only getFixedViewWidth copes with a missing bar, by returning 0.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.plat.android.R;

public class GangMeiGuAdsorbentLayout extends LinearLayout implements SlidingItem {
    /**
     * Slide distance threshold: a slide over 50 hides the arrow, and 50 or less shows it again.
     */
    public static final int SHOW_ARROW_DIS = 50;

    public GangMeiGuListHeaderBar headerBar;
    public ImageView arrowView;

    public GangMeiGuAdsorbentLayout(Context context) {
        super(context);
    }

    public GangMeiGuAdsorbentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GangMeiGuAdsorbentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrowView = findViewById(R.id.right_arrow);
        initTheme();
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    public void initTheme() {

    }

    @Override
    public int getFixedViewWidth() {
        return headerBar != null ? headerBar.getFixedViewWidth() : 0;
    }

    @Override
    public boolean allowToSlid() {
        return true;
    }

    @Override
    public void onSliding(int slidingLength) {
        // The arrow is left untouched while the header bar reports that no arrow is needed.
        if (headerBar.needShowRightArrow()) {
            if (slidingLength > SHOW_ARROW_DIS) {
                arrowView.setVisibility(GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int onPreIdle(int slidingLength) {
        return 0;
    }

    @Override
    public View getSlidingView() {
        return headerBar.getSlidingView();
    }

    public void setHeaderBar(GangMeiGuListHeaderBar headerBar) {
        this.headerBar = headerBar;
    }
}
