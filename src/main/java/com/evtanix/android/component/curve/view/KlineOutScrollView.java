/*
 * ScrollView that forces its child to an exact height: screen height minus the status bar, title
 * bar and bottom bar heights, regardless of the height in the child's layout params. Width is
 * measured normally from the parent spec, padding and, in the margin variant, margins plus
 * widthUsed. Bar heights are fetched on the first measure and cached in the public fields; a value
 * of zero means not yet fetched, so it is looked up again.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

public class KlineOutScrollView extends ScrollView {
    public int statusBarHeight = 0;
    public int titleBarHeight = 0;
    public int bottomBarHeight = 0;
    public KlineOutScrollView(Context context) {
        super(context);
    }
    public KlineOutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineOutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childHeightSpecSize = getChildHeightSpecSize();
        final int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        // EXACTLY mode ignores lp.height, so the child cannot choose its own height.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSpecSize, MeasureSpec.EXACTLY);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childHeightSpecSize = getChildHeightSpecSize();
        final int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                + widthUsed, lp.width);
        // heightUsed and the vertical margins are not subtracted. The child gets the same height
        // as in measureChild.
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSpecSize, MeasureSpec.EXACTLY);
        child.measure(childWidthSpec, childHeightSpec);
    }

    private int getChildHeightSpecSize() {
        if (statusBarHeight == 0) {
            statusBarHeight = BarUtils.getStatusBarHeightByHexin();
        }
        if (titleBarHeight == 0) {
            titleBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        }
        if (bottomBarHeight == 0) {
            bottomBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.stock_bottom_height);
        }
        // For example, screen 2340, status 80, bottom 150 and title 132 give a child height of
        // 1978.
        return ScreenUtils.getScreenHeight() - statusBarHeight - bottomBarHeight - titleBarHeight;
    }

}
