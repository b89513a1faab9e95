/*
 * Has only a public userId string, null until the sender assigns it.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 自己的头像点击事件
 */
public class RightChatItemClickEvent {
    public String userId;
}
