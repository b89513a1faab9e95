/*
 * An image view that turns touches into long-click callbacks. A short tap fires one. Holding
 * without moving fires one after the system long-press timeout and then one every 50 ms until the
 * finger lifts or moves. getLongPressNum tells listeners how many repeats have run, capped at 8.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 图片长按监听控件
 */
public class LongPressImageView extends ImageView {

    private boolean isMoved;
    private int mLastMotionX, mLastMotionY;
    private final static int TOUCH_SLOP = 20;

    private Runnable mClickRunnable;
    private Runnable mLongPressRunnable;
    /**
     * Listeners read this during performLongClick, before it is incremented. The first held
     * callback sees 0, the second sees 1, and the ninth and later see 8. It is reset on down, on
     * moving out, and on up.
     */
    private int longPressNum = 0;

    public LongPressImageView(Context context) {
        super(context);
        init();
    }

    public LongPressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mClickRunnable = new Runnable() {

            @Override
            public void run() {
                //单击同样回调长按事件
                performLongClick();
            }
        };
        mLongPressRunnable = new Runnable() {

            @Override
            public void run() {
                if (!isMoved) {
                    //回调长按点击事件
                    performLongClick();
                    if (longPressNum < 8)
                        longPressNum = longPressNum + 1;
                    postDelayed(mLongPressRunnable, 50);
                } else {
                    longPressNum = 0;
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                isMoved = false;
                longPressNum = 0;
                postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 20 px on either axis from the down point cancels the repeat and
                // rules out a tap for the rest of the gesture.
                if (!isMoved && (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math.abs(mLastMotionY - y) > TOUCH_SLOP)) {
                    isMoved = true;
                    longPressNum = 0;
                    removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                Log.i("test", "isMoved = " + isMoved + ", longPressNum = " + longPressNum);
                // A count of 0 means no held callback ran, so the gesture is treated as a tap. The
                // click is posted rather than called, and the count is cleared right after, so the
                // click's callback also sees 0.
                if (!isMoved && longPressNum == 0) {
                    isMoved = true;
                    post(mClickRunnable);
                }
                longPressNum = 0;
                break;
        }
        // Every event is consumed, so ImageView's own click and long-click detection never run.
        return true;
    }

    public int getLongPressNum() {
        return longPressNum;
    }
}
