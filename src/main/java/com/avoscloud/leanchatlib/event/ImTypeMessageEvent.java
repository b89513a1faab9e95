/*
 * Pairs a LeanCloud conversation with one typed message; both public fields start null and are set
 * after construction.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMTypedMessage;

/**
 * 有人发消息给你的事件
 */
public class ImTypeMessageEvent {

    public AVIMConversation conversation;
    public AVIMTypedMessage message;

}
