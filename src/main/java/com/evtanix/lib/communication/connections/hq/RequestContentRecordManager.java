/*
 * Keeps the bytes and RequestInfo of sent requests in two concurrent maps keyed by package id.
 * HqConnectionManager uses it to resend a packet when a response asks for one and to drop the
 * packet once a response arrives. Package id 0 is never removed or looked up, and frame id 0 is
 * never saved. Concurrent maps let request and response handlers on different threads touch the
 * records together.
 */
package com.evtanix.lib.communication.connections.hq;

import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.protocol.RequestInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按包号记录已发送请求的数据包，以便重发
 */
public final class RequestContentRecordManager {

    /**
     * Both maps use the same keys; saveRecord and removeRecord always update them together.
     */
    public final ConcurrentHashMap<Integer, byte[]> packageBodies;
    public final ConcurrentHashMap<Integer, RequestInfo> requestInfos;

    public RequestContentRecordManager() {
        packageBodies = new ConcurrentHashMap<>();
        requestInfos = new ConcurrentHashMap<>();
    }

    public void saveRecord(int aFrameId, int aPackageId, byte[] aData, RequestInfo aRequestInfo) {
        // The skip tests frame id, not package id. A later save with the same package id replaces
        // the earlier entry in both maps.
        if (aFrameId == 0) {
            return;
        }

        packageBodies.put(aPackageId, aData);
        requestInfos.put(aPackageId, aRequestInfo);
        Log4Lib.logTrace("save_packageIdMapRecord and mRequestIdMapRecord packageId = %s", aPackageId);
    }

    public void clearRecords() {
        if (null != packageBodies) {
            this.packageBodies.clear();
        }
        if (null != requestInfos) {
            this.requestInfos.clear();
        }
    }

    public void removeRecord(int aPackageId) {
        // Id 0 is ignored, matching getSendInfo's null result for 0.
        if (aPackageId == 0) {
            return;
        }

        packageBodies.remove(aPackageId);
        requestInfos.remove(aPackageId);
        Log4Lib.logTrace("delete_packageIdMapRecord and mRequestIdMapRecord");
    }

    public SendInfo getSendInfo(int aPackageId) {

        // Id 0 gives null. Any other id gives a SendInfo built from whatever the two maps hold for
        // it.
        if (aPackageId == 0) {
            return null;
        }

        try {
            Log4Lib.logTrace("AM_DATA_REQ", "_resetResendInfo(): packageId = %s", aPackageId);
            byte[] data = packageBodies.get(aPackageId);
            RequestInfo requestInfo = requestInfos.get(aPackageId);
            return new SendInfo(requestInfo, data);
        } catch (NullPointerException e) {
            Log4Lib.logError(e, "");
        }

        return null;
    }

    /**
     * Inner class, so each SendInfo keeps a reference to the manager that created it.
     */
    public class SendInfo {

        public RequestInfo requestInfo;

        public byte[] data;

        public SendInfo(RequestInfo aRequestInfo, byte[] aData) {
            this.requestInfo = aRequestInfo;
            this.data = aData;
        }

        public RequestInfo getRequestInfo() {
            return requestInfo;
        }

        public void setRequestInfo(RequestInfo aRequestInfo) {
            this.requestInfo = aRequestInfo;
        }

        public void setData(byte[] aData) {
            this.data = aData;
        }

        public byte[] getData() {
            return data;
        }
    }
}
