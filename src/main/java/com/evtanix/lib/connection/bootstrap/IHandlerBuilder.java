/*
 * Callback that registers handlers on the provider it is given.
 */
package com.evtanix.lib.connection.bootstrap;

/**
 * 功能: Handler构建器
 */

public interface IHandlerBuilder {
    void apply(IHandlerProvider provider);
}
