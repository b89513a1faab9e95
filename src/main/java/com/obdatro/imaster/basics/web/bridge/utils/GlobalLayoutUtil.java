/*
 * The constructor takes the first child of the activity's content frame, remembers its layout
 * height and hooks a global layout listener. Each layout pass then reads the visible window frame
 * height and, when it has changed, either pins the child's height to it or restores the remembered
 * height.
 */
package com.obdatro.imaster.basics.web.bridge.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a web container's content above the soft keyboard: on every layout pass it measures the
 * visible window area and shrinks the content view to it while the keyboard is up.
 */
public class GlobalLayoutUtil {

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private int originalHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public GlobalLayoutUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // With no content child nothing is registered, which is why the later methods can use the
        // field without a null check.
        mChildOfContent = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (mChildOfContent != null) {
            ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
            if (lp != null) originalHeight = lp.height;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The previous height starts at 0, so the first pass always resizes; equal heights skip
        // the relayout that would otherwise set off this listener again.
        if (usableHeightNow == usableHeightPrevious) return;
        ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
        if (lp == null) return;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // A gap above a quarter of the root counts as keyboard: root 2000 and visible 1200 give
        // 800 > 500, so the height becomes 1200; visible 1950 gives 50 and restores the original.
        if (heightDifference > fullHeight / 4) {
            // keyboard probably just became visible
            lp.height = usableHeightNow;
        } else {
            lp.height = originalHeight;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
