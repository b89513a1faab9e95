/*
 * Supplies the network stack strategy as an int to its callers.
 */
package com.evtanix.lib.communication;

public interface INetStackStrategyProvider {
    /**
     * 获取网络栈策略
     *
     * @return 网络栈策略
     */
    int getStackStrategy();
}
