/*
 * Dispatch contract for AppMsg objects: two calls return a String, sendMessage returns nothing.
 */
package com.obdatro.imaster.ui.interfaces;

import android.app.Activity;

public interface IAppControl
{

    public String callFunction(Activity activity, final AppMsg msg);

    public String callMessage(AppMsg msg);

    public void sendMessage(AppMsg msg);

}
