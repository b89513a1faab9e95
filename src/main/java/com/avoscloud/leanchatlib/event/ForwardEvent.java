/*
 * Holds one LeanCloud typed IM message in a public field, stored by reference from the
 * constructor.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMTypedMessage;

/**
 * Description：
 * 转发消息
 */

public class ForwardEvent {

    public AVIMTypedMessage message;

    public ForwardEvent(AVIMTypedMessage message) {
        this.message = message;
    }
}
