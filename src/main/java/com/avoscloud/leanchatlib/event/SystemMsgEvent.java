/*
 * Holds one int message number, passed in and stored as it is.
 */
package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 系统消息弹窗
 */

public class SystemMsgEvent {

    public int msgNo;

    public SystemMsgEvent(int msgNo) {
        this.msgNo = msgNo;
    }
}
