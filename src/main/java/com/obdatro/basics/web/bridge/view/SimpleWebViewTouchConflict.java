/*
 * SimpleWebView with the same constructors, whose onTouchEvent override returns the superclass
 * result unchanged, so touch handling matches SimpleWebView.
 */
package com.obdatro.basics.web.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SimpleWebViewTouchConflict extends SimpleWebView {

    public SimpleWebViewTouchConflict(Context context) {
        super(context);
    }

    public SimpleWebViewTouchConflict(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        return result;
    }
}
