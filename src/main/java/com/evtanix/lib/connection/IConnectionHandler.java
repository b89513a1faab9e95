/*
 * Base callback type for pipeline handlers, told when it is added to or removed from a pipeline.
 */
package com.evtanix.lib.connection;

public interface IConnectionHandler {

    /**
     * 当Handler添加到Pipeline时回调，一般为初始化操作
     */
    void handlerAdded2(IConnectionHandlerContext context);

    /**
     * 当Handler从Pipeline移除时回调，一般为资源释放或数据清理
     */
    void handlerRemoved2(IConnectionHandlerContext context);

}
