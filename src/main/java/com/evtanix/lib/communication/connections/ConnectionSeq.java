package com.evtanix.lib.communication.connections;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义连接流程。
 */
@Retention(RetentionPolicy.CLASS)
public @interface ConnectionSeq {

    /**
     * 占位。
     */
    int SEQ_NONE = 0;

    /**
     * 认证流程。
     */
    int SEQ_AUTH = 1;

    /**
     * 心跳流程。
     */
    int SEQ_HEARTBEAT = 2;

    /**
     * 数据。
     */
    int SEQ_DATA = 3;

    /**
     * 数据推送确认。
     */
    int SEQ_ACK = 4;

    /**
     * 关闭连接。
     */
    int SEQ_CLOSE = 5;

    /**
     * 重置连接。
     */
    int SEQ_RESET = 6;

    /**
     * PING。
     */
    int SEQ_PING = 7;

}
