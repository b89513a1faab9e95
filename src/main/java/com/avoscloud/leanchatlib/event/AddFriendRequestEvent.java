package com.avoscloud.leanchatlib.event;

/** Asks the friends screen to show a new friend request. */
public class AddFriendRequestEvent {

    public AddFriendRequestEvent() {
    }
}
