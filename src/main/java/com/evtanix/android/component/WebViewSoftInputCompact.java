/*
 * Resizes the activity's root content child to the height of the window's visible display frame,
 * so the layout shrinks while the soft keyboard takes part of the screen. registerListener records
 * the full content height, takes the first child of the content frame and attaches a global layout
 * listener. On every layout pass the listener calls adjustContentHeight, which measures the
 * visible frame through computeUsableHeight and sets the child's layout height. unregisterListener
 * posts a reset to MATCH_PARENT and detaches the listener. Until registerListener has set
 * contentView, the other methods do nothing and computeUsableHeight returns 0.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evtanix.lib.log.Logger;

public class WebViewSoftInputCompact {
    public static final String TAG = "WebViewSoftInputCompact";

    public static final int DEFAULT_VALUE = 0;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View contentView;

    public int contentHeight;
    public int lastHeight;

    /**
     * 1 << 2 is 4, so a "large" change is more than a quarter of contentHeight.
     */
    public final int largeThresholdDivisor = 1 << 2;
    public final int mediumThresholdDivisor = 10;
    public final int smallThresholdDivisor = 100;

    /**
     * With contentHeight 2000 and a visible frame of 1400, the gap is 600, which is more than 500,
     * so this returns true; with no contentView the usable height is 0 and the answer is false.
     */
    public boolean isKeyboardShowing() {
        int usableHeight = computeUsableHeight();
        if (usableHeight == 0) {
            return false;
        }
        return contentHeight - usableHeight > (contentHeight / largeThresholdDivisor);
    }

    public final void adjustContentHeight() {
        int usableHeight = computeUsableHeight();
        // lastHeight starts equal to contentHeight from registerListener, so nothing happens until
        // the visible frame first differs from the registered height.
        if (usableHeight == lastHeight) {
            return;
        }

        if (contentView == null) {
            return;
        }

        // For contentHeight 2000, a resize happens when the delta is above 500, or between 20 and
        // 200 exclusive; a delta of 300 is ignored and lastHeight keeps its old value.
        int deltaHeight = Math.abs(usableHeight - lastHeight);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // Resize on a large jump (soft input shown/hidden) or on a small change within the tolerance band
        if (deltaHeight > contentHeight / largeThresholdDivisor || (deltaHeight > contentHeight / smallThresholdDivisor && deltaHeight < contentHeight / mediumThresholdDivisor)) {
            layoutParams.height = usableHeight;
            lastHeight = usableHeight;
            contentView.requestLayout();
        }
    }

    public void unregisterListener() {
        // The reset is posted to the view, so it runs after the listener has already been removed.
        resetContentHeight();
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Clearing the field makes isListenerRegistered report false and lets the next
        // registerListener attach a new listener.
        layoutListener = null;
    }

    public void registerListener(Activity activity, int contentHeight) {
        // Bad input is only logged; contentView and both heights keep their previous values.
        if (activity == null || contentHeight <= 0) {
            Logger.tag(TAG).error("registerListener: activity=" + activity + ", contentHeight=" + contentHeight);
            return;
        }
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(DEFAULT_VALUE);
        // The listener is attached only once; a repeated call updates contentView and the heights
        // but leaves the listener on whatever view it was first added to.
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustContentHeight();
                }
            };
            if (contentView != null) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }

        Logger.tag(TAG).info("registerListener: contentHeight=" + contentHeight);

        WebViewSoftInputCompact.this.contentHeight = contentHeight;
        // Resetting lastHeight makes the next change be measured against the full registered
        // height.
        lastHeight = contentHeight;
    }

    public final void resetContentHeight() {
        if (contentView != null) {
            // Restore the content view to fill its parent
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentView.requestLayout();
                }
            });
        }
    }

    public final int computeUsableHeight() {
        if (contentView == null) {
            return 0;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        Logger.tag(TAG).info("computeUsableHeight: bottom=" + rect.bottom + ", top=" + rect.top);
        return rect.bottom - rect.top;
    }

    public boolean isListenerRegistered() {
        return layoutListener != null;
    }
}
