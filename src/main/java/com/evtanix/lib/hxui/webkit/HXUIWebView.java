/*
 * Routes each touch first to the pluggable touch process and then to a gesture detector, whose
 * scroll callbacks ask that same process, before the web view itself handles the event. A key-down
 * process may consume key presses before the web view sees them. If no touch process has been set
 * by the time the view attaches to a window, a simple default built on this view is installed, so
 * a process set earlier is kept.
 */
package com.evtanix.lib.hxui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.evtanix.lib.hxui.webkit.event.HXUIWebSimpleTouchProcess;
import com.evtanix.lib.hxui.webkit.event.IHXUIWebKeyDownProcess;
import com.evtanix.lib.hxui.webkit.event.IHXUIWebTouchProcess;

/**
 * The HXUI WebView: touches go through a touch process that decides when the parent may take over
 * (sideways drags by default), and key presses can be handled by a key-down process first.
 */
public class HXUIWebView extends WebView {

    /**
     * Null until it is set or the view attaches; while it is null, touches skip both the process
     * and the gesture detector.
     */
    private IHXUIWebTouchProcess mTouchProcess;
    private IHXUIWebKeyDownProcess mKeyDownProcess;
    private final GestureDetector mGestureDetector;

    public HXUIWebView(Context context) {
        this(context, null);
    }

    public HXUIWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public HXUIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once, with the view's context. Its scroll callback reads mTouchProcess when it
        // is called, so a process swapped in later is still the one asked.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return mTouchProcess != null && mTouchProcess.onScroll(distanceX, distanceY);
            }
        });
    }

    public void setTouchProcess(IHXUIWebTouchProcess touchProcess) {
        mTouchProcess = touchProcess;
    }

    public IHXUIWebTouchProcess getTouchProcess() {
        return mTouchProcess;
    }

    public void setKeyDownProcess(IHXUIWebKeyDownProcess keyDownProcess) {
        mKeyDownProcess = keyDownProcess;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills a gap: a process set before attaching, or installed on an earlier attach, is
        // left in place.
        if (mTouchProcess == null) {
            mTouchProcess = new HXUIWebSimpleTouchProcess(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event always reaches super afterwards, so the page still gets every touch whatever
        // the process does with it.
        if (mTouchProcess != null) {
            mTouchProcess.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true answer consumes the key and super never sees it; false, or no process at all,
        // falls through to the web view.
        if (mKeyDownProcess != null && mKeyDownProcess.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
