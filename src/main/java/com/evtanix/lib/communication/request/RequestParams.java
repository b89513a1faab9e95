/*
 * Carries every setting of one outgoing request: routing ids, timing and priority, encoding and
 * encryption flags, the raw buffer and text, and runtime results such as the instance index and
 * identifier. A request manager fills it in place; DefaultRequestManager.fillNextRequest, for
 * instance, sets frame id, instance map, page count and identifier. The copy constructor, reached
 * through clone, carries over every field and gives arrays and runtime params their own copies.
 * Extended data and runtime params start as null, are created by the first setter that needs them,
 * and their getters return null until then.
 */
package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import com.evtanix.lib.communication.log.LogHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 这个类专门用于封装与请求有关的参数
 */
public class RequestParams implements Cloneable {
    public int bizType;
    public int frameId;
    public int pageId;
    public String requestText;
    public int requestType;
    public boolean isBackground;
    public boolean isAutoRequest;
    public int overTime;
    public int connectionSeq;
    public int priority;
    public int pageCount;
    /**
     * Raw request bytes. They are deep-copied on clone and printed element by element in toString,
     * so a large buffer makes a long log entry.
     */
    public byte[] buffer;

    /**
     * Created on the first putExtendedData call; a clone gets its own map but shares the value
     * objects.
     */
    public Map<String, Object> extendedDataMap;

    public final static int ACTION_NONE = 0;
    public final static int ACTION_REQUEST = 1;
    public final static int ACTION_CANCEL = 2;
    /**
     * android支持的数据运行时参数<p/>
     * 若参数之间存在联系，应尽量封装在内部
     * 若参数之间不存在联系，对外提供接口
     */
    public static class RuntimeParams {
        //实例ID的索引，即IntIndex
        public SparseIntArray instanceIdMap;
        //请求的标识
        public String identifier;

        /**
         * Leaves both fields null. setIdentifier and setInstanceIdMap create an instance this way
         * when runtimeParams is still absent.
         */
        public RuntimeParams() {
        }

        /**
         * rp must not be null. The SparseIntArray is cloned so edits to the copy do not reach the
         * source, while the identifier String can be shared because it is immutable.
         */
        public RuntimeParams(RuntimeParams rp) {
            if (rp.instanceIdMap != null) {
                instanceIdMap = rp.instanceIdMap.clone();
            }
            identifier = rp.identifier;
        }
    }


    /**
     * Null until setIdentifier or setInstanceIdMap runs; getIdentifier and getInstanceIdMap return
     * null meanwhile.
     */
    public RuntimeParams runtimeParams;
    public int instanceId;
    public int requestId;
    /**
     * Deep-copied by the copy constructor, so a clone can change its ids without touching the
     * source.
     */
    public int[] instanceIds;
    public boolean buildPszBuffer;
    public boolean buildBufferAndText;

    /**
     * 表示是否是一个空的页面请求,该参数不属于header区域中参数
     * 不需要走完整的header格式拼装,直接使用基础头信息区数据
     */
    public boolean isEmptyPageRequest;

    public boolean isGenerateDesKey;
    public boolean isEncrypt;
    public boolean isBase64Encode;


    /**
     * On clone this is duplicated through its own copy() rather than shared, so how deep the copy
     * goes depends on that implementation.
     */
    public IRequestManager.IRequestBuffer requestBuffer;

    /**
     * 标记当前请求使用的动作类型
     */
    public int requestAction;

    /**
     * How the request is to be sent; the builder starts it at 1.
     */
    public int sendMode;

    public RequestParams() {

    }

    /**
     * Delegates to the copy constructor instead of super.clone(), so no CloneNotSupportedException
     * can arise and the mutable parts are copied as described there.
     */
    @Override
    public Object clone() {
        return new RequestParams(this);
    }

    @Override
    public String toString() {
        // Writes one field per CRLF-ended line for logging. requestText goes through
        // LogHelper.quote, and the arrays go through Arrays.toString, which prints null for a
        // missing array.
        StringBuilder sb = new StringBuilder();
        sb.append("{\r\n");
        sb.append("  connectionSeq=").append(connectionSeq).append("\r\n");
        sb.append("  bizType=").append(bizType).append("\r\n");
        sb.append("  instanceId=").append(instanceId).append("\r\n");
        sb.append("  frameId=").append(frameId).append("\r\n");
        sb.append("  pageId=").append(pageId).append("\r\n");
        sb.append("  requestText=").append(LogHelper.quote(requestText)).append("\r\n");
        sb.append("  requestType=").append(requestType).append("\r\n");
        sb.append("  isBackground=").append(isBackground).append("\r\n");
        sb.append("  isAutoRequest=").append(isAutoRequest).append("\r\n");
        sb.append("  overTime=").append(overTime).append("\r\n");
        sb.append("  priority=").append(priority).append("\r\n");
        sb.append("  pageCount=").append(pageCount).append("\r\n");
        sb.append("  requestId=").append(requestId).append("\r\n");
        sb.append("  buffer=").append(Arrays.toString(buffer)).append("\r\n");
        sb.append("  instanceIds=").append(Arrays.toString(instanceIds)).append("\r\n");
        sb.append("  buildPszBuffer=").append(buildPszBuffer).append("\r\n");
        sb.append("  buildBufferAndText=").append(buildBufferAndText).append("\r\n");
        sb.append("  isEmptyPageRequest=").append(isEmptyPageRequest).append("\r\n");
        sb.append("  isGenerateDesKey=").append(isGenerateDesKey).append("\r\n");
        sb.append("  isEncrypt=").append(isEncrypt).append("\r\n");
        sb.append("  isBase64Encode=").append(isBase64Encode).append("\r\n");
        sb.append("  extendedDataMap=").append(extendedDataMap).append("\r\n");
        sb.append("  mRequestAction=").append(requestAction).append("\r\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 拷贝构造函数
     */
    public RequestParams(RequestParams params) {
        // Primitives and Strings are copied by value below; only the arrays, map, runtime params
        // and buffer need the null checks that follow.
        this.bizType = params.bizType;
        this.frameId = params.frameId;
        this.pageId = params.pageId;
        this.instanceId = params.instanceId;
        this.requestText = params.requestText;
        this.requestType = params.requestType;
        this.isBackground = params.isBackground;
        this.isAutoRequest = params.isAutoRequest;
        this.overTime = params.overTime;
        this.connectionSeq = params.connectionSeq;
        this.priority = params.priority;
        this.pageCount = params.pageCount;
        this.requestId = params.requestId;

        // A null buffer stays null in the copy instead of becoming an empty array.
        if (params.buffer != null) {
            this.buffer = new byte[params.buffer.length];
            System.arraycopy(params.buffer, 0, this.buffer, 0, params.buffer.length);
        }
        if (params.instanceIds != null) {
            this.instanceIds = new int[params.instanceIds.length];
            System.arraycopy(params.instanceIds, 0, this.instanceIds, 0, params.instanceIds.length);
        }
        this.buildPszBuffer = params.buildPszBuffer;
        this.buildBufferAndText = params.buildBufferAndText;
        this.isEmptyPageRequest = params.isEmptyPageRequest;
        this.isGenerateDesKey = params.isGenerateDesKey;
        this.isEncrypt = params.isEncrypt;
        this.isBase64Encode = params.isBase64Encode;
        // The new HashMap holds the same value objects, so a mutable value changed through one
        // copy is seen through the other.
        if (params.extendedDataMap != null) {
            this.extendedDataMap = new HashMap<String, Object>(params.extendedDataMap);
        }

        // The nested copy constructor clones instanceIdMap, so fillNextRequest results on a clone
        // stay separate from the source.
        if (params.runtimeParams != null) {
            this.runtimeParams = new RuntimeParams(params.runtimeParams);
        }

        if (params.requestBuffer != null) {
            this.requestBuffer = params.requestBuffer.copy();
        }

        this.requestAction = params.requestAction;
        this.sendMode = params.sendMode;
    }

    /**
     * Creates the map on first use; a key already present has its value replaced.
     */
    public void putExtendedData(String key, Object data) {
        if (extendedDataMap == null) {
            extendedDataMap = new HashMap<String, Object>();
        }
        extendedDataMap.put(key, data);
    }

    /**
     * Creates runtimeParams if needed so the identifier can be stored on a fresh instance.
     * fillNextRequest puts the built request text here.
     */
    public void setIdentifier(String identifier) {
        if (runtimeParams == null) {
            runtimeParams = new RuntimeParams();
        }
        runtimeParams.identifier = identifier;
    }

    /**
     * Returns null both when runtimeParams is absent and when no map was set on it.
     */
    public SparseIntArray getInstanceIdMap() {
        return runtimeParams != null ? runtimeParams.instanceIdMap : null;
    }

    public String getIdentifier() {
        return runtimeParams != null ? runtimeParams.identifier : null;
    }

    public Object getExtendedData(String key) {
        return extendedDataMap != null ? extendedDataMap.get(key) : null;
    }

    /**
     * Keeps the caller's SparseIntArray itself, not a copy, so later changes by the caller show up
     * here.
     */
    public void setInstanceIdMap(SparseIntArray instanceIdMap) {
        if (runtimeParams == null) {
            runtimeParams = new RuntimeParams();
        }
        runtimeParams.instanceIdMap = instanceIdMap;
    }

    public int getBizType() {
        return bizType;
    }

    public void setConnectionSeq(int connectionSeq) {
        this.connectionSeq = connectionSeq;
    }

    public void setRequestBuffer(IRequestManager.IRequestBuffer requestBuffer) {
        this.requestBuffer = requestBuffer;
    }

    public void setBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    /**
     * DefaultRequestManager.fillNextRequest passes the current biz type here.
     */
    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setBase64Encode(boolean base64Encode) {
        isBase64Encode = base64Encode;
    }

    /**
     * Returns the internal array, so writes by the caller change this object's buffer.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public int getConnectionSeq() {
        return connectionSeq;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    /**
     * Returns the live map, or null before any putExtendedData call.
     */
    public Map<String, Object> getExtendedDataMap() {
        return extendedDataMap;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setGenerateDesKey(boolean generateDesKey) {
        isGenerateDesKey = generateDesKey;
    }

    public int getFrameId() {
        return frameId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setRequestAction(int requestAction) {
        this.requestAction = requestAction;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Returns the internal array rather than a copy.
     */
    public int[] getInstanceIds() {
        return instanceIds;
    }

    public int getOverTime() {
        return overTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPriority() {
        return priority;
    }

    public int getRequestAction() {
        return requestAction;
    }

    public IRequestManager.IRequestBuffer getRequestBuffer() {
        return requestBuffer;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getRequestText() {
        return requestText;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean isAutoRequest() {
        return isAutoRequest;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public boolean isBase64Encode() {
        return isBase64Encode;
    }

    public boolean isBuildBufferAndText() {
        return buildBufferAndText;
    }

    public boolean isEmptyPageRequest() {
        return isEmptyPageRequest;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public boolean isGenerateDesKey() {
        return isGenerateDesKey;
    }
}
