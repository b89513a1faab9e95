/*
 * A nested scroll parent that lets its header scroll away before a nested child scrolls; the
 * header is top_layout plus ScreenUtil.dpToPx of 40. While scrollY is below the header height,
 * this view takes all of an upward pre-scroll itself. A fling that starts with the header partly
 * scrolled is flung here instead of in the child.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.business.fund.R;

public class FundScrollView extends NestedScrollView {
    protected View mHeaderView;

    public FundScrollView(Context context) {
        super(context);
    }

    public FundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, because the child views only exist then. Without a top_layout
        // the header height is 0, and this view never intercepts.
        mHeaderView = findViewById(R.id.top_layout);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // dy向上滑动是 +
        // dy向下滑动是 -

        // 尚未被消费的纵向距离；头部未完全滚出时由自身滚动并全部消费
        int dispatchChildDY = dy - consumed[1];
        Log.i("FundScrollView", "onNestedPreScroll getScrollY() = " + getScrollY() + ", height = " + getHeaderHeight());

        // Example: with a header of 300, scrollY 100 and dy 30 with nothing consumed, this view
        // scrolls 30 and marks all of dx and dy as consumed, so the child moves 0. At scrollY 300,
        // or on downward drags, the child keeps the distance.
        if (dispatchChildDY > 0 && getScrollY() < getHeaderHeight()) { // 向上滑
            consumed[0] = dx;
            consumed[1] = dy;
            scrollBy(0, dispatchChildDY);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 上滑 velocityY > 0
        // 下滑 velocityY < 0
        Log.i("FundScrollView", "onNestedPreFling getScrollY() = " + getScrollY() + ", height = " + getHeaderHeight());
        // Returning true keeps the child from flinging. At scrollY 0, or once the header is fully
        // collapsed, the default handling applies.
        if (getScrollY() > 0 && getScrollY() < getHeaderHeight()) {

            // 头部处于部分滚出状态时由自身处理惯性滑动
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    private int getHeaderHeight() {
        if (mHeaderView != null) {
            return mHeaderView.getHeight() + (int) ScreenUtil.dpToPx(getContext(), 40);
        } else {
            return 0;
        }
    }
}
