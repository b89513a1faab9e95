package com.evtanix.lib.connection.bootstrap;

import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.option.ConnectionOptions;

/**
 * 功能: Socket连接可用性检测包装入口类
 */
public interface IBootstrap {
    /**
     * 设置重连次数
     *
     * @param retryCount 重连次数
     * @return 重连对象
     */
    IBootstrap setRetryCount(int retryCount);

    /**
     * 设置处理器
     *
     * @param builder 处理器构造类
     * @return 超时重连对象
     */
    IBootstrap setHandlerBuilder(IHandlerBuilder builder);

    /**
     * 设置超时重连Options
     *
     * @param opts Options构造类
     * @return 超时重连对象
     */
    IBootstrap setOptions(ConnectionOptions.Builder opts);

    /**
     * 设置连接类
     *
     * @param connectionClass 所采用的socket连接类
     * @return 超时重连对象
     */
    IBootstrap setConnectionClass(Class<? extends IConnection> connectionClass);

    /**
     * 设置连接地址信息列表
     *
     * @param connectionInfos 所使用的地址信息列表
     * @return 超时重连对象
     */
    IBootstrap setConnectionInfos(ConnectionInfo[] connectionInfos);

    /**
     * 开始连接，有重连过程
     */
    void start();

    /**
     * 获取当前连接实例
     *
     * @return 连接实例
     */
    IConnection getConnection();

    /**
     * 关闭连接
     */
    void close();

    /**
     * 销毁对象，释放所有对象
     */
    void destroy();

    /**
     * 校验连接是否建立
     *
     * @return true：存在有效连接，false：不存在有效连接
     */
    boolean isActive();
}
