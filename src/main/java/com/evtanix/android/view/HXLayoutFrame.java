/*
 * Relative layout that guards child drawing and touch dispatch. Any exception while drawing
 * children is logged and swallowed, while touch dispatch catches only NullPointerException and
 * IllegalArgumentException. A caught touch failure returns false, reporting the event as not
 * handled.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.util.Log;

public class HXLayoutFrame extends HXUIRelativeLayout {
    public HXLayoutFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HXLayoutFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HXLayoutFrame(Context context) {
        super(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // Children after a failing one go undrawn for that frame, but the exception does not
            // propagate.
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            Log.logStackTrace(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean b = false;
        try {
            b = super.dispatchTouchEvent(event);
        } catch (NullPointerException | IllegalArgumentException npe) {
            Log.logStackTrace(npe);
        }
        return b;
    }
}
