package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.rpc.RpcRequest;

public interface IRequestEmitter {

    IRequestBuilder getBuilderA();

    void setBuilderA(IRequestBuilder messageType);

    /**
     * The RPC builder has its own type; builder B has no getter and builder E has no setter.
     */
    RpcRequest.Builder getRpcBuilder();

    void setBuilderB(IRequestBuilder requestFactory);

    IRequestBuilder build();

    IRequestBuilder getBuilderC();

    void setBuilderC(IRequestBuilder httpType);

    IRequestBuilder getBuilderD();

    void setBuilderD(IRequestBuilder requestBuilder);

    IRequestBuilder getBuilderE();
}
