/*
 * Creates request builders and sends the parameters they produce. Each factory method makes a
 * builder with a biz type from 1 to 5 and attaches the manager registered under that number in the
 * static MANAGERS table. Except in createPlainBuilder, it returns the result of the configured
 * builder factory unless bypassFactory is set. The builder later calls back request, requestFlush
 * or stopRequest, which take parameters from it and pass them to dispatchRequest. Routers see them
 * first, then the connection manager for the params' connection sequence. Because MANAGERS is
 * static, every emitter shares the managers, and keys 1, 2 and 5 share one RequestManager.
 */
package com.evtanix.lib.communication.request;

import android.util.SparseArray;

import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.IRequestBuilderFactory;
import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.IRequestRouter;
import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.request.rpc.RpcRequest;

import java.util.List;

import unnamed.RequestBuilderImpl;
import unnamed.RequestBuilderV2;

public class RequestEmitter implements IRequestEmitter {

    /**
     * 为true时不经过构造器工厂包装
     */
    public boolean bypassFactory;

    public final IConnectionService connectionService;

    /**
     * Filled once when the class loads, by the static block below.
     */
    public static final SparseArray<IRequestManager> MANAGERS = new SparseArray<>(8);

    static {
        registerManagers();
    }

    public RequestEmitter(IConnectionService connectionService, boolean bypassFactory) {
        this.connectionService = connectionService;
        this.bypassFactory = bypassFactory;
    }

    public RequestEmitter(IConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * SparseArray.put replaces existing keys, so calling this again swaps in new managers for
     * every emitter.
     */
    public static void registerManagers() {
        RequestManager dft = new RequestManager();
        MANAGERS.put(1, dft);
        MANAGERS.put(2, dft);
        MANAGERS.put(4, new DefaultRequestManager());
        MANAGERS.put(3, new Hq2RequestManager());
        MANAGERS.put(5, dft);
    }

    /**
     * 行情模块的builder
     */
    @Override
    public IRequestBuilder createHq2Builder() {
        // The builder's frame id is 9001, so Hq2RequestManager.fillRequestText rewrites its text
        // in getBuiltParams.
        AbsRequestBuilder builder = new RequestBuilderImpl(3, this);
        builder.setFrameId(9001);
        builder.setRequestManager(getHq2Manager());
        return wrapBuilder(3, builder, this);
    }

    @Override
    public RpcRequest.Builder getRpcBuilder() {
        return new RpcRequest.Builder(connectionService);
    }

    @Override
    public IRequestBuilder build() {
        AbsRequestBuilder builder = new RequestBuilderImpl(1, this);
        builder.setRequestManager(getDefaultManager());
        return wrapBuilder(1, builder, this);
    }

    @Override
    public IRequestBuilder createCacheBuilder() {
        AbsRequestBuilder builder = new RequestBuilderImpl(4, this);
        builder.setRequestManager(getCacheManager());
        return wrapBuilder(4, builder, this);
    }

    /**
     * 返回未经工厂包装的构造器
     */
    @Override
    public IRequestBuilder createPlainBuilder() {
        AbsRequestBuilder builder = new RequestBuilderImpl(5, this);
        builder.setRequestManager(getDefaultManager());
        // The factory still receives this builder, but its result is discarded and the unwrapped
        // builder is returned.
        wrapBuilder(5, builder, this);
        return builder;
    }

    @Override
    public IRequestBuilder createV2Builder() {
        AbsRequestBuilder builder = new RequestBuilderV2(2, this);
        builder.setRequestManager(getDefaultManager());
        return wrapBuilder(2, builder, this);
    }

    public final Hq2RequestManager getHq2Manager() {
        // The cast holds because registerManagers puts a Hq2RequestManager under key 3.
        return (Hq2RequestManager) getManager(3);
    }

    public final IRequestManager getDefaultManager() {
        return getManager(1);
    }

    public final DefaultRequestManager getCacheManager() {
        return (DefaultRequestManager) getManager(4);
    }

    public final IRequestManager getFifthManager() {
        return getManager(5);
    }

    @Override
    public void requestFlush(IRequestBuilder builder) {
        // getParams builds from the manager's buffer and stamps action 1.
        RequestParams params = builder.getParams();
        dispatchRequest(params);
    }

    @Override
    public void request(IRequestBuilder builder) {
        // getBuiltParams stamps action 0.
        RequestParams requestParams = builder.getBuiltParams();
        dispatchRequest(requestParams);
    }

    @Override
    public void stopRequest(IRequestBuilder builder) {
        // getRequestParams stamps action 2.
        RequestParams requestParams = builder.getRequestParams();
        dispatchRequest(requestParams);
    }

    @Override
    public void requestInBackground(IRequestBuilder builder) {
        // The flag is written into params before getBuiltParams runs, so it reaches
        // dispatchRequest.
        builder.setBackground(true);
        request(builder);
    }

    public final AbsRequestBuilder wrapBuilder(int bizType, AbsRequestBuilder builder, IRequestEmitter emitter) {
        if (bypassFactory) {
            return builder;
        } else {
            // With no factory configured, the original builder is returned.
            IRequestBuilderFactory factory = this.connectionService.getConfig().getRequestBuilderFactory();
            AbsRequestBuilder wrappedBuilderLarge;
            if (factory != null) {
                wrappedBuilderLarge = factory.createBuilder(bizType, builder, emitter);
            } else {
                wrappedBuilderLarge = builder;
            }
            return wrappedBuilderLarge;
        }
    }

    public final IRequestManager getManager(int self) {
        IRequestManager manager = MANAGERS.get(self);
        // Any key without a registered manager throws, for example biz type 6.
        if (manager == null) {
            throw new NullPointerException("your input biztype is unknown");
        }
        return manager;
    }

    /**
     * 先交给路由处理，未被拦截时交给连接管理器发送
     * @param params 构建好的参数
     */
    public final void dispatchRequest(RequestParams params) {
        boolean intercept = false;
        if (params != null) {
            LogHelper.getLogger("Request").debug("RequestEmitter#request: requestParam info-->\r\n%s", params.toString());
            final List<IRequestRouter> routers = this.connectionService.getConfig().getRequestRouters();
            // The clone is taken once before any routing, so each router's change log compares
            // against the original params.
            RequestParams clone = LogHelper.isDebugEnabled() ? (RequestParams) params.clone() : null;
            // Routers may change params. The first router that returns true stops the loop and
            // blocks sending.
            for (IRequestRouter router : routers) {
                if (router != null) {
                    intercept = router.routeRequest(params);
                    LogHelper.logParamsChange("Request", String.format("RequestEmitter#handleRouter[%s]-->", router.getClass().getName()), clone, params);
                    if (intercept) break;
                }
            }
            if (!intercept) {
                int policyId = params.getConnectionSeq();
                // If no manager exists for the policy id, the request is dropped without a log.
                IConnectionManager connectionManager = connectionService.getConnectionManager(policyId);
                if (connectionManager != null) {
                    connectionManager.send(params);
                }
            }
        } else {
            // Reached when a builder's terminal method returned null, for example from
            // fillNextRequest.
            LogHelper.getLogger("Request").error("RequestEmitter#request:intercept[requestParams is null]");
        }
    }
}
