/*
 * Carries an int action code, plus an optional url and an int login sign.
 */
package com.avoscloud.leanchatlib.event;

public class NativeActionEvent {
    public int nativeAction;
    public String url;
    public int loginSign;

    /**
     * The short form leaves url null and loginSign at 0, so receivers must handle both defaults.
     */
    public NativeActionEvent(int nativeAction) {
        this.nativeAction = nativeAction;
    }

    public NativeActionEvent(int nativeAction, String url, int loginSign) {
        this.nativeAction = nativeAction;
        this.url = url;
        this.loginSign = loginSign;
    }
}
