/*
 * Changes the window insets passed to RelativeLayout so the top edge gets no system-window
 * padding, while the other sides are handled by the default code.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 适配系统窗口时忽略顶部内边距的相对布局
 */
public class FixFwSkConflictRelativeLayout extends RelativeLayout {
    public FixFwSkConflictRelativeLayout(Context context) {
        super(context);
    }

    public FixFwSkConflictRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixFwSkConflictRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {

        // The Rect is changed in place before the super call, so the default handling sees top as
        // 0; null insets are passed on unchanged.
        if (null != insets) {
            insets.top = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
