package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import java.util.Iterator;
import java.util.Vector;

/**
 * The default request buffer: page requests (structs) queued for the current frame and the
 * instance ids waiting for data. The buffer is static, so every manager of this family shares it.
 */
public class RequestManager implements IRequestManager {

    /** The frame the queued structs belong to; -1 while nothing is queued. */
    public static int currentBizType = -1;

    public static final Vector<RequestStruct> requestStructs = new Vector<>();

    public static final Vector<Integer> requestIds = new Vector<>();

    /** Extra header lines written after the id list of every built request. */
    public static String requestHeader = "";

    /** One queued page request. */
    public static class RequestStruct {
        public final int frameId;
        public final int pageId;
        public final int instanceId;
        public final String requestText;

        public RequestStruct(int frameId, int pageId, int instanceId, String requestText) {
            this.frameId = frameId;
            this.pageId = pageId;
            this.instanceId = instanceId;
            this.requestText = requestText;
        }

        /** Same frame, page and text: the same data is asked for. */
        public boolean isSameRequest(RequestStruct other) {
            if (other == null) {
                return false;
            }
            String a = requestText == null ? "" : requestText;
            String b = other.requestText == null ? "" : other.requestText;
            return frameId == other.frameId && pageId == other.pageId && a.equals(b);
        }
    }

    /** A copy of the queued structs and ids, kept with the params that were built from them. */
    public static class RequestBuffer implements IRequestBuffer {
        public final Vector<RequestStruct> reqBuf;
        public final Vector<Integer> ids;

        public RequestBuffer(Vector<RequestStruct> reqBuf, Vector<Integer> ids) {
            this.reqBuf = reqBuf == null ? new Vector<RequestStruct>() : reqBuf;
            this.ids = ids == null ? new Vector<Integer>() : ids;
        }

        @SuppressWarnings("unchecked")
        @Override
        public IRequestBuffer copy() {
            return new RequestBuffer((Vector<RequestStruct>) reqBuf.clone(), (Vector<Integer>) ids.clone());
        }
    }

    /** Drops every queued struct and id. */
    public synchronized void resetRequests() {
        synchronized (RequestManager.class) {
            requestStructs.clear();
            requestIds.clear();
        }
    }

    @Override
    public synchronized void addRequestStruct(int frameId, int pageId, int instanceId, String requestText) {
        if (frameId == -1) {
            return;
        }
        synchronized (RequestManager.class) {
            if (currentBizType != frameId) {
                resetRequests();
            }
            currentBizType = frameId;
            requestStructs.add(new RequestStruct(frameId, pageId, instanceId, requestText));
            if (!requestIds.contains(instanceId)) {
                requestIds.add(instanceId);
            }
        }
    }

    @Override
    public synchronized void clearTempRequest() {
        requestIds.clear();
    }

    @Override
    public synchronized void clearTempRequestList() {
        requestIds.clear();
    }

    @Override
    public synchronized void removeTempRequest(Integer requestId) {
        requestIds.remove(requestId);
    }

    @Override
    public synchronized void clearByFrameId(int frameId) {
        synchronized (RequestManager.class) {
            if (frameId == currentBizType) {
                resetRequests();
            }
        }
    }

    @Override
    public synchronized void clearByPageId(int pageId, int instanceId) {
        synchronized (RequestManager.class) {
            for (Iterator<RequestStruct> it = requestStructs.iterator(); it.hasNext(); ) {
                RequestStruct s = it.next();
                if (s != null && s.pageId == pageId && s.instanceId == instanceId) {
                    it.remove();
                }
            }
            requestIds.remove(Integer.valueOf(instanceId));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized IRequestBuffer snapshot() {
        synchronized (RequestManager.class) {
            return new RequestBuffer((Vector<RequestStruct>) requestStructs.clone(), (Vector<Integer>) requestIds.clone());
        }
    }

    /** A stop request for the params' frame: the frame header and an empty page list. */
    @Override
    public synchronized void buildRequest(RequestParams params) {
        StringBuffer requestBuffer = new StringBuffer();
        RequestTextBuilder.appendFrameHeader(requestBuffer, params.frameId);
        RequestTextBuilder.appendEmptyPage(requestBuffer);
        params.setRequestAction(RequestParams.ACTION_CANCEL);
        params.setPageCount(0);
        params.setIdentifier(requestBuffer.toString());
    }

    @Override
    public synchronized void removeRequestStruct(int frameId, int pageId, int instanceId) {
        synchronized (RequestManager.class) {
            if (frameId != currentBizType) {
                return;
            }
            for (Iterator<RequestStruct> it = requestStructs.iterator(); it.hasNext(); ) {
                RequestStruct s = it.next();
                if (s != null && s.pageId == pageId && s.instanceId == instanceId) {
                    it.remove();
                }
            }
            requestIds.remove(Integer.valueOf(instanceId));
        }
    }

    /**
     * A single request: the frame header, the params' ids and its one page. Params that name no
     * frame of their own send the queued page requests (as fillNextRequest builds them).
     */
    @Override
    public synchronized void fillRequestText(RequestParams params) {
        if (params == null) {
            return;
        }
        if (params.frameId == -1 && fillNextRequest(params) != null) {
            return;
        }
        StringBuffer requestBuffer = new StringBuffer();
        RequestTextBuilder.appendFrameHeader(requestBuffer, params.frameId);
        RequestTextBuilder.appendIdList(requestBuffer, params.instanceIds, false, params.frameId);
        SparseIntArray pageIds = new SparseIntArray();
        if (params.pageId != -1) {
            RequestTextBuilder.appendPage(requestBuffer, params.pageId, params.instanceId, params.requestText);
            pageIds.put(params.instanceId, params.pageId);
            params.setPageCount(1);
        } else if (params.requestText != null) {
            requestBuffer.append(params.requestText);
        }
        params.setInstanceIdMap(pageIds);
        params.setIdentifier(requestBuffer.toString());
    }

    /** All queued structs of the current frame as one request; null when nothing is queued. */
    @Override
    public synchronized RequestParams fillNextRequest(RequestParams params) {
        synchronized (RequestManager.class) {
            if (currentBizType == -1 || requestStructs.isEmpty()) {
                return null;
            }
            StringBuffer requestBuffer = new StringBuffer();
            RequestTextBuilder.appendFrameHeader(requestBuffer, currentBizType);
            RequestTextBuilder.appendRequestIds(requestBuffer, requestHeader, true, currentBizType, requestIds);
            SparseIntArray pageIds = new SparseIntArray();
            int pageCount = RequestTextBuilder.appendPages(requestBuffer, requestStructs, pageIds);
            params.setFrameId(currentBizType);
            params.setInstanceIdMap(pageIds);
            params.setPageCount(pageCount);
            params.setIdentifier(requestBuffer.toString());
            return params;
        }
    }

    @Override
    public synchronized void clearRequestBuffers() {
        resetRequests();
    }
}
