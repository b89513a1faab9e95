package com.evtanix.android.inputmanager.util;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.callback.OnShowListener;
import com.evtanix.plat.android.R;

/**
 * Scrolls a scroll container while an in-app keyboard is up, so that a given view (the input or
 * the bar under it) stays above the keyboard; scrolls back when the keyboard goes away.
 * One instance per scroll container, kept in its tag.
 */
public class KeyboardAutoScroller implements HXKeyboardMonitor.OnKeyboardLayoutListener {

    protected final View scroller;
    protected View topView;
    private Integer savedScrollY;
    private HXKeyboardMonitor.Disposable monitor;
    private final Map<IHXKeyboard, View> boundTopViews = new HashMap<IHXKeyboard, View>();

    public KeyboardAutoScroller(View scroller) {
        this.scroller = scroller;
    }

    /**
     * Keeps {@code topView} above {@code keyboard} inside {@code scroller} whenever the keyboard
     * shows. Nothing happens when one of them is missing.
     */
    public static void bindAutoScroll(final IHXKeyboard keyboard, final View topView, View scroller) {
        if (keyboard == null || topView == null || scroller == null) {
            return;
        }
        Object tag = scroller.getTag(R.id.hx_keyboard_auto_scroller);
        final KeyboardAutoScroller autoScroller;
        if (tag instanceof KeyboardAutoScroller) {
            autoScroller = (KeyboardAutoScroller) tag;
        } else {
            autoScroller = new KeyboardAutoScroller(scroller);
            scroller.setTag(R.id.hx_keyboard_auto_scroller, autoScroller);
        }
        boolean alreadyBound = autoScroller.boundTopViews.containsKey(keyboard);
        autoScroller.boundTopViews.put(keyboard, topView);
        if (alreadyBound) {
            return;
        }
        keyboard.addOnShowListener(new OnShowListener() {
            @Override
            public void onShow(IHXKeyboard shown, TextView textView) {
                autoScroller.scrollIntoView(shown, autoScroller.boundTopViews.get(keyboard));
            }
        });
    }

    /**
     * Starts following the height of {@code keyboard} for {@code topView}.
     */
    public void scrollIntoView(IHXKeyboard keyboard, View topView) {
        if (topView != null) {
            this.topView = topView;
        }
        if (monitor != null) {
            monitor.dispose();
        }
        monitor = HXKeyboardMonitor.observeKeyboard(keyboard, this);
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        if (topView == null) {
            return;
        }
        // The position from before the keyboard came up is what gets restored.
        if (savedScrollY == null) {
            savedScrollY = scroller.getScrollY();
        }
        int[] location = new int[2];
        topView.getLocationInWindow(location);
        int visibleBottom = scroller.getRootView().getHeight() - keyboardHeight;
        int overlap = location[1] + topView.getHeight() - visibleBottom;
        if (overlap > 0) {
            scroller.scrollBy(0, overlap);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (savedScrollY != null) {
            scroller.scrollTo(scroller.getScrollX(), savedScrollY);
            savedScrollY = null;
        }
    }
}
