package com.avoscloud.leanchatlib.model;

import cn.leancloud.AVException;
import cn.leancloud.im.v2.AVIMConversation;

import java.util.Date;
import java.util.List;

/**
 * One entry of the recent chat list: a conversation id, its conversation (once known) and its
 * unread count.
 */
public class Room {
    private String conversationId;
    private AVIMConversation conversation;
    private int unreadCount;
    private long lastModifyTime;

    public Room(String conversationId) {
        this.conversationId = conversationId;
        this.lastModifyTime = System.currentTimeMillis();
    }

    public Room(AVIMConversation conversation) {
        this(conversation == null ? null : conversation.getConversationId());
        setConversation(conversation);
    }

    public String getConversationId() {
        return conversationId;
    }

    public AVIMConversation getConversation() {
        return conversation;
    }

    /** Takes over the conversation and its unread count and last activity time. */
    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
        if (conversation != null) {
            if (conversationId == null) {
                conversationId = conversation.getConversationId();
            }
            unreadCount = conversation.getUnreadMessagesCount();
            Date time = conversation.getLastMessageAt();
            if (time == null) {
                time = conversation.getUpdatedAt();
            }
            if (time != null) {
                lastModifyTime = time.getTime();
            }
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Time of the last message, else of the last update, in milliseconds. */
    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public interface MultiRoomsCallback {
        void done(List<Room> roomList, AVException exception);
    }
}
