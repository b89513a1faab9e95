package com.obdatro.imaster.basics.web.bridge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdatro.basics.web.bridge.view.SimpleWebView;

/**
 * A web view placed inside a scrolling page: while the page inside can still scroll in the
 * direction of the finger it keeps the gesture, otherwise the outer scroll view takes it.
 */
public class InScrollWebView extends SimpleWebView {

    private float lastY;

    public InScrollWebView(Context context) {
        super(context);
    }

    public InScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                requestParentIntercept(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // finger down (dy > 0) scrolls the content up, finger up scrolls it down
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                requestParentIntercept(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentIntercept(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void requestParentIntercept(boolean keepGesture) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(keepGesture);
        }
    }
}
