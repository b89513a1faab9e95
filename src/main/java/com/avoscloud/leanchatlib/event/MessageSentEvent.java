/*
 * Both public fields start null, since no constructor takes them; the sender assigns message, and
 * e only when there is an exception.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.AVIMMessage;

/**
 * 发送消息完成事件，包括成功或失败, 如果要区分成功或者失败，需要根据e是否为空.
 */
public class MessageSentEvent {
    public AVIMException e;
    public AVIMMessage message;
}
