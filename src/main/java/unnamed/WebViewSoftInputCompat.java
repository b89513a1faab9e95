/*
 * Keeps an activity's content view sized to the window's visible area while the soft keyboard
 * shows. registerListener takes the first child of the content frame, records the starting height
 * and runs adjustContentHeight on each global layout pass. adjustContentHeight reads the visible
 * frame's bottom and, for large or small-but-not-medium changes, writes it into the view's layout
 * height. unregisterListener posts a reset and detaches the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evtanix.lib.hxui.HXUILog;

/**
 * 软键盘弹起时根据窗口可见区域调整内容视图高度
 */
public class WebViewSoftInputCompat {
    public static final String TAG = "HXUIWebViewSoftInputCompact";

    /**
     * Set by registerListener; while it is null, computeUsableHeight returns INVALID_HEIGHT.
     */
    public View contentView;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int contentHeight;

    // 上一次设置到内容视图上的可用高度
    public int usableHeight;
    /**
     * Also written as a layout height by resetContentHeight, where -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public static final int INVALID_HEIGHT = -1;

    /**
     * 高度变化与内容高度比较时使用的除数
     */
    public static final int KEYBOARD_DIVISOR_LARGE = 4;
    public static final int KEYBOARD_DIVISOR_HIGH = 10;
    public static final int KEYBOARD_DIVISOR_LOW = 100;

    /**
     * 注册 OnGlobalLayoutListener，在布局变化时调整内容视图高度
     *
     * @param activity      内容视图所在的 activity
     * @param contentHeight 初始内容高度
     */
    public void registerListener(Activity activity, int contentHeight) {
        // With a null activity or a non-positive height nothing is captured and the call is only
        // logged. The listener is created once and kept across repeated registrations until
        // unregisterListener clears it.
        if (activity != null && contentHeight > 0) {
            ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
            contentView = contentParent.getChildAt(0);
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
            HXUILog.c(TAG, "registerListener: contentHeight=" + contentHeight);
            this.contentHeight = contentHeight;
            this.usableHeight = contentHeight;
        } else {
            HXUILog.b(TAG, "registerListener: activity=" + activity + ", contentHeight=" + contentHeight);
        }
    }

    public void unregisterListener() {
        // The reset is posted to the view's queue, so it runs later on the UI thread. Clearing
        // layoutListener makes isRegistered report false and lets a later registration build a new
        // listener.
        resetContentHeight();
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
    }

    public boolean isRegistered() {
        return layoutListener != null;
    }

    /**
     * 根据可见区域底部与内容高度之差判断键盘是否弹起
     */
    public boolean isKeyboardVisible() {
        int height = computeUsableHeight();
        if (height == INVALID_HEIGHT) {
            return false;
        }
        int contentHeight = this.contentHeight;
        // Example: contentHeight 2000 and a visible bottom of 1200 give 800 > 500, so true; a
        // bottom of 1700 gives 300, so false.
        if (contentHeight - height > contentHeight / KEYBOARD_DIVISOR_LARGE) {
            return true;
        }
        return false;
    }

    /**
     * 通过 getWindowVisibleDisplayFrame 获取窗口可见区域的底部位置
     */
    public final int computeUsableHeight() {
        if (contentView == null) {
            return INVALID_HEIGHT;
        }
        android.graphics.Rect r = new android.graphics.Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        HXUILog.c(TAG, "computeUsableHeight: bottom=" + r.bottom + ", top=" + r.top);
        return (r.bottom);
    }

    /**
     * 调整视图的大小以保证界面内容不被键盘遮挡
     */
    public final void adjustContentHeight() {
        int height = computeUsableHeight();
        if (height == usableHeight) {
            return; // nothing has changed since the last check
        }
        if (contentView == null) {
            return;
        }
        int heightDifference = Math.abs(height - usableHeight);
        android.view.ViewGroup.LayoutParams layout = contentView.getLayoutParams();

        // With contentHeight 2000, a change above 500 counts as the keyboard and a change from 21
        // to 199 is also applied. Changes from 200 to 500 are ignored and leave usableHeight as it
        // was.
        boolean isKeyboardShown = heightDifference > contentHeight / KEYBOARD_DIVISOR_LARGE;
        boolean isKeyboardDisplayed = heightDifference > contentHeight / KEYBOARD_DIVISOR_LOW
                && heightDifference < contentHeight / KEYBOARD_DIVISOR_HIGH;

        if (isKeyboardShown || isKeyboardDisplayed) {
            layout.height = height;
            usableHeight = height;
            contentView.requestLayout();
        }
    }

    /**
     * 重置内容视图高度
     */
    public final void resetContentHeight() {
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // Because INVALID_HEIGHT equals MATCH_PARENT, the view goes back to filling
                    // its parent.
                    contentView.getLayoutParams().height = INVALID_HEIGHT;
                    contentView.requestLayout();
                }
            });
        }
    }
}
