package com.evtanix.lib.connection.option;

import java.nio.ByteOrder;

/**
 * socket通信参数的定义
 */
public interface IIOOptions {
    /**
     * The limit is in megabytes. ConnectionOptions sets it to 5 by default.
     */
    int getMaxReadDataMB(); /* max read data */

    /**
     * 连接超时时间
     *
     * @return 超时毫秒
     */
    int getConnectTimeout();

    /**
     * read timeout
     */
    int getReadTimeout();

    /**
     * write timeout;
     *
     * @return 超时时间
     */
    int getWriteTimeout();
    int getSendBuffLen(); // socket 发送缓冲区的大小

    int getRevBuffLen(); // socket 接收缓冲区的大小

    ByteOrder getWriteOrder(); /* write byte order */

    ByteOrder getReadByteOrder(); /* read byte order */

    boolean isTcpNoDelay(); /* if false then use Nagle's algorithm */

    /**
     * Holds -1 in ConnectionOptions defaults until a sequence is set.
     */
    int getConnectionSeq(); /* connection seq */
}
