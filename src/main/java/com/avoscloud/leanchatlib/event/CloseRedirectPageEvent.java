package com.avoscloud.leanchatlib.event;

/** Asks the login redirect page to close. */
public class CloseRedirectPageEvent {

    public CloseRedirectPageEvent() {
    }
}
