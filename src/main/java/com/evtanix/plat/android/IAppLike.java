/*
 * Module lifecycle hooks that AppLikeManager orders by priority and invokes.
 */
package com.evtanix.plat.android;

import android.app.Application;

public interface IAppLike {

    int PRIORITY_DEFAULT = 0;

    void onCreate(Application app);

    int getPriority();

    void onTerminate();

}
