package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.rpc.RpcRequest;

public interface IRequestEmitter {

    IRequestBuilder createHq2Builder();

    void requestFlush(IRequestBuilder builder);

    /**
     * The RPC builder has its own type; the hq2, cache, plain and v2 builders come from the create methods.
     */
    RpcRequest.Builder getRpcBuilder();

    void request(IRequestBuilder builder);

    IRequestBuilder build();

    IRequestBuilder createCacheBuilder();

    void stopRequest(IRequestBuilder builder);

    IRequestBuilder createPlainBuilder();

    void requestInBackground(IRequestBuilder builder);

    IRequestBuilder createV2Builder();
}
