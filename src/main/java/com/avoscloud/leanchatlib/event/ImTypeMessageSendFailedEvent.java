/*
 * Carries an AVIMMessage in a public field, null until the sender assigns it.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMMessage;

/**
 * Description：
 * 发送失败的事件
 */

public class ImTypeMessageSendFailedEvent {
    public AVIMMessage message;
}
