/*
 * Buffers request structs for frame 9001 and turns them into request text in RequestParams.
 * addRequestStruct stores structs that are not duplicates and records each instance id as pending.
 * fillNextRequest builds one text from the buffered structs, first dropping the first struct's id
 * from the pending list. fillRequestText wraps a single params' own text, and buildRequest writes
 * a cancel text with an empty page list. snapshot copies both vectors into a RequestBuffer; the
 * interface's clear and remove methods are empty, so only clearRequestStructs and clearPendingIds
 * empty the buffers.
 */
package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import com.evtanix.lib.communication.QueueManagement;

import java.util.Vector;

public class Hq2RequestManager implements IRequestManager {

    /**
     * Every text-building method here either checks for this frame id or forces it.
     */
    public static final int FRAME_ID_HQ2 = 9001;

    /**
     * Created lazily by addIfNotDuplicate and null until the first accepted add.
     */
    public Vector<RequestManager.RequestStruct> requestStructs;

    /**
     * Instance ids added by addRequestStruct, each at most once; created on the first add.
     */
    public Vector<Integer> pendingIds;

    @Override
    public void clearTempRequestList() {

    }

    @Override
    public void clearByFrameId(int frameId) {

    }

    @Override
    public void clearByPageId(int pageId, int instanceId) {

    }

    @Override
    public void removeRequestStruct(int frameId, int pageId, int instanceId) {

    }

    @Override
    public void clearRequestBuffers() {
    }

    @Override
    public void removeTempRequest(Integer requestId) {

    }

    // =======================    RequestBuffer   =======================

    public static class RequestBuffer implements IRequestBuffer {

        /**
         * Holds the vectors it is given without copying them; copy() clones them.
         */
        public Vector<RequestManager.RequestStruct> requestStructs;
        public Vector<Integer> pendingIds;

        public RequestBuffer(Vector<RequestManager.RequestStruct> requestStructs, Vector<Integer> repeatReqIds) {
            this.requestStructs = requestStructs;
            this.pendingIds = repeatReqIds;
        }
        @Override
        public IRequestBuffer copy() {
            // Vector.clone copies the list but not the elements, so the copy shares the
            // RequestStruct objects.
            return new RequestBuffer(
                    this.requestStructs == null ? null : (Vector<RequestManager.RequestStruct>) this.requestStructs.clone(),
                    this.pendingIds == null ? null : (Vector<Integer>) this.pendingIds.clone());
        }

        public Vector<RequestManager.RequestStruct> getRequestStructs() {
            return requestStructs;
        }

        public Vector<Integer> getPendingIds() {
            return pendingIds;
        }
    }

    /**
     * Not declared in IRequestManager, so callers need the concrete type, for example through
     * RequestEmitter.getHq2Manager.
     */
    public synchronized void clearRequestStructs() {
        if (this.requestStructs != null && !this.requestStructs.isEmpty()) {
            this.requestStructs.clear();
        }
    }

    @Override
    public void clearTempRequest() {}

    public synchronized void clearPendingIds() {
        if (this.pendingIds != null && this.pendingIds.size() > 0) {
            this.pendingIds.clear();
        }
    }

    @Override
    public synchronized void fillRequestText(RequestParams params) {            //需要给所有的hq2产品添加头尾
        // Any other frame leaves params untouched.
        if(params == null || params.getFrameId() != FRAME_ID_HQ2){
            return;
        }
        StringBuffer requestBuffer = new StringBuffer();
        RequestTextBuilder.appendFrameHeader(requestBuffer, FRAME_ID_HQ2);
        int pageId = params.pageId;
        int instanceId = params.instanceId;
        int[] ids = params.instanceIds;
        String request = params.requestText;

        RequestTextBuilder.appendIdList(requestBuffer, ids, false, FRAME_ID_HQ2);
        // With a page id, the page section is built from the page, instance and text. With -1, the
        // raw text is appended and 0xff00 is recorded instead; for example, instanceId 7 with
        // pageId -1 gives the map {7: 0xff00}.
        if(pageId != -1){
            RequestTextBuilder.appendPage(requestBuffer,pageId,instanceId,request);
        }else{
            //不拼【pageListHeader】
            requestBuffer.append(request);
            pageId = 0xff00;
        }

        // The map holds exactly one entry, keyed by the params' instance id.
        SparseIntArray pageIds = new SparseIntArray();
        pageIds.put(instanceId,pageId);
        params.setInstanceIdMap(pageIds);
        // Replaces any identifier set earlier, including one from AbsRequestBuilder.setName.
        params.setIdentifier(requestBuffer.toString());
    }

    @Override
    public synchronized  RequestParams fillNextRequest(RequestParams params) {
        // With nothing buffered, params come back as they were and no text is built.
        if(requestStructs == null || requestStructs.size() <= 0){
            return params;
        }

        StringBuffer requestBuffer = new StringBuffer();
        RequestTextBuilder.appendFrameHeader(requestBuffer, FRAME_ID_HQ2);

        if(pendingIds != null && pendingIds.size() > 0){
            RequestManager.RequestStruct structFirst = requestStructs.get(0);
            if(structFirst != null){
                int instanceId = structFirst.instanceId;
                // The first struct's id is removed from pendingIds for good before the rest go to
                // appendStructsExcluding. Example: structs for instances 5 and 8 with pending [5,
                // 8] leave pending as [8].
                if(pendingIds.contains(instanceId)){
                    // Integer.valueOf makes this Vector.remove(Object); passing the int would call
                    // remove(int) and delete by index.
                    pendingIds.remove(Integer.valueOf(instanceId));
                }
            }
            RequestTextBuilder.appendStructsExcluding(requestBuffer, requestStructs, true, FRAME_ID_HQ2, pendingIds);
        }else{
            RequestTextBuilder.appendStructs(requestBuffer,requestStructs,true,FRAME_ID_HQ2);
        }

        SparseIntArray pageIds = new SparseIntArray();
        // The int that collectPageIds returns becomes the page count.
        int singleStruct = RequestTextBuilder.collectPageIds(requestBuffer,requestStructs,pageIds);

        // Forces frame 9001 whatever frame the builder set.
        params.setFrameId(FRAME_ID_HQ2);
        params.setPageCount(singleStruct);
        params.setInstanceIdMap(pageIds);
        params.setIdentifier(requestBuffer.toString());

        return params;
    }

    @Override
    public IRequestBuffer snapshot() {
        // The vectors are copied so later adds and removals here do not change the buffer attached
        // to params; the structs themselves are shared.
        return new RequestBuffer(
                this.requestStructs == null ? null : (Vector<RequestManager.RequestStruct>) this.requestStructs.clone(),
                this.pendingIds == null ? null : (Vector<Integer>) this.pendingIds.clone());
    }

    @Override
    public synchronized void addRequestStruct(int frameId, int pageId, int instanceId, String requestText) {
        // Other frames are dropped silently.
        if(frameId != FRAME_ID_HQ2){
            return;
        }
        // pageId -1 or -2 is kept only together with instanceId -1. For example, (9001, -1, 3,
        // text) is dropped, while (9001, -1, -1, text) is kept.
        if(pageId == -2 || pageId == -1){
            if(instanceId != -1){
                return;
            }
        }

        RequestManager.RequestStruct requestStruct = new RequestManager.RequestStruct(frameId,pageId,instanceId,requestText);

        // addIfNotDuplicate only decides, creating the vector if needed; the add happens here.
        if(addIfNotDuplicate(requestStruct)){
            requestStructs.add(requestStruct);
        }

        // The instance id becomes pending even when the struct was a duplicate and was not stored.
        if(pendingIds != null){
            if(!pendingIds.contains(instanceId)){
                pendingIds.add(instanceId);
            }
        }else{
            pendingIds = new Vector<Integer>();
            pendingIds.add(instanceId);
        }
    }

    /**
     * Returns true for a null or empty list, so the first struct is never compared. The scan stops
     * at the first match and records the old and new instance ids in QueueManagement.
     */
    public final boolean addIfNotDuplicate(RequestManager.RequestStruct requestStruct) {
        boolean addRequest = true;
        if(requestStructs == null){
            requestStructs = new Vector<RequestManager.RequestStruct>();
            return true;
        }

        if(requestStructs.size() <= 0){
            return true;
        }

        for(RequestManager.RequestStruct s : requestStructs){
            if(s != null && s.isSameRequest(requestStruct) ){
                addRequest = false;
                QueueManagement.getInstance().putDuplicateId(s.instanceId, requestStruct.instanceId);//重复请求，记录新旧instanceId的对应关系
                break;
            }
        }
        return addRequest;
    }

    @Override
    public synchronized void buildRequest(RequestParams param) {
        if(param.frameId != FRAME_ID_HQ2){
            throw new IllegalArgumentException("hangqing2 frameid must to be 9001");
        }
        StringBuffer requestBuffer = new StringBuffer();
        RequestTextBuilder.appendFrameHeader(requestBuffer, param.frameId);

        // Everything after the frame header is this empty pageList line.
        requestBuffer.append("pageList=").append("\r\n");

        // Replaces the initParams default of 65536.
        param.setRequestType(393216);
        // AbsRequestBuilder.getRequestParams overwrites this action with 2 right after the call.
        param.setRequestAction(RequestParams.ACTION_CANCEL);
        param.setPageCount(0);
        param.setIdentifier(requestBuffer.toString());
    }

    /**
     * Both getters return the live vectors, not copies.
     */
    public Vector<RequestManager.RequestStruct> getRequestStructs(){
        return requestStructs;
    }
    public Vector<Integer> getPendingIds(){
        return pendingIds;
    }
}
