package com.evtanix.lib.communication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The interface Connection status listener.
 * 长连接状况监听器
 */
public interface IConnectionStatusListener {

    /**
     * Int status none.初始化中
     */
    int STATUS_NONE = -1;

    /**
     * Int status connecting.连接中
     */
    int STATUS_CONNECTING = 1;

    /**
     * Int status connected.连接成功
     */
    int STATUS_CONNECTED = 2;

    /**
     * Int status authenticating.验证中
     */
    int STATUS_AUTHENTICATING = 3;

    /**
     * Int status authenticated.验证成功
     */
    int STATUS_AUTHENTICATED = 4;

    /**
     * Int status disconnected.断开连接
     */
    int STATUS_DISCONNECTED = 5;

    /**
     * Int status reconnecting.重连中
     */
    int STATUS_RECONNECTING = 6;

    /**
     * Int status reconnected.重连成功
     */
    int STATUS_RECONNECTED = 7;

    /**
     * Int status timeout.连接超时
     */
    int STATUS_TIMEOUT = 8;

    /**
     * Int status error.出错
     */
    int STATUS_ERROR = 9;

    /**
     * Int status closed.停止使用
     */
    int STATUS_CLOSED = 10;

    /**
     * Int status paused.暂停
     */
    int STATUS_PAUSED = 11;

    /**
     * Int status resumed.恢复
     */
    int STATUS_RESUMED = 12;

    /**
     * Int status destroyed.销毁
     */
    int STATUS_DESTROYED = 13;


    /**
     * On connect.连接更改
     *
     * @param status     the status
     * @param lastStatus the last status
     */
    void onStatusChange(@Status int status, @Status int lastStatus);

    /**
     * 状态
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Status {
    }
}
