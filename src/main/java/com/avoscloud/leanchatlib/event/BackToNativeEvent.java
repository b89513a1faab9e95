package com.avoscloud.leanchatlib.event;

/**
 * 回到Native页的事件
 */
public class BackToNativeEvent {
}
