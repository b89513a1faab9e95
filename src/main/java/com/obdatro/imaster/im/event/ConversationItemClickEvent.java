/*
 * Event object carrying the conversation type and id of a clicked conversation item.
 */
package com.obdatro.imaster.im.event;

/**
 * 会话条目的点击事件
 */
public class ConversationItemClickEvent {
    public int convType;
    public String conversationId;
}
