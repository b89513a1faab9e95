/*
 * Variant of PriceHGTRight whose bid/ask view sits inside a ScrollView: taps on that view also
 * switch modes, the scroll view is shown and hidden with the other views, and after attach the
 * list is scrolled to its vertical centre.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.evtanix.plat.android.R;

public class PriceHGTRightHorizontal extends PriceHGTRight {

    public static final int SCROLL_DELAY_MS = 200;

    public ScrollView scrollView;

    public StockSDMM horizontalSdmm;

    public PriceHGTRightHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceHGTRightHorizontal(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Same id as the parent's sdmmView, so both fields refer to the same view; displayMode is
        // reset to TYPE_SDMM on every initViews, reloads included.
        horizontalSdmm = (StockSDMM) findViewById(R.id.sdmm);
        horizontalSdmm.setOnClickListener(this);
        displayMode = TYPE_SDMM;
    }

    @Override
    public boolean isClickTarget(View v) {
        return v == this || v == horizontalSdmm;
    }

    @Override
    public void showSdmm() {
        scrollView.setVisibility(VISIBLE);
        horizontalSdmm.setVisibility(VISIBLE);
        horizontalSdmm.requestOnClickToVisible();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 延迟将十档买卖滚动到居中位置
        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scrollView != null && horizontalSdmm.getVisibility() == VISIBLE) {
                    // Scroll offset that centres the content, e.g. content 600 px in a 400 px
                    // scroll view gives (600 - 400) / 2 = 100; runs 200 ms after attach, and only
                    // while the bid/ask view is visible.
                    int heightDeta = (horizontalSdmm.getHeight() - scrollView.getHeight()) / 2;
                    scrollView.smoothScrollTo(0, heightDeta);
                }
            }
        }, SCROLL_DELAY_MS);
    }

    @Override
    public void setAllViewVisible(int visibility) {
        super.setAllViewVisible(visibility);
        scrollView.setVisibility(visibility);
    }

}
