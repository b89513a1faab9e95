/*
 * Typed callback that pipeline stages such as RequestHandler invoke for messages of a matching
 * class.
 */
package com.evtanix.lib.communication.handler;

public interface IHandler<T> {
    /**
     * 方法的返回值：true拦截，事件将不继续向下分发，不调用ctx.fire方法；false非拦截，事件将继续
     * 调用ctx.fire方法向下分发
     */
    boolean handle(T t);
}
