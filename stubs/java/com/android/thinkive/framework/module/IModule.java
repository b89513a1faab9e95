// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.module;

import com.android.thinkive.framework.message.AppMessage;

/** A registered module that answers framework messages with a JSON string. */
public interface IModule {

    String onMessageReceive(AppMessage message);
}
