package com.evtanix.lib.connection;

/**
 * 可以单独添加到连接实例中的适配器。
 */
public abstract class AbstractConnectionHandlerAdapter implements IConnectionHandler {

    /**
     * Public mutable flag. Both lifecycle hooks below do nothing, so a subclass overrides only the
     * hook it needs.
     */
    public boolean enabled;

    /**
     * 该适配器被添加到连接实例后被调用。
     * @param ctx the context object
     */
    @Override
    public void handlerAdded2(IConnectionHandlerContext ctx) {
    }

    /**
     * 该适配器从连接实例中移除后被调用。
     * @param ctx the context object
     */
    @Override
    public void handlerRemoved2(IConnectionHandlerContext ctx) {
    }
}
