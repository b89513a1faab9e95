package com.evtanix.lib.communication;

import android.content.Context;

/**
 * 连接管理类
 * 1.管理ConnectionManager列表
 */
public interface IConnectionService {

    /**
     * Service server name
     */
    String SERVICE_NAME = "ConnectionService";

    /**
     * ConnectionServiceImpl starts in EQ; setMode only stores the new value and does nothing else
     * when the mode changes.
     */
    enum Mode {
        EQ, RPC
    }

    /**
     * Get request emitter.
     *
     * @return the I request emitter
     */
    IRequestEmitter getRequestEmitter();

    /**
     * Gets protocol manager.
     *
     * @return the protocol manager
     */
    IProtocol getProtocolManager();

    /**
     * Gets queue management.
     * 队列管理
     *
     * @return the queue management
     */
    IQueue getQueueManagement();

    /**
     * Gets config.
     * 获取配置
     *
     * @return the config
     */
    ServiceConfig getConfig();

    /**
     * Gets context.
     *
     * @return the context
     */
    Context getContext();

    /**
     * Sets enable log.
     * 设置-日志
     *
     * @param enable the enable
     */
    void enableLog(boolean enable);

    /**
     * Init.
     * 服务初始化
     */
    void init(Context context, IServiceHandler handler);

    /**
     * Init.
     * 服务初始化(可选择是否注册网络状态广播接收器)
     */
    void init(Context context, boolean registerConnectionReceiver, IServiceHandler handler);

    /**
     * Register connection receiver.
     * 注册网络状态广播接收器
     */
    void registerConnectionReceiver(Context context);

    /**
     * Is initialized boolean.
     *
     * @return the boolean
     */
    boolean isInit();

    /**
     * Gets connection manager.
     *
     * @param connectionId the connection id
     * @return the connection manager
     */
    IConnectionManager getConnectionManager(int connectionId);

    /**
     * Gets Mode
     *
     * @return the mode
     */
    Mode getMode();

    /**
     * Sets mode.
     *
     * @param mode the mode
     */
    void setMode(Mode mode);

    /**
     * Destroy.
     * 销毁
     */
    void destroy();

    /**
     * The interface Service handler.
     */
    interface IServiceHandler {
        /**
         * On init.
         *
         * @param service the service
         */
        void onServiceInitialized(IConnectionService service);

        /**
         * On destroy.
         *
         * @param service the service
         */
        void onServiceDestroyed(IConnectionService service);

        /**
         * On config loaded.
         *
         * @param config the config
         */
        void onServiceConfigLoaded(ServiceConfig config);
    }
}
