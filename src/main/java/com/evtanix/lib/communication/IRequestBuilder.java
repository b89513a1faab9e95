package com.evtanix.lib.communication;

import com.evtanix.lib.communication.request.RequestParams;

/**
 * 请求构造器
 */
public interface IRequestBuilder {
    IRequestBuilder setName(String messageName);

    /**
     * setCodeA, setRange, setTriple, setTripleWithName and setOptionalCode return void, unlike the
     * other setters, so they cannot sit in the middle of a chained call. The short forms delegate
     * to the named methods declared at the end.
     */
    default void setCodeA(int frameId) {
        clearByFrameId(frameId);
    }

    IRequestBuilder setTarget(int messageKind, int messageCode, ITCPClient tcpClient, String tag);

    IRequestBuilder setUrl(String url);

    IRequestBuilder setIds(int[] requestIds);

    default void setRange(int pageId, int instanceId) {
        clearByPageId(pageId, instanceId);
    }

    default IRequestBuilder setCodeD(int requestType) {
        return setRequestType(requestType);
    }

    default void setTriple(int frameId, int pageId, int instanceId) {
        removeRequestStruct(frameId, pageId, instanceId);
    }

    default IRequestBuilder setCodeB(int frameId) {
        return setFrameId(frameId);
    }

    default void setTripleWithName(int frameId, int pageId, int instanceId, String request) {
        addRequestStruct(frameId, pageId, instanceId, request);
    }

    default IRequestBuilder setCodeC(int instanceId) {
        return setInstanceId(instanceId);
    }

    default IRequestBuilder setFlagA(boolean trigger) {
        return setTrigger(trigger);
    }

    default IRequestBuilder setCodeE(int reqId) {
        return setReqId(reqId);
    }

    default IRequestBuilder setTripleWithNameB(int frameId, int pageId, int instanceId, String body) {
        return setTargetByInstanceId(frameId, pageId, instanceId, body);
    }

    default IRequestBuilder setCodeF(int milliSecond) {
        return setTimeout(milliSecond);
    }

    default IRequestBuilder setFlagB(boolean background) {
        return setBackground(background);
    }

    default IRequestBuilder setCodeG(int sequence) {
        return setSequence(sequence);
    }

    default IRequestBuilder setCodeH(int pageId) {
        return setPageId(pageId);
    }

    default IRequestBuilder setFlagC(boolean autoRequest) {
        return setAutoRequest(autoRequest);
    }

    default IRequestBuilder setCodeI(int priority) {
        return setPriority(priority);
    }

    default IRequestBuilder setFlagD(boolean base64) {
        return setBase64(base64);
    }

    default IRequestBuilder setFlagE(boolean secure) {
        return setSecure(secure);
    }

    default IRequestBuilder setFlagF(boolean isEmptyPageParams) {
        return setEmptyPageParams(isEmptyPageParams);
    }

    IRequestBuilder putParam(String key, Object value);

    IRequestBuilder setBody(byte[] body);

    IRequestBuilder setBodyWithType(byte[] body, String contentType);

    /**
     * Takes a boxed Integer, so null can be passed.
     */
    default void setOptionalCode(Integer requestId) {
        removeTempRequest(requestId);
    }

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

    // The named setters and buffer operations the short forms above stand for.

    IRequestBuilder setFrameId(int frameId);

    IRequestBuilder setPageId(int pageId);

    IRequestBuilder setInstanceId(int instanceId);

    IRequestBuilder setRequestType(int requestType);

    IRequestBuilder setTimeout(int milliSecond);

    IRequestBuilder setSequence(int sequence);

    IRequestBuilder setPriority(int priority);

    IRequestBuilder setReqId(int reqId);

    IRequestBuilder setTargetByInstanceId(int frameId, int pageId, int instanceId, String body);

    IRequestBuilder setTrigger(boolean trigger);

    IRequestBuilder setBackground(boolean background);

    IRequestBuilder setAutoRequest(boolean autoRequest);

    IRequestBuilder setSecure(boolean secure);

    IRequestBuilder setBase64(boolean base64);

    IRequestBuilder setEmptyPageParams(boolean isEmptyPageParams);

    void addRequestStruct(int frameId, int pageId, int instanceId, String request);

    void removeRequestStruct(int frameId, int pageId, int instanceId);

    void clearByFrameId(int frameId);

    void clearByPageId(int pageId, int instanceId);

    void removeTempRequest(Integer requestId);
}
