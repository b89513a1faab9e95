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

    // Fluent short names the request utilities chain (RequestUtils, HqCoreUtils and others). Each
    // one maps onto a named setter or buffer operation above.

    default IRequestBuilder frameId(int frameId) {
        return setFrameId(frameId);
    }

    default IRequestBuilder pageId(int pageId) {
        return setPageId(pageId);
    }

    default IRequestBuilder instanceId(int instanceId) {
        return setInstanceId(instanceId);
    }

    default IRequestBuilder instanceIds(int[] instanceIds) {
        return setIds(instanceIds);
    }

    /** The request flag is the request type (e.g. 0x40000 for the quote push pages). */
    default IRequestBuilder setRequestFlag(int requestFlag) {
        return setRequestType(requestFlag);
    }

    default IRequestBuilder requestType(int requestType) {
        return setRequestType(requestType);
    }

    default IRequestBuilder timeout(int milliSecond) {
        return setTimeout(milliSecond);
    }

    /** The request text (page body); setUrl stores it as the params' request text. */
    default IRequestBuilder text(String requestText) {
        return setUrl(requestText);
    }

    default IRequestBuilder setRequestText(String requestText) {
        return setUrl(requestText);
    }

    default IRequestBuilder setRequestParam(String requestText) {
        return setRequestText(requestText);
    }

    /** A push request keeps being answered (auto request); otherwise it is answered once. */
    default IRequestBuilder setPush(boolean push) {
        return setAutoRequest(push);
    }

    default IRequestBuilder requestText(String requestText) {
        return setUrl(requestText);
    }

    /** The serialized request params (RequestParam.serialize()) as the request text. */
    default IRequestBuilder params(String requestText) {
        return setUrl(requestText);
    }

    /** A raw binary body. */
    default IRequestBuilder buffer(byte[] body) {
        return setBody(body);
    }

    default IRequestBuilder inBackground(boolean background) {
        return setBackground(background);
    }

    default IRequestBuilder setRequestInBackground(boolean background) {
        return setBackground(background);
    }

    default IRequestBuilder autoRequest(boolean autoRequest) {
        return setAutoRequest(autoRequest);
    }

    /** The session picks the connection the request goes out on (its connection sequence). */
    default IRequestBuilder sessionType(int sessionType) {
        return setSequence(sessionType);
    }

    /** The performance index id of the request. */
    default IRequestBuilder requestId(int requestId) {
        return setReqId(requestId);
    }

    default IRequestBuilder setRequestId(int requestId) {
        return setReqId(requestId);
    }

    /** Send the queued ids with an empty page section instead of the queued page texts. */
    default IRequestBuilder withoutRequestText(boolean withoutText) {
        return setEmptyPageParams(withoutText);
    }

    default IRequestBuilder setWithoutRequestText(boolean withoutText) {
        return setEmptyPageParams(withoutText);
    }

    /** RequestParams has no field of its own for these flags; they travel as extended data. */
    default IRequestBuilder waitAck(boolean waitAck) {
        return putParam("waitAck", waitAck);
    }

    default IRequestBuilder checkTimeout(boolean checkTimeout) {
        return putParam("checkTimeout", checkTimeout);
    }

    default IRequestBuilder setNeedStop(boolean needStop) {
        return putParam("needStop", needStop);
    }

    default IRequestBuilder needResponse(boolean needResponse) {
        return putParam("needResponse", needResponse);
    }

    default IRequestBuilder setEnabled(boolean enabled) {
        return putParam("enabled", enabled);
    }

    default IRequestBuilder setCacheEnabled(boolean cacheEnabled) {
        return putParam("cacheEnabled", cacheEnabled);
    }

    default IRequestBuilder flag(boolean flag) {
        return putParam("flag", flag);
    }

    default IRequestBuilder immediate(boolean force) {
        return putParam("force", force);
    }

    default IRequestBuilder setForceRequest(boolean force) {
        return putParam("force", force);
    }

    default IRequestBuilder setForce(boolean force) {
        return putParam("force", force);
    }

    /** Fills frame, page, instance and text without sending; commit() sends. */
    default IRequestBuilder prepareText(int frameId, int pageId, int instanceId, String requestText) {
        return setTargetByInstanceId(frameId, pageId, instanceId, requestText);
    }

    default IRequestBuilder createRequest(int frameId, int pageId, int instanceId, String requestText) {
        return setTargetByInstanceId(frameId, pageId, instanceId, requestText);
    }

    /** A builder for the frame, e.g. to stop its request. */
    default IRequestBuilder getRequest(int frameId) {
        return setFrameId(frameId);
    }

    /** Sends the params built so far as one request. */
    default void commit() {
        request();
    }

    /** Sends one request with the given text. */
    default void sendText(int frameId, int pageId, int instanceId, String requestText) {
        setTargetByInstanceId(frameId, pageId, instanceId, requestText).request();
    }

    default void sendRequest(int frameId, int pageId, int instanceId, String requestText) {
        setTargetByInstanceId(frameId, pageId, instanceId, requestText).request();
    }

    default void requestWithText(int frameId, int pageId, int instanceId, String requestText) {
        setTargetByInstanceId(frameId, pageId, instanceId, requestText).request();
    }

    default void requestDirect(int frameId, int pageId, int instanceId, String requestText) {
        setTargetByInstanceId(frameId, pageId, instanceId, requestText).request();
    }

    /** Sends one request without text. */
    default void sendInstance(int frameId, int pageId, int instanceId) {
        setTargetByInstanceId(frameId, pageId, instanceId, "").request();
    }

    /** Registers the instance for real-time data: a request without page text. */
    default void requestRealData(int frameId, int pageId, int instanceId) {
        setTargetByInstanceId(frameId, pageId, instanceId, "").request();
    }

    /** Sends everything queued in the request buffer (requestFlush). */
    default void execute() {
        clearBody();
    }

    default void submit() {
        clearBody();
    }

    default void flush() {
        clearBody();
    }

    default void resend() {
        clearBody();
    }

    /** Queues a page request in the buffer; removed again with unregister. */
    default void register(int frameId, int pageId, int instanceId, String requestText) {
        addRequestStruct(frameId, pageId, instanceId, requestText);
    }

    default void unregister(int frameId, int pageId, int instanceId) {
        removeRequestStruct(frameId, pageId, instanceId);
    }

    default void removeRequest(int frameId, int pageId, int instanceId) {
        removeRequestStruct(frameId, pageId, instanceId);
    }

    default void cancelRequest(int frameId, int pageId, int instanceId) {
        removeRequestStruct(frameId, pageId, instanceId);
    }

    /** Drops the queued ids waiting for data. */
    default void cancel() {
        clearHeaders();
    }

    default void cancelInstanceRequest(Integer instanceId) {
        removeTempRequest(instanceId);
    }

    /** Drops every queued request: the next request has nothing to do with this one. */
    default void clear() {
        clearParams();
    }

    default void cancelAll() {
        clearParams();
    }

    // Long names a login source chains (OptionSecondLoginSource). Each maps onto a named setter above.

    /** The request's time-out in milliseconds (params overTime). */
    default IRequestBuilder setRequestTimeout(int milliSecond) {
        return setTimeout(milliSecond);
    }

    /** The function number is the frame id the request goes to (codeB). */
    default IRequestBuilder setFunctionId(int functionId) {
        return setFrameId(functionId);
    }

    /** The queue handle that routes the reply back: the instance id (codeC). */
    default IRequestBuilder setCallbackId(int callbackId) {
        return setInstanceId(callbackId);
    }

    /** The serialized parameter text: the request text. */
    default IRequestBuilder setParams(String paramsText) {
        return setUrl(paramsText);
    }

    /** RequestParams has no field of its own for these; they travel as extended data. */
    default IRequestBuilder setResetIdleTime(boolean resetIdleTime) {
        return putParam("resetIdleTime", resetIdleTime);
    }

    default IRequestBuilder setRefreshGateway(boolean refreshGateway) {
        return putParam("refreshGateway", refreshGateway);
    }

    default IRequestBuilder setBufferSize(int bufferSize) {
        return putParam("bufferSize", bufferSize);
    }

    // Short forms the OEM margin data source chains.

    default IRequestBuilder bufferSize(int bufferSize) {
        return setBufferSize(bufferSize);
    }

    /** An encrypted request is a secure one. */
    default IRequestBuilder encrypt(boolean encrypt) {
        return setSecure(encrypt);
    }

    default IRequestBuilder showWaiting(boolean showWaiting) {
        return showLoading(showWaiting);
    }

    /** RequestParams has no field of its own for this; it travels as extended data. */
    default IRequestBuilder autoRetry(boolean autoRetry) {
        return putParam("autoRetry", autoRetry);
    }

    // Flags the trade queries chain (OEMTransactionQueryDataSource, OEMBaseModifyCostDataSource).
    // RequestParams has no field of its own for these; they travel as extended data.

    /** The request only goes out on a logged-in trade link. */
    default IRequestBuilder needLogin(boolean needLogin) {
        return putParam("needLogin", needLogin);
    }

    /** Shows the waiting dialog while the request runs. */
    default IRequestBuilder showLoading(boolean showLoading) {
        return putParam("showLoading", showLoading);
    }

    /** Sends the request on the trade connection. */
    default IRequestBuilder tradeRequest(boolean tradeRequest) {
        return putParam("tradeRequest", tradeRequest);
    }
}
