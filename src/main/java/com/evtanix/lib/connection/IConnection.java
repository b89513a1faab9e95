/*
 * Contract for one network connection. It exposes its options, its handler pipeline, a status, an
 * id and its ConnectionInfo, and through IConnectionOutboundInvoker it can fire connect,
 * disconnect and write. Each connection has an IUnsafe object for the transport-specific steps; in
 * OEMConnection, for example, UnsafeImpl starts a connect thread, sends byte arrays to native code
 * and runs disconnects on their own thread.
 */
package com.evtanix.lib.connection;

import com.evtanix.lib.connection.option.IIOOptions;

/**
 * 网络连接接口，定义连接的基础行为，扩展IConnectionOutboundInvoker
 */
public interface IConnection extends IConnectionOutboundInvoker {

    /**
     * 获取连接的ioOptions
     * @return options
     */
    IIOOptions getOptions();

    void setOptions(IIOOptions option);

    /**
     * 获取连接的pipeline
     * @return pipeline
     */
    IConnectionPipeline getPipeline();

    /**
     * 判断当前连接是否处于活动状态
     */
    boolean isActive();

    /**
     * 判断当前连接是否处于已经连接上
     */
    boolean isConnected();

    /**
     * 获取当前连接的状态
     */
    int getStatus();

    /**
     * 关闭连接，并清理相关数据
     */
    void close();

    /**
     * 设置连接是否自动开启读取数据
     */
    void setAutoRead(boolean autoRead);

    /**
     * 每一个连接实例会绑定一个UnSafe实例，UnSafe中实现特定于连接行为的方法
     */
    public static interface IUnsafe {

        /**
         * 进行连接
         */
        void connect2(ConnectionInfo info);

        /**
         * 连接断开，清理相关的数据
         */
        void disconnect(Exception cause);

        /**
         * 关闭连接
         */
        void close();

        /**
         * 写数据
         * @param obj 要写的数据
         */
        void write3(Object  obj);

    }

    /**
     * 获取当前连接的唯一标示
     */
    int getId();

    ConnectionInfo getInfo();

    /**
     * 获取当前连接绑定的unSafe实例
     * @return unSafe
     */
    IUnsafe unsafe();
}
