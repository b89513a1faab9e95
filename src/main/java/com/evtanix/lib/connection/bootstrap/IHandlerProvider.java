package com.evtanix.lib.connection.bootstrap;

import com.evtanix.lib.connection.IConnectionHandler;

import java.util.List;

/**
 * 功能: Handler提供器
 */

public interface IHandlerProvider {
    /**
     * 将handler添加到集合中
     *
     * @param handler 待添加的handler
     */
    void addHandler(IConnectionHandler handler);

    /**
     * 获取已添加的handler
     *
     * @return handler集合
     */
    List<IConnectionHandler> getHandlers();
}
