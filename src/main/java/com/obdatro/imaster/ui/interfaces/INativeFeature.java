/*
 * Native actions: exit the app, and show a toast message with a duration.
 */
package com.obdatro.imaster.ui.interfaces;

public interface INativeFeature
{
    public void exitApp();
    public void toast(String msg, int dur);
}
