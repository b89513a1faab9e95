/*
 * Gathers the settings for one request into a single RequestParams through fluent setters, and
 * pairs it with an IRequestManager that buffers request structs and an IRequestEmitter that sends.
 * The emitter calls back one of three terminal methods: getBuiltParams for request and
 * cancelPending, getParams for clearBody, and getRequestParams for stopRequest. Each of these lets
 * the manager write into params, attaches a snapshot of the manager's buffer, stamps action 0, 1
 * or 2, and then drops the manager reference. setRequestManager must therefore be called again
 * before any manager-backed method is used on the same builder.
 */
package com.evtanix.lib.communication.request;

import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.log.LogHelper;

/**
 * 请务必在createBuilder之后，使用setXXX方法填充参数，而不要直接操作params成员
 */
public abstract class AbsRequestBuilder implements IRequestBuilder {

    public static final String TAG = "AbsRequestBuilder";

    /**
     * 前端用户应当关注的参数
     */
    public RequestParams params;

    /**
     * Final and fixed at construction; request, clearBody, stopRequest and cancelPending pass this
     * builder back to it, and it calls a terminal method below.
     */
    public final IRequestEmitter emitter;

    /**
     * Set by the emitter's factory methods. Every buffer method below delegates to it, and each
     * terminal method resets it to null.
     */
    public IRequestManager requestManager;

    /**
     * Default for overTime and connectionSeq; connectionSeq 0 makes RequestEmitter.dispatchRequest
     * pick the connection manager for policy id 0.
     */
    public static final int DEFAULT_VALUE = 0;

    public AbsRequestBuilder(int self, IRequestEmitter emitter) {
        // self becomes params.bizType; the emitter passes the same number it uses as its manager
        // key (1 to 5).
        this.initParams(self);
        this.emitter = emitter;
    }

    public IRequestManager getRequestManager() {
        return requestManager;
    }

    public RequestParams getCurrentParams() {
        return params;
    }

    /**
     * 初始化卓越结构体
     */
    public void initParams(int self) {
        // A fresh object replaces any earlier params, so calling this again discards every value
        // set before.
        this.params = new RequestParams();
        //这个参数永远不会变动
        this.params.bizType = self;
        // -1 marks frameId, pageId and requestId as unset; Hq2RequestManager.fillRequestText
        // treats pageId -1 as "no page wrapper".
        this.params.frameId = -1;
        this.params.pageId = -1;
        this.params.requestText = "";
        this.params.isBackground = false;
        this.params.isAutoRequest = false;
        this.params.requestType = 65536;
        this.params.overTime = DEFAULT_VALUE;
        this.params.connectionSeq = DEFAULT_VALUE;
        this.params.priority = 4;
        this.params.sendMode = 1;
        this.params.requestId = -1;
        // Starts true; setBody and setName clear it, while setBodyWithType leaves it and sets
        // buildBufferAndText instead.
        this.params.buildPszBuffer = true;
    }

    public IRequestBuilder setSendMode(int sendMode) {
        this.params.sendMode = sendMode;
        return this;
    }

    @Override
    public IRequestBuilder setTarget(int frameId, int pageId, ITCPClient uniqueId, String requestText) {
        this.params.frameId = frameId;
        this.params.pageId = pageId;
        // Only the instance id that QueueManagement maps the client to is stored, not the client
        // object.
        int instanceId = QueueManagement.getInstance().getInstanceId(uniqueId);
        this.params.instanceId = instanceId;
        this.params.requestText = requestText;
        return this;
    }

    /**
     * 设置性能指标reqId
     * @param reqId 性能指标索引
     */
    @Override
    public IRequestBuilder setReqId(int reqId) {
        this.params.requestId = reqId;
        return this;
    }

    //  =============     TRIPLE       =============

    /**
     * @param frameId 请求类型
     * @param pageId 页面编号
     * @param instanceId 实例索引
     * @param body 不加头尾
     */
    @Override
    public IRequestBuilder setTargetByInstanceId(int frameId, int pageId, int instanceId, String body) {
        this.params.frameId = frameId;
        this.params.pageId = pageId;
        this.params.instanceId = instanceId;
        this.params.requestText = body;
        return this;
    }

    //  =============     tuple        =============

    /**
     * @param instanceId 实例索引
     */
    @Override
    public IRequestBuilder setInstanceId(int instanceId) {
        this.params.instanceId = instanceId;
        return this;
    }

    @Override
    public IRequestBuilder setBody(byte[] body) {
        this.params.buffer = body;
        this.params.buildPszBuffer = false;
        return this;
    }

    @Override
    public IRequestBuilder setName(String body) {
        // For frame 9001, Hq2RequestManager.fillRequestText later overwrites this identifier when
        // getBuiltParams runs.
        this.params.setIdentifier(body);
        this.params.buildPszBuffer = false;
        return this;
    }

    /**
     * @return 封装好的参数
     */
    @Override
    public RequestParams getBuiltParams() {
        // Hq2RequestManager only rewrites params here when frameId is 9001; for other frames the
        // caller's own text stays as set.
        this.requestManager.fillRequestText(this.params);
        this.params.setRequestBuffer(this.requestManager.snapshot());
        // Action 0 marks a direct request; getParams stamps 1 and getRequestParams stamps 2.
        this.params.setRequestAction(0);
        // After this, manager-backed calls on this builder need setRequestManager first.
        this.requestManager = null;
        return this.params;
    }

    /**
     * @param requestType 具体的请求类型
     */
    @Override
    public IRequestBuilder setRequestType(int requestType) {
        this.params.requestType = requestType;
        return this;
    }

    /**
     * @param sequence 发送顺序
     */
    @Override
    public IRequestBuilder setSequence(int sequence) {
        // RequestEmitter.dispatchRequest uses this value as the policy id when it chooses the
        // connection manager.
        this.params.connectionSeq = sequence;
        return this;
    }


    // ===========    FLAG    =============

    /**
     * @param trigger 是否被触发
     */
    @Override
    public IRequestBuilder setTrigger(boolean trigger) {
        // The flag is stored as isGenerateDesKey.
        this.params.isGenerateDesKey = trigger;
        return this;
    }

    /**
     * @param background 是否在后台发送
     */
    @Override
    public IRequestBuilder setBackground(boolean background) {
        this.params.isBackground = background;
        return this;
    }

    /**
     * @param autoRequest 是否重置心跳
     */
    @Override
    public IRequestBuilder setAutoRequest(boolean autoRequest) {
        this.params.isAutoRequest = autoRequest;
        return this;
    }

    /**
     * @param priority 请求优先级
     */
    @Override
    public IRequestBuilder setPriority(int priority) {
        this.params.priority = priority;
        return this;
    }

    // ===========     OPTIONAL       ===========

    /**
     * @param pageId 某组中的序号
     */
    @Override
    public IRequestBuilder setPageId(int pageId) {
        this.params.pageId = pageId;
        return this;
    }

    /**
     * @param frameId 请求类型
     */
    @Override
    public IRequestBuilder setFrameId(int frameId) {
        this.params.frameId = frameId;
        return this;
    }

    public void setRequestManager(IRequestManager manager) {
        this.requestManager = manager;
    }

    @Override
    public IRequestBuilder setIds(int[] ids) {
        this.params.instanceIds = ids;
        return this;
    }

    /**
     * 添加请求
     * @param frameId 按届分类
     * @param pageId 按页分类
     * @param instanceId 唯一的标识
     * @param request 请求文本
     */
    @Override
    public void addRequestStruct(int frameId, int pageId, int instanceId, String request) {
        // The guard skips formatting the request text when debug logging is off; the other log
        // calls below build their messages unguarded.
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger("Request").debug("RequestBuilder#addRequestStructToBuff[frameId:%s,pageId:%s,instanceId:%s,requestText:%s]", frameId, pageId, instanceId, LogHelper.formatText(request));
        }
        // Hq2RequestManager ignores entries whose frameId is not 9001. A duplicate entry is
        // recorded in QueueManagement but not stored again.
        this.requestManager.addRequestStruct(frameId, pageId, instanceId, request);
    }

    /**
     * 取消页面请求（instance粒度）
     * @param frameId 按届分类
     * @param pageId 按页分类
     * @param instanceId 唯一标识
     */
    @Override
    public void removeRequestStruct(int frameId, int pageId, int instanceId) {
        LogHelper.getLogger("Request").debug("RequestBuilder#removeRequestStructBuff[frameId:%s,pageId:%s,instanceId:%s]", frameId, pageId, instanceId);
        // Hq2RequestManager implements this call, and the other clear and remove calls below, as
        // empty methods, so for hq2 builders they only log.
        this.requestManager.removeRequestStruct(frameId, pageId, instanceId);
    }

    /**
     * 取消届请求（frame粒度）
     * @param frameId 按届分类
     */
    @Override
    public void clearByFrameId(int frameId) {
        LogHelper.getLogger("Request").debug("RequestBuilder#clearRequestStructBuffByFrameId[frameId:%s]", frameId);
        this.requestManager.clearByFrameId(frameId);
    }

    /**
     * 清除所有的请求数据，调用该接口代表下次的请求和本次无关
     */
    @Override
    public void clearParams() {
        LogHelper.getLogger("Request").debug("RequestBuilder#clearRequestStructBuff", new Object[0]);
        this.requestManager.clearRequestBuffers();
    }

    @Override
    public void clearBody() {
        LogHelper.getLogger("Request").debug("RequestBuilder#requestFlush", new Object[0]);
        // The emitter's requestFlush calls back into getParams and dispatches the result, so this
        // sends the manager's buffered requests.
        this.emitter.requestFlush(this);
    }

    /**
     * @param param 参数
     */
    @Override
    public IRequestBuilder putParam(String key, Object param) {
        this.params.putExtendedData(key, param);
        return this;
    }

    @Override
    public void request() {
        LogHelper.getLogger("Request").debug("RequestBuilder#request", new Object[0]);
        // The emitter calls getBuiltParams and dispatches what it returns.
        this.emitter.request(this);
    }

    @Override
    public void stopRequest() {
        LogHelper.getLogger("Request").debug("RequestBuilder#stopRequest", new Object[0]);
        // The emitter calls getRequestParams and dispatches the resulting parameters.
        this.emitter.stopRequest(this);
    }

    @Override
    public void clearHeaders() {
        LogHelper.getLogger("Request").debug("RequestBuilder#clearTempRequest", new Object[0]);
        this.requestManager.clearTempRequest();
    }

    /**
     * 用缓存中的请求填充参数
     */
    @Override
    public RequestParams getParams() {
        // The manager's return value replaces params. Hq2RequestManager returns the same object
        // unchanged when it has no buffered structs, and the snapshot and action 1 are still
        // applied below.
        this.params = this.requestManager.fillNextRequest(this.params);
        // A null result is returned as is; RequestEmitter.dispatchRequest only logs an error for
        // null.
        if (this.params != null) {
            this.params.setRequestBuffer(this.requestManager.snapshot());
            this.params.setRequestAction(1);
        }
        this.requestManager = null;
        return this.params;
    }

    /**
     * 构建停止请求的参数
     */
    @Override
    public RequestParams getRequestParams() {
        // Hq2RequestManager.buildRequest throws IllegalArgumentException unless frameId is 9001.
        this.requestManager.buildRequest(this.params);
        this.params.setRequestBuffer(this.requestManager.snapshot());
        // Overrides whatever action buildRequest set, such as Hq2RequestManager's ACTION_CANCEL.
        this.params.setRequestAction(2);
        this.requestManager = null;
        return this.params;
    }

    /**
     * @param url 请求文本
     */
    @Override
    public IRequestBuilder setUrl(String url) {
        this.params.requestText = url;
        return this;
    }

    /**
     * @param mapuc2 二进制请求体
     */
    @Override
    public IRequestBuilder setBodyWithType(byte[] mapuc2, String request) {
        this.params.buffer = mapuc2;
        this.params.requestText = request;
        // This class never resets buildBufferAndText.
        this.params.buildBufferAndText = true;
        return this;
    }

    @Override
    public void reset() {
        LogHelper.getLogger("Request").debug("RequestBuilder#clearTempRequestList", new Object[0]);
        this.requestManager.clearTempRequestList();
    }

    @Override
    public void removeTempRequest(Integer requestId) {
        LogHelper.getLogger("Request").debug("RequestBuilder#removeTempRequest[instanceId:%s]", requestId);
        this.requestManager.removeTempRequest(requestId);
    }

    /**
     * @param pageId 页面编号
     * @param instanceId 实例索引
     */
    @Override
    public void clearByPageId(int pageId, int instanceId) {
        LogHelper.getLogger("Request").debug("RequestBuilder#clearRequestPageList[pageId:%s,instanceId:%s]", pageId, instanceId);
        this.requestManager.clearByPageId(pageId, instanceId);
    }

    /**
     * @param secure 是否加密
     */
    @Override
    public IRequestBuilder setSecure(boolean secure) {
        this.params.isEncrypt = secure;
        return this;
    }

    /**
     * @param base64 是否base64压缩
     */
    @Override
    public IRequestBuilder setBase64(boolean base64) {
        this.params.isBase64Encode = base64;
        return this;
    }

    /**
     * @param milliSecond 请求在服务器端的超时时间
     */
    @Override
    public IRequestBuilder setTimeout(int milliSecond) {
        this.params.overTime = milliSecond;
        return this;
    }


    @Override
    public IRequestBuilder setEmptyPageParams(boolean isEmptyPageParams) {
        this.params.isEmptyPageRequest = isEmptyPageParams;
        return this;
    }

    @Override
    public void cancelPending() {
        LogHelper.getLogger("Request").debug("RequestBuilder#requestInBackground", new Object[0]);
        // RequestEmitter.requestInBackground sets isBackground true and then takes the normal
        // request path, so this sends through getBuiltParams.
        this.emitter.requestInBackground(this);
    }
}
