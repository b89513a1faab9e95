/*
 * Lets a header placed above nested scrolling content scroll away before the inner list moves on
 * upward drags and flings. The header is looked up by id once inflation finishes. Both
 * nested-scroll hooks compare getScrollY() with its height.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.obdatro.imaster.R;

public class HomeScrollView extends NestedScrollView {

    /**
     * Resolved in onFinishInflate from the header id; the layout must contain that view or the
     * nested-scroll hooks cannot read its height.
     */
    protected View mHeaderView;

    public HomeScrollView(Context context) {
        super(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * inflate布局文件完成回调这个方法
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.header);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // Whatever the superclass did not consume; with dy 30 and 10 consumed, 20 remain.
        int unconsumedDy = dy - consumed[1];
        //向上滑动
        if (unconsumedDy > 0) {
            //当子View itemView向上滑动即dy>0然后子View滑动到底后留下值dy-consumed[1]，这个时候就可以通知父布局更新
            //当向上滑动时NestedScrollView#getScrollY() 有越界的可能，因此做个判断滑动到顶头就不滑动了
            if (getScrollY() < mHeaderView.getHeight()) {
                consumed[0] = dx;
                consumed[1] = dy;
                // All of dx and dy are reported as consumed, so the child does not scroll, and
                // this view scrolls by the leftover 20.
                scrollBy(0, unconsumedDy);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        //头部未完全滑出时由自身处理惯性滑动
        if (getScrollY() > 0 && getScrollY() < mHeaderView.getHeight()) {
            // While the header is partly visible this view flings itself and returns true, so the
            // child gets no fling; at either end the superclass decides.
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
