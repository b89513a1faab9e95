/*
 * Has only a public boolean, false by default; senders set it after construction.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 聊天页面是否展示webView
 */

public class ChatListShowViewEvent {

    public boolean isShow = false;
}
