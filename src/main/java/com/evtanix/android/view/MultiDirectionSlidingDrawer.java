package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer of two children: the first is the handle, which stays shown and opens or closes the
 * drawer when tapped; the second is the content, shown only while the drawer is open. The open
 * and close listeners hear each change.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private View mHandle;
    private View mContent;
    private boolean mExpanded;
    private OnDrawerOpenListener mOnDrawerOpenListener;
    private OnDrawerCloseListener mOnDrawerCloseListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = getChildAt(0);
        mContent = getChildAt(1);
        if (mHandle != null) {
            mHandle.setOnClickListener(v -> {
                if (mExpanded) {
                    animateClose();
                } else {
                    animateOpen();
                }
            });
        }
        if (mContent != null) {
            mContent.setVisibility(GONE);
        }
    }

    public View getHandle() {
        return mHandle;
    }

    public View getContent() {
        return mContent;
    }

    public boolean isOpened() {
        return mExpanded;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        mOnDrawerOpenListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        mOnDrawerCloseListener = onDrawerCloseListener;
    }

    /** Opens the drawer at once and tells the open listener. */
    public void open() {
        if (mExpanded) {
            return;
        }
        mExpanded = true;
        if (mContent != null) {
            mContent.setVisibility(VISIBLE);
        }
        if (mOnDrawerOpenListener != null) {
            mOnDrawerOpenListener.onDrawerOpened();
        }
    }

    /** Closes the drawer at once and tells the close listener. */
    public void close() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        if (mContent != null) {
            mContent.setVisibility(GONE);
        }
        if (mOnDrawerCloseListener != null) {
            mOnDrawerCloseListener.onDrawerClosed();
        }
    }

    /** Opens the drawer, fading the content in. */
    public void animateOpen() {
        open();
        if (mContent != null) {
            mContent.setAlpha(0f);
            mContent.animate().alpha(1f).start();
        }
    }

    /** Closes the drawer. */
    public void animateClose() {
        close();
    }
}
