/*
 * A single hook that closes the whole app when it is called.
 */
package com.evtanix.android.framework.provider.ui;

public interface IHXExitApp {
    void exitApp();
}
