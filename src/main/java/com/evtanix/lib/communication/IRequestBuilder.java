package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.RequestParams;

/**
 * 请求构造器
 */
public interface IRequestBuilder {
    IRequestBuilder setName(String messageName);

    /**
     * setCodeA, setRange, setTriple, setTripleWithName and setOptionalCode return void, unlike the
     * other setters, so they cannot sit in the middle of a chained call.
     */
    void setCodeA(int messageKind);

    IRequestBuilder setTarget(int messageKind, int messageCode, ITCPClient tcpClient, String tag);

    IRequestBuilder setUrl(String url);

    IRequestBuilder setIds(int[] requestIds);

    void setRange(int messageCode, int messageFormat);

    IRequestBuilder setCodeD(int messageCode);

    void setTriple(int messageKind, int messageCode, int retryCount);

    IRequestBuilder setCodeB(int priority);

    void setTripleWithName(int messageKind, int messageCode, int priority, String messageTag);

    IRequestBuilder setCodeC(int messageCode);

    IRequestBuilder setFlagA(boolean cached);

    IRequestBuilder setCodeE(int demandId);

    IRequestBuilder setTripleWithNameB(int messageKind, int messageCode, int messageFormat, String messageName);

    IRequestBuilder setCodeF(int messageCode);

    IRequestBuilder setFlagB(boolean messageKind);

    IRequestBuilder setCodeG(int messageCode);

    IRequestBuilder setCodeH(int messageCode);

    IRequestBuilder setFlagC(boolean cached);

    IRequestBuilder setCodeI(int messageCode);

    IRequestBuilder setFlagD(boolean messageCode);

    IRequestBuilder setFlagE(boolean cached);

    IRequestBuilder setFlagF(boolean loading);

    IRequestBuilder putParam(String key, Object value);

    IRequestBuilder setBody(byte[] body);

    IRequestBuilder setBodyWithType(byte[] body, String contentType);

    /**
     * Takes a boxed Integer, so null can be passed.
     */
    void setOptionalCode(Integer kind);

    void cancelPending();

    void stopRequest();

    void clearParams();

    void clearHeaders();

    void reset();

    void clearBody();

    void request();

    /**
     * Three getters return RequestParams; which state each one reflects depends on the
     * implementation.
     */
    RequestParams getParams();

    RequestParams getRequestParams();

    RequestParams getBuiltParams();
}
