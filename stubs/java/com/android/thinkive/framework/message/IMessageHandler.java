// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.message;

import android.content.Context;

/** Handles one message number and returns the JSON answer. */
public interface IMessageHandler {

    String handlerMessage(Context context, AppMessage message);
}
