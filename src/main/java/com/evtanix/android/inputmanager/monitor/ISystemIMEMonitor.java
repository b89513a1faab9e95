/*
 * Contract for the classes that measure the system keyboard, set up with init() and torn down with
 * recycle(), that report height and visibility changes to registered listeners.
 */
package com.evtanix.android.inputmanager.monitor;

public interface ISystemIMEMonitor {
    int getKeyboardHeight();

    void addKeyboardEventListener(OnSystemKeyboardEventListener listener);

    void removeKeyboardEventListener(OnSystemKeyboardEventListener listener);

    void init();

    void recycle();

    interface OnSystemKeyboardEventListener {
        void onKeyboardHeightChanged(int keyboardHeight);

        void onKeyboardVisibilityChanged(boolean isVisible);
    }
}
