/*
 * A scroll view whose height is the layout-param height when that value is positive and within
 * maxHeight; otherwise the height is measured from content up to maxHeight. Width passes through
 * unchanged.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中指定了不超过 maxHeight 的高度时使用该高度，否则按内容测量，高度最大为 maxHeight
 */
public class HXUIWrapContentScrollView extends HXUIObservableScrollView {
    public int maxHeight = Integer.MAX_VALUE / 4;  // 最大高度

    public HXUIWrapContentScrollView(Context context) {
        super(context);
    }

    public HXUIWrapContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXUIWrapContentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HXUIWrapContentScrollView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // A relayout is requested only on a real change.
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specHeightSize = getLayoutParams().height;  // 布局参数中的高度
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);  // 自动计算高度，最大高度为maxHeight
        // match_parent and wrap_content are negative, so they fall back to the capped mode. With a
        // cap of 500, params of 300 give exactly 300, while params of 800 or wrap_content give at
        // most 500.
        if (specHeightSize > 0 && specHeightSize <= maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(specHeightSize, MeasureSpec.EXACTLY); // 指定了高度
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
