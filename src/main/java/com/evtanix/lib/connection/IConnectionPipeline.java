package com.evtanix.lib.connection;

import java.util.List;
import java.util.Map;

/**
 * An ordered chain of named handlers bound to one connection. It fires both inbound and outbound
 * events, and iterating it yields name-to-handler entries. A handler can be looked up by name, by
 * type or by instance. The add, remove and replace methods that return the pipeline can be
 * chained. replaceHandlerAndGet, removeHandlerNamed, removeHandlerByType and addHandlerByType
 * return a handler instead, so they end a chain. addHandlerAfter is keyed by the base handler's
 * name, while addHandlerBefore is keyed by the handler instance. Both the context getters and the
 * handler getters accept a type, so the caller chooses whether the context or only the handler is
 * needed.
 */
public interface IConnectionPipeline extends IConnectionInboundInvoker, IConnectionOutboundInvoker,Iterable<Map.Entry<String,IConnectionHandler>> {

    /**
     * 获取第一个Handler
     * @return handler
     */
    IConnectionHandler getFirstHandler();

    /**
     * 获取最后一个Handler
     * @return handler
     */
    IConnectionHandler getLastHandler();
    /**
     * 从Pipeline中移除指定的Handler
     * @param handlers 需要移除的Handler
     */
    IConnectionPipeline removeHandlers(IConnectionHandler... handlers);

    /**
     * 从Pipeline中移除指定名字的Handler
     * @param name 需要移除的Handler的名字
     */
    IConnectionHandler removeHandlerNamed(String name);

    /**
     * 从Pipeline中移除指定类型的Handler
     * @param handlerClass 需要移除的Handler类型
     */
    <T extends IConnectionHandler> T removeHandlerByType(Class<T> handlerClass);

    /**
     * 替换Pipeline中指定的name的Handler
     * @param oldHandlerName 需要替换的Handler的名字
     * @param newHandler 新的handler对象
     */
    IConnectionPipeline replaceHandler(String oldHandlerName, IConnectionHandler newHandler);

    /**
     * 替换Pipeline中指定的name的Handler
     * @param oldHandlerName 需要替换的Handler的名字
     * @param newHandlerName 新的name
     * @param newHandler 新的handler对象
     */
    IConnectionPipeline replaceHandlerByName(String oldHandlerName, String newHandlerName,
                                             IConnectionHandler newHandler);

    /**
     * 替换Pipeline中指定的name的Handler，返回Handler
     * @param oldHandlerName 需要替换的Handler的名字
     * @param newHandlerName 新的name
     * @param newHandler 新的handler对象
     */
    IConnectionHandler replaceHandlerAndGet(String oldHandlerName, String newHandlerName,
                                            IConnectionHandler newHandler);

    /**
     * 向Pipeline添加多个Handler
     */
    IConnectionPipeline addHandlers(IConnectionHandler... handlers);

    /**
     * 向Pipeline添加指定名字的Handler
     */
    IConnectionPipeline addHandler(String name, IConnectionHandler handler);

    /**
     * 向Pipeline开始添加Handler
     */
    IConnectionPipeline addFirstHandler(IConnectionHandler handler);

    /**
     * 在指定名字的Handler之后添加新的Handler
     * @param baseName 指定Handler的名字
     */
    IConnectionPipeline addHandlerAfter(String baseName, String name,
                                             IConnectionHandler handler);

    /**
     * 在指定的Handler之前添加新的Handler
     * @param baseHandler 指定的Handler
     */
    IConnectionPipeline addHandlerBefore(IConnectionHandler baseHandler,
                                         String addHandlerName, IConnectionHandler addHandler);

    /**
     * 按指定的类型和名字添加新的Handler
     * @param type 期望的类型
     * @param handlerName 期望的标志名字
     * @param addHandler 需要添加的Handler
     */
    <T extends IConnectionHandler> T addHandlerByType(Class<T> type, String handlerName,
                                                            IConnectionHandler addHandler);

    /**
     * 获取Pipeline中指定类型的HandlerContext
     * @param type 期望的类型
     * @return context
     */
    IConnectionHandlerContext getContextByType(Class<? extends IConnectionHandler> type);
    /**
     * 获取Pipeline中指定类型的Handler
     * @param type 期望的类型
     * @param <T> 期望的类型
     * @return T
     */
    <T extends IConnectionHandler> T getHandlerByType(Class<T> type);

    /**
     * 获取最前的HandlerContext
     * @return context
     */
    IConnectionHandlerContext getFirstContext();

    /**
     * 获取最后的HandlerContext
     */
    IConnectionHandlerContext getLastContext();

    /**
     * 获取指定名字的Handler
     */
    IConnectionHandler getHandlerByName(String name);

    /**
     * 获取指定Handler的HandlerContext
     * @param handler 指定的Handler
     */
    IConnectionHandlerContext getContext(IConnectionHandler handler);

    /**
     * 获取指定名字的HandlerContext
     * @param name Handler的名字
     */
    IConnectionHandlerContext getContextByName(String name);

    /**
     * 获取Pipeline中Handler的名字，从先到后
     */
    List<String> getHandlerNames();

    /**
     * 获取Pipeline中名字与Handler的对应关系
     */
    Map<String, IConnectionHandler> toMap();

    /**
     * 头Handler
     */
    IConnectionHandler getHeadHandler();

    /**
     * 尾Handler
     */
    IConnectionHandler getTailHandler();

    /**
     * 获取绑定的连接实体
     */
    IConnection connection();
}
