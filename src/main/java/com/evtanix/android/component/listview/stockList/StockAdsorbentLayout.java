/*
 * A pinned list row that joins horizontal sliding without moving itself. It reports the fixed
 * width and sliding view of the StockHeaderBar given to setStockHeaderBar. While sliding, it hides
 * its right arrow once the offset passes SLIDE_THRESHOLD. A tap on the analysis text view goes to
 * the AnalysisClickListener if one is set. The header bar must be set first, or the width comes
 * back as 0 and the sliding view as null.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public class StockAdsorbentLayout extends LinearLayout implements SlidingItem {
    /**
     * Offset above which onSliding hides the arrow: at 50 the arrow still shows, at 51 it is gone.
     */
    public static final int SLIDE_THRESHOLD = 50;
    public StockHeaderBar headerBar;
    public HXUITextView analysisTextView;
    public ImageView arrowView;
    /**
     * Whether the arrow is wanted at all; onSliding changes the arrow's visibility only while this
     * is true.
     */
    public Boolean arrowVisible = false;
    public AnalysisClickListener analysisListener;

    public StockAdsorbentLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        analysisTextView = findViewById(R.id.expand_analysis_text_view);
        arrowView = findViewById(R.id.right_arrow);
        if (analysisTextView != null) {
            // Views are looked up after inflation, so the click is wired only when the inflated
            // layout holds this id.
            analysisTextView.setOnClickListener(v -> notifyAnalysisClick());
        }
    }

    public StockAdsorbentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyAnalysisClick() {
        if (analysisListener != null) {
            analysisListener.onAnalysisClick();
        }
    }

    public StockAdsorbentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean allowToSlid() {
        return false;
    }

    @Override
    public int getFixedViewWidth() {
        if (headerBar != null) {
            return headerBar.getFixedViewWidth();
        }
        return 0;
    }

    @Override
    public View getSlidingView() {
        if (headerBar != null) {
            return headerBar.getSlidingView();
        }
        return null;
    }

    @Override
    public int onPreIdle(int currentFixlen) {
        return 0;
    }

    @Override
    public void onSliding(int fixedX) {
        if (headerBar == null || arrowView == null) {
            return;
        }
        if (arrowVisible) {
            arrowView.setVisibility(fixedX > SLIDE_THRESHOLD ? View.GONE : View.VISIBLE);
        }
    }

    public void setStockHeaderBar(StockHeaderBar headerBar) {
        this.headerBar = headerBar;
    }

    public void setArrowVisibility(boolean visible) {
        // The flag is kept even when the bar or arrow is missing, so a later onSliding still
        // respects it.
        this.arrowVisible = visible;
        if (headerBar == null || arrowView == null) {
            return;
        }
        arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface AnalysisClickListener {
        void onAnalysisClick();
    }
}
