/*
 * A keyboard that also takes a mode setting and listeners for system keyboard events.
 */
package com.evtanix.android.inputmanager;

import com.evtanix.android.inputmanager.monitor.ISystemIMEMonitor;

public interface IHXSystemKeyboard extends IHXKeyboard {

    void setKeyboardMode(int mode);

    void addOnSystemKeyboardEventListener(ISystemIMEMonitor.OnSystemKeyboardEventListener listener);

    void removeOnSystemKeyboardEventListener(ISystemIMEMonitor.OnSystemKeyboardEventListener listener);
}
