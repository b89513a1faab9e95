/*
 * Header row for the ranked list that joins the list's horizontal sliding as a SlidingItem, which
 * never slides itself but reports the fixed width and sliding view of the StockHeaderBar set on
 * it. Its child views are looked up in onFinishInflate, and the setters for those fields skip any
 * view that was not found. The right arrow hides once the sliding offset passes a threshold, and a
 * click on the expand label goes to the AnalysisClickListener. Two flags switch the first column
 * between the expand label and the stock-name title and set that label's text and icon.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.plat.android.R;

/**
 * 吸附菜单头
 * 1、滑动回调信息
 * 2、显示滑动自绘表头
 * 3、隐藏右侧的箭头
 * 4、显示左侧股票的标题
 */
public class StockAdsorbentLayout extends LinearLayout implements SlidingItem {

    /**
     * Offsets above this hide the arrow and offsets of 50 or less show it, so onSliding(80) hides
     * it and onSliding(50) shows it.
     */
    private static final int SHOW_ARROW_DIS = 50;

    ThemeDrawableTextView expandAnalysisTextView;


    TextView stockNameTextView;

    private StockHeaderBar stockHeaderBar;

    private ImageView rightArrow;

    private AnalysisClickListener listener;

    public StockAdsorbentLayout(Context context) {
        super(context);
    }

    @Override

    public boolean allowToSlid()
    {
        return false;
    }

    /**
     * Both values come from the header bar given to setStockHeaderBar, namely its one-column width
     * and its scroll container; before that call they are 0 and null.
     */
    @Override

    public int getFixedViewWidth()
    {
        return (stockHeaderBar != null) ? stockHeaderBar.getFixedViewWidth() : 0;
    }

    @Override
    public View getSlidingView() {
        return (stockHeaderBar != null) ? stockHeaderBar.getSlidingView() : null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        expandAnalysisTextView = findViewById(R.id.expand_analysis_text_view);
        stockNameTextView = findViewById(R.id.stockname_text_view);
        rightArrow = findViewById(R.id.right_arrow);
        if (expandAnalysisTextView != null) {
            expandAnalysisTextView.setOnClickListener(v -> onAnalysisClick());
        }
    }

    public StockAdsorbentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onAnalysisClick() {
        if (listener != null) {
            listener.onAnalysisClick();
        }
    }

    @Override
    public int onPreIdle(int offSet)
    {
        return 0;
    }

    /**
     * 滑动后，控制箭头显隐
     */
    @Override

    public void onSliding(int offset) {
        // The arrow is touched only once a header bar has been set.
        if (stockHeaderBar != null &&
                rightArrow != null) {
            rightArrow.setVisibility(offset > SHOW_ARROW_DIS ? GONE : VISIBLE);
        }
    }

    /**
     * true shows the collapse text and icon and hides the divider while keeping its space
     * (INVISIBLE); false shows the expand text, icon and divider. The divider lookup has no null
     * check, so the layout must contain v_line.
     */
    public void setAnalysisImageText(boolean refreshImage) {
        if (expandAnalysisTextView != null) {
            expandAnalysisTextView.setText(refreshImage ?
                    R.string.hx_hangqing_ranking_text_close : R.string.hx_hangqing_ranking_text_open);
            expandAnalysisTextView.setDrawable(0, refreshImage ?
                    R.drawable.analysis_collapse : R.drawable.analysis_expand);
        }
        findViewById(R.id.v_line).setVisibility(refreshImage ? INVISIBLE : VISIBLE);
    }

    public void setStockHeaderBar(StockHeaderBar stockHeaderBar) {
        this.stockHeaderBar = stockHeaderBar;
    }

    public void setArrowVisibility(boolean show) {
        if (stockHeaderBar != null &&
                rightArrow != null) {
            rightArrow.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The two views are exclusive: true shows the expand label and removes the stock-name title,
     * and false does the reverse.
     */
    public void setExpandAnalysisTextViewVisibility(boolean refreshImage) {
        if (expandAnalysisTextView != null) {
            expandAnalysisTextView.setVisibility(refreshImage ? VISIBLE : GONE);
        }
        if (stockNameTextView != null) {
            stockNameTextView.setVisibility(refreshImage ? GONE: VISIBLE);
        }
    }

    public StockAdsorbentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnalysisClickListener(AnalysisClickListener listener) {
        this.listener = listener;
    }

    public interface AnalysisClickListener {
        /**
         * 点击开放涨停板分析
         */
        void onAnalysisClick();
    }
}
