/*
 * Abstract carrier for one parsed protocol reply. It holds header numbers (request, package,
 * frame, page and instance ids, plus head type), live, local and parse-failure flags, a timestamp,
 * the raw bytes, a data-source tag, a connection sequence, and a lazily created string-keyed map
 * of extra values. copyHead moves the header portion to another instance. copy returns null and
 * getDataType returns an empty string unless a subclass overrides them. Since the class is
 * Serializable, values put in the extended map must themselves be serializable when an instance is
 * serialized.
 */
package com.evtanix.middleware.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 物料基类。
 */
public abstract class StuffBaseStruct implements Serializable {
    /**
     * Holds the two data-source codes as int constants; L2 (1) is the initial dataSource, and the
     * codes occupy distinct bits.
     */
    public @interface DataSource {
        int L2 = 0x1;
        int M2 = 0x2;
    }

    /**
     * 请求ID。
     * <p>唯一来标识一个请求。
     */
    protected int       requestId;
    /**
     * 协议头类型。
     */
    protected int       headType;
    /**
     * 分包ID。
     */
    protected int       packageId;
    /**
     * 帧ID。
     */
    protected int       frameId;
    /**
     * 页面ID。
     */
    protected int       pageId;
    /**
     * 标的物ID。
     */
    protected int       instanceId;
    /**
     * 指示是否是实时数据。
     */
    protected boolean   isRealData;
    /**
     * 指示是不是本地数据。
     */
    protected boolean   isLocalData;
    /**
     * 这个字段用作原始消息的时间戳
     */
    protected long      updateTime;
    /**
     * 协议进行解析时是否存在异常。
     */
    protected boolean   isExceptionWhenParse = false;
    /**
     * 原始内容。
     */
    public byte[] rawBuffer;
    /**
     * 数据源，区别L2/M2数据。
     */
    private int dataSource = DataSource.L2;
    /**
     * 扩展数据。
     */
    protected Map<String, Object> extendedDataMap;
    /**
     * 连接序列，默认-1。
     */
    private int mConnectionSeq = -1;

    /**
     * 将头部数据复制到目标对象。
     *
     * @param outSB 目标对象，为null时不做处理。
     */
    public void copyHead(StuffBaseStruct outSB) {
        // Copies the ten header fields only; outSB keeps its own rawBuffer, dataSource,
        // extendedDataMap and mConnectionSeq, and a null target is ignored.
        if (outSB != null) {
            outSB.requestId = requestId;
            outSB.packageId = packageId;
            outSB.frameId = frameId;
            outSB.pageId = pageId;
            outSB.instanceId = instanceId;
            outSB.isRealData = isRealData;
            outSB.isLocalData = isLocalData;
            outSB.updateTime = updateTime;
            outSB.isExceptionWhenParse = isExceptionWhenParse;
            outSB.headType = headType;
        }
    }

    public StuffBaseStruct copy(){
        // The base version returns null, so a caller holding an unknown subclass must handle null.
        return null;
    }

    public int getConnectionSeq() {
        // This is -1 until setConnectionSeq is called.
        return mConnectionSeq;
    }

    public int getDataSource() {
        return dataSource;
    }

    public String getDataType() {
        // Returns an empty string in the base class; the REPLY_DATA_TYPE_* constants below hold
        // non-empty tags.
        return "";
    }

    public int getFrameId() {
        return frameId;
    }

    public int getHeadType() {
        return headType;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getPageId() {
        return pageId;
    }

    public byte[] getRawBuffer() {
        // Returns the stored array itself, so changes made through it alter this object's raw
        // content.
        return rawBuffer;
    }

    public int getRequestId() {
        return requestId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isExceptionWhenParse() {
        return isExceptionWhenParse;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public boolean isRealData() {
        return isRealData;
    }

    public void setConnectionSeq(int mConnectionSeq) {
        this.mConnectionSeq = mConnectionSeq;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setExceptionWhenParse(boolean isExceptionWhenParse) {
        this.isExceptionWhenParse = isExceptionWhenParse;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setIsRealData(boolean realData) {
        this.isRealData = realData;
    }

    public void setLocalData(boolean localData) {
        this.isLocalData = localData;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setRawBuffer(byte[] rawBuffer) {
        // Stores the caller's array reference without copying it.
        this.rawBuffer = rawBuffer;
    }

    /**
     * setIsRealData and setRealData write the same field and behave identically.
     */
    public void setRealData(boolean realData) {
        this.isRealData = realData;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * 添加扩展数据。
     * @param key 键，区分扩展数据。
     * @param value 值，扩展数据
     */
    public void putExtendedData(String key, Object value) {
        // The map is created on the first put, so an object with no extended data keeps it null.
        if (extendedDataMap == null) {
            extendedDataMap = new HashMap<>();
        }
        // HashMap keeps one value per key: a repeated key replaces the earlier value, and null
        // keys and values are accepted.
        extendedDataMap.put(key, value);
    }

    /**
     * 获取扩展数据。
     * @param key 关键字。
     * @return 扩展数据，没有扩展数据时返回null。
     */
    public Object getExtendedData(String key) {
        // Returns null when no map exists yet, when the key is absent, and when null was stored
        // for the key.
        return extendedDataMap == null ? null : extendedDataMap.get(key);
    }

    public static final String REPLY_DATA_TYPE_TEXT    = "text";
    public static final String REPLY_DATA_TYPE_TABLE   = "table";
    public static final String REPLY_DATA_TYPE_CURVE   = "curve";
    public static final String REPLY_DATA_TYPE_CTRL    = "ctrl";
    public static final String REPLY_DATA_TYPE_INTERACT = "inter";
    public static final String REPLY_DATA_TYPE_RESOURCE = "res";

    @Override
    public String toString() {
        // Lines are joined with CRLF and two-space indents. rawBuffer is left out, and the map
        // prints through HashMap.toString, or as null before any put.
        return "{\r\n  " +
                "requestId=" + requestId + "\r\n  " +
                "headType=" + headType + "\r\n  " +
                "packageId=" + packageId + "\r\n  " +
                "frameId=" + frameId + "\r\n  " +
                "pageId=" + pageId + "\r\n  " +
                "instanceId=" + instanceId + "\r\n  " +
                "isRealData=" + isRealData + "\r\n  " +
                "isLocalData=" + isLocalData + "\r\n  " +
                "updateTime=" + updateTime + "\r\n  " +
                "isExceptionWhenParse=" + isExceptionWhenParse + "\r\n  " +
                "extendedDataMap=" + extendedDataMap + "\r\n  " +
                "dataSource=" + dataSource + "\r\n  " +
                "mConnectionSeq=" + mConnectionSeq + "\r\n" +
                "}";
    }

}
