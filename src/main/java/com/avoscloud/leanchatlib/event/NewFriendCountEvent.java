package com.avoscloud.leanchatlib.event;

public class NewFriendCountEvent {

    /**
     * Starts at 0; the poster sets the count before posting.
     */
    public int friendCount = 0;

    public NewFriendCountEvent() {
    }
}
