package com.avoscloud.leanchatlib.event;

/**
 * 关闭中间页
 */
public class CloseMidPageEvent {
}
