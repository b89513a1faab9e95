/*
 * A CompactScrollView whose touch handling is switched to a SimpleTouchProcess bound to this view
 * when inflation finishes; the three constructors only forward to the parent.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.fenshitab.touch.SimpleTouchProcess;

/**
 * 使用 SimpleTouchProcess 处理触摸的 CompactScrollView
 */
public class SimpleCompactScrollView extends CompactScrollView {

    public SimpleCompactScrollView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Set after super.onFinishInflate(), so it replaces whatever touchProcess holds at that
        // point; a view built in code without inflation never reaches this method.
        touchProcess = new SimpleTouchProcess(this);
    }

    public SimpleCompactScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleCompactScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
