/*
 * A NestedScrollView that makes a view with id header scroll away before a nested child may scroll
 * content up. While the header is partly visible, upward nested scrolls and flings are taken by
 * this view. If the layout has no header, the default nested behavior applies.
 */
package com.obdatro.imaster.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.jalvirex.android.quotation.R;

public class QuotationDetailScrollView extends NestedScrollView {
    protected View mHeaderView;

    public QuotationDetailScrollView(@NonNull Context context) {
        super(context);
    }

    public QuotationDetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuotationDetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stays null when the inflated children contain no view with id header, which turns off
        // both overrides below.
        mHeaderView = findViewById(R.id.header);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // Example: dy = 30, super consumed 0, scrollY = 100, header height 300: this view scrolls
        // 30 and reports all of dx and dy as consumed, so the child does not move.
        int unconsumed = dy - consumed[1];
        if (mHeaderView != null) {
            if (unconsumed > 0 && getScrollY() < mHeaderView.getHeight()) {
                consumed[0] = dx;
                consumed[1] = dy;
                scrollBy(0, unconsumed);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (mHeaderView != null) {
            // Only while scrollY is strictly between 0 and the header height; once the header is
            // fully hidden or shown, the child flings normally.
            if (getScrollY() > 0 && getScrollY() < mHeaderView.getHeight()) {
                fling((int) velocityY);
                // Returning true tells the child the fling was consumed, so only this view flings.
                return true;
            }
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }
}
