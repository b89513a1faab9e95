/*
 * Turns layout passes into keyboard events by asking the monitor for the current height and
 * comparing it with the height seen on the previous pass. A new positive height goes to every
 * listener as a height change; a drop from a positive height to 0 is sent as visibility false and
 * then recycles the monitor.
 */
package com.evtanix.android.inputmanager.monitor;

import android.view.ViewTreeObserver;

import androidx.collection.ArraySet;

import java.util.Set;

public class SystemIMEObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public ISystemIMEMonitor monitor;
    /**
     * Starts at 0, so the first positive reading counts as a change.
     */
    public int lastHeight;
    public Set<ISystemIMEMonitor.OnSystemKeyboardEventListener> listeners;

    public SystemIMEObserver(ISystemIMEMonitor monitor) {
        listeners = new ArraySet<>();
        this.monitor = monitor;
    }

    public void addListener(ISystemIMEMonitor.OnSystemKeyboardEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ISystemIMEMonitor.OnSystemKeyboardEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        int currentHeight = monitor.getKeyboardHeight();

        // Example: last 0, now 800 gives a height event; last 800, now 800 gives nothing; last
        // 800, now 0 gives the hidden path; last 0, now 0 gives nothing.
        boolean isVisibilityChanged = lastHeight != currentHeight && currentHeight > 0;
        boolean isHidden = lastHeight > 0 && currentHeight == 0;

        lastHeight = currentHeight;
        if (isVisibilityChanged) {
            notifyKeyboardHeight(currentHeight);
        } else if (isHidden) {
            notifyKeyboardVisible();
            // With AdjustNothingIMEMonitor this dismisses the popup and removes it from the
            // lifecycle, so no more readings arrive until init() runs again.
            monitor.recycle();
        }
    }

    public void notifyKeyboardHeight(int keyboardHeight) {
        for (ISystemIMEMonitor.OnSystemKeyboardEventListener listener : listeners) {
            listener.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    public void notifyKeyboardVisible() {
        for (ISystemIMEMonitor.OnSystemKeyboardEventListener listener : listeners) {
            listener.onKeyboardVisibilityChanged(false);
        }
    }
}
