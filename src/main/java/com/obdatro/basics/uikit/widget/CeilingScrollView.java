/*
 * A nested scroll parent that scrolls its own header off screen before an inner scrolling child
 * may move. While the header is still partly visible, this view takes upward content scrolls and
 * flings itself. The header is found by id after inflation; if it is missing, both overrides fall
 * back to the default behaviour.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.obdatro.basics.uikit.R;

public class CeilingScrollView extends NestedScrollView {

    protected View mHeaderView;

    public CeilingScrollView(Context context) {
        super(context);
    }

    public CeilingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CeilingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.ceiling_scroll_view_header);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // What this view's own parent left unconsumed; while it is positive and the header isn't
        // scrolled past, all of dx and dy is marked consumed, so the child stays put.
        int remainingDy = dy - consumed[1];
        if (mHeaderView != null && remainingDy > 0 && getScrollY() < mHeaderView.getHeight()) {
            consumed[0] = dx;
            consumed[1] = dy;
            scrollBy(0, remainingDy);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean shouldFling = mHeaderView != null && getScrollY() > 0 && getScrollY() < mHeaderView.getHeight();
        if (shouldFling) {
            // The fling goes to this view, and returning true keeps the child from flinging as
            // well.
            fling((int) velocityY);
            return true;
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }
}
