/*
 * Lays its children out in one row. All children but the last run from the start edge, and the
 * last is pinned to the end edge. Children are centred vertically, except index 1, which is
 * top-aligned. Measuring happens in two steps. The superclass first sets the container's own size
 * from the specs. customMeasure then measures each child with no width limit, and if their total
 * exceeds the container width, it measures the first child again narrower by that excess. The two
 * margins come from dimension resources read in onFinishInflate.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.plat.android.R;

/**
 * 标题容器：除最后一个子View外依次从左排列，最后一个子View靠右对齐，
 * 宽度溢出时压缩第一个子View
 */

public class ExpressTitleContainer extends ViewGroup {

    private int mMargin1;
    private int mMargin2;

    public ExpressTitleContainer(Context context) {
        super(context);
    }

    public ExpressTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 自定义测量
     */
    private void customMeasure() {
        int iChildCount = getChildCount();
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The room inside the paddings, used only when there is a single child.
        int totalWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        if (iChildCount <= 0) {
            return;
        }
        //当只有一个child的时候，走默认逻辑，当有多个时执行自定义逻辑。
        if (iChildCount == 1) {
            View childAt = getChildAt(0);
            if (childAt.getVisibility() != GONE) {
                int childSpec = MeasureSpec
                    .makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST);
                measureChild(childAt, childSpec, spec);
            }
        } else {
            // Paddings and both margins are counted up front, so realWidth can be compared
            // directly with the full measured width.
            int realWidth = mMargin1 + mMargin2 + getPaddingStart() + getPaddingEnd();
            for (int i = 0; i < iChildCount; i++) {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() != GONE) {
                    measureChild(childAt, spec, spec);
                    realWidth += childAt.getMeasuredWidth();
                }
            }

            // For example, with width 300, no padding, margins 2 and 4, and children 200, 50 and
            // 60 wide, realWidth is 316, the overflow is 16, and the first child is capped at 184.
            int overflow = realWidth - getMeasuredWidth();   //计算溢出值

            View childAt = getChildAt(0);
            if (overflow > 0 && childAt.getVisibility() != GONE) {
                childSpec(childAt, overflow);   //分配溢出值
            }
        }

    }

    private void childSpec(View childAt, int overflow) {
        int childWidth = childAt.getMeasuredWidth();
        // AT_MOST lets the first child take less than its unconstrained width minus the overflow;
        // height stays unconstrained.
        childAt.measure(MeasureSpec
                .makeMeasureSpec(childWidth - overflow, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mMargin2 = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        mMargin1 = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childl = getPaddingStart();
        int childt;
        int childCount = getChildCount();
        int lastCount = childCount - 1;
        for (int i = 0; i < lastCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                // The child at index 1 is placed at the top instead of centred.
                if (i == 1) {
                    childt = 0;
                } else {
                    childt = (getMeasuredHeight() - childAt.getMeasuredHeight()) / 2;
                }
                childAt.layout(childl, childt, childl + childAt.getMeasuredWidth(),
                    childt + childAt.getMeasuredHeight());
                childl += childAt.getMeasuredWidth();

                // Only the child at index 2 gets mMargin1 of spacing after it.
                if (i == 2) {
                    childl += mMargin1;
                }
            }
        }
        View childAt = getChildAt(lastCount);
        childt = (getMeasuredHeight() - childAt.getMeasuredHeight()) / 2;
        // r - l is the container's own width, so the last child's end edge sits exactly the end
        // padding in from the right side.
        childAt.layout(r - l - getPaddingEnd() - childAt.getMeasuredWidth(),
            childt, r - l - getPaddingEnd(),
            childt + childAt.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call must come first, because customMeasure reads getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        customMeasure();
    }


}
