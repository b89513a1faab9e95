package com.avoscloud.leanchatlib.event;

/** The avatar of a chat message from another user was tapped. */
public class LeftChatItemClickEvent {
    public String userId;

    public LeftChatItemClickEvent(String userId) {
        this.userId = userId;
    }
}
