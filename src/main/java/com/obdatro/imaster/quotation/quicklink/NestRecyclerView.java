/*
 * Lets this horizontally scrolling list sit inside a vertically scrolling parent. On every
 * touch-down it asks the parent not to intercept. Once a move has gone farther vertically than
 * sideways and past the touch slop, it withdraws that request so the parent can take the gesture.
 */
package com.obdatro.imaster.quotation.quicklink;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal grid placed inside vertically scrolling pages: it keeps a gesture that starts
 * sideways for itself and lets the parent take a gesture that starts vertically.
 */
public class NestRecyclerView extends RecyclerView {

    /**
     * Distance in pixels a finger must travel before a move can count as vertical, scaled for the
     * screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture from its first event; whether to hand it back is decided only
                // in ACTION_MOVE.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 16, a move of dx 5 and dy 20 hands the gesture back,
                // while dx 30 and dy 20 keeps it here.
                if (dy > touchSlop && dy > dx && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
