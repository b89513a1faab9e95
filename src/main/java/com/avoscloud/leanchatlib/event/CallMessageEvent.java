/*
 * Wraps one AppMsg reference in a public field; the constructor stores it as given, without a null
 * check.
 */
package com.avoscloud.leanchatlib.event;

import com.obdatro.imaster.ui.interfaces.AppMsg;

public class CallMessageEvent {

    public AppMsg appMsg;

    public CallMessageEvent(AppMsg appMsg) {
        this.appMsg = appMsg;
    }
}
