/*
 * Handler provider that is prepared once per connect round and then sets up each new connection.
 */
package com.evtanix.lib.connection.bootstrap;

import com.evtanix.lib.connection.IConnection;

/**
 * 功能: Connection初始化接口
 */

public interface IConnectionInitializer extends IHandlerProvider {

    void prepare();

    void initConnection(IConnection connection) throws Exception;
}
