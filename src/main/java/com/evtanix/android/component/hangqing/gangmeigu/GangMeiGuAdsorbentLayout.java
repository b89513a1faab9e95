/*
 * Header strip that joins the list's horizontal sliding as a SlidingItem, delegating its sliding
 * view and fixed width to the GangMeiGuListHeaderBar set through setHeaderBar. It also shows or
 * hides a right arrow as it scrolls. setHeaderBar must come before onSliding or getSlidingView,
 * since both use headerBar without a null check. rightArrow is looked up in onFinishInflate, so
 * setArrowVisibility needs inflation to have finished.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.plat.android.R;

public class GangMeiGuAdsorbentLayout extends LinearLayout implements SlidingItem {

    public static final int SHOW_ARROW_DIS = 50;

    public GangMeiGuListHeaderBar headerBar;
    public ImageView rightArrow;


    public GangMeiGuAdsorbentLayout(Context context) {
        super(context);

    }

    public GangMeiGuAdsorbentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public GangMeiGuAdsorbentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean allowToSlid() {
        return true;
    }

    @Override
    public int onPreIdle(int scrollX) {
        return 0;
    }

    /**
     * Acts only when the header bar wants the arrow. The arrow hides once scrollX exceeds 50 and
     * shows at 50 or less, so 60 hides it and 50 shows it.
     */
    @Override
    public void onSliding(int scrollX) {
        if (!headerBar.needShowRightArrow()) {
            return;
        }
        if (scrollX > SHOW_ARROW_DIS) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getSlidingView() {
        return headerBar.getSlidingView();
    }

    /**
     * Reports 0 until a header bar is set.
     */
    @Override
    public int getFixedViewWidth() {
        return headerBar != null ? headerBar.getFixedViewWidth() : 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        initTheme();
    }

    public void initTheme() {

    }

    public void setHeaderBar(GangMeiGuListHeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    public void setArrowVisibility(int v) {
        rightArrow.setVisibility(v);
    }
}
