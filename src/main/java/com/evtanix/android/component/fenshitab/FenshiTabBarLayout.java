/*
 * Header holding the tab strip and a right-side arrow that is visible only while the strip's
 * horizontal scroll is below a threshold. TabBar computes the threshold from the arrow's width in
 * updateRightArrow, and the scroll listener set in onFinishInflate re-checks it on each horizontal
 * scroll.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

/**
 * 分页签切换头布局
 * 
 */
public class FenshiTabBarLayout extends LinearLayout {

    public TabBar tabBar;

    public ImageView arrowImage;
    /**
     * Stays 0 until updateRightArrow runs; with 0 the scroll listener's abs(scrollX) < 0 test
     * fails and the arrow is hidden.
     */
    public int hideArrowScrollX;
    public CompactHorizontalScrollView horizontalScrollView;

    public FenshiTabBarLayout(Context context) {
        super(context);
    }

    public FenshiTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiTabBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tabBar = (TabBar) findViewById(R.id.tabbar);
        arrowImage = (ImageView) findViewById(R.id.fenshi_arrow);
        horizontalScrollView = (CompactHorizontalScrollView) tabBar.getParentOfHorizontalScrollView();
        horizontalScrollView.setOnScrollListener(new CompactHorizontalScrollView.OnScrollListener() {
            @Override
            public void scrollChanged(int scrollX) {
                setRightArrowVisible((Math.abs(scrollX) < hideArrowScrollX));
            }
        });
    }

    /**
     * 滚动的时候设置右边箭头的可见性
     * 
     * @param visible
     */
    public void setRightArrowVisible(boolean visible) {
        if (visible) {
            arrowImage.setVisibility(ImageView.VISIBLE);
        } else {
            arrowImage.setVisibility(ImageView.INVISIBLE);
        }
    }

    /**
     * 根据页签的滚动位置更新右边箭头的可见性
     */
    public void updateRightArrow() {
        // Runs later on GlobalHandler. A threshold of 0 or less, or a scroll already at or past
        // it, hides the arrow; a threshold of 150 with scrollX 40 shows it.
        GlobalHandler.post(() -> {
            hideArrowScrollX = tabBar.getScrollXHideRightArrow(arrowImage.getWidth());
            if (hideArrowScrollX > 0 && horizontalScrollView.getScrollX() < hideArrowScrollX) {
                setRightArrowVisible(true);
            } else {
                setRightArrowVisible(false);
            }
        });
    }
}
