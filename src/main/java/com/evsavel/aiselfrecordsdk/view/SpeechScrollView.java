/*
 * A ScrollView whose touch scrolling can be switched off. When scroll is false, both touch hooks
 * return false, so touches pass on to children and parents; scrolling from code is not affected by
 * these overrides.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** Scroll view of the spoken text; the user can only scroll it while scrolling is allowed. */
public class SpeechScrollView extends ScrollView {

    private boolean scroll = true;

    public SpeechScrollView(Context context) {
        super(context);
    }

    public SpeechScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean isScroll() {
        return scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely while disabled, so no drag is tracked or
        // started.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
