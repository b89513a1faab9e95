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

    // Named builders the request utilities ask for, mapped onto the create methods above.

    /** Real-time quotes (frame 9001) go through the hq2 builder. */
    default IRequestBuilder buildRealDataRequest() {
        return createHq2Builder();
    }

    /** The special frame (9001) is the hq2 frame. */
    default IRequestBuilder buildSpecial() {
        return createHq2Builder();
    }

    /** Session requests run under frame 9001, the hq2 builder's frame. */
    default IRequestBuilder buildSession() {
        return createHq2Builder();
    }

    /** The queued request buffer (cache builder), which honours empty-page requests. */
    default IRequestBuilder buildQueueRequest() {
        return createCacheBuilder();
    }

    default IRequestBuilder direct() {
        return createCacheBuilder();
    }

    /** Handles cancelling of queued requests. */
    default IRequestBuilder getDispatcher() {
        return createCacheBuilder();
    }

    /** The old path: a builder not passed through the builder factory. */
    default IRequestBuilder buildLegacyRequest() {
        return createPlainBuilder();
    }
}
