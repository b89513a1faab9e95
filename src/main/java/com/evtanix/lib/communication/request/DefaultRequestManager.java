/*
 * Keeps a request list shared through RequestManager's static fields and turns it into request
 * text. addRequestStruct records page entries and instance ids under the current biz type.
 * removeRequestStruct and the clear methods drop them again. fillNextRequest reads the whole list
 * and uses RequestTextBuilder to fill a RequestParams with the header, id and page sections.
 * Because the state is static, every instance sees the same list. The add, fill and remove methods
 * lock both the instance and RequestManager.class. Entries must be added before fillNextRequest
 * returns anything but null.
 */
package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import java.util.Iterator;

public class DefaultRequestManager extends RequestManager{

    @Override
    public synchronized void addRequestStruct(int bizType, int frameId, int pageId, String instanceId) {
        synchronized (RequestManager.class) {
            //BizType判断(查看之前的biztype是否有值，如果没有值，直接将当前biztype设置到静态变量中，
            // 如果有值，判断两次的值是否一致，输入的biztype是否为65520，如果两项均不成立，清除当前的requestStruct变量，避免串conn切换问题)
            if (RequestManager.currentBizType == -1 || (RequestManager.currentBizType != bizType && bizType != 65520)) {
                resetRequests();
            }
            // This is set even when the entry below is filtered out, so a bizType of -1 leaves the
            // manager with nothing for fillNextRequest to use.
            RequestManager.currentBizType = bizType;

            //frameId为-2或-1且pageId不为-1时，不加入请求集合
            if (bizType == -1 || ((frameId == -2 || frameId == -1) && pageId != -1)) {
                return;
            }

            //构建数据结构体，加入到vector中
            RequestStruct requestStruct = new RequestStruct(bizType, frameId, pageId, instanceId);
            RequestManager.requestStructs.add(requestStruct);
            //将当前的instanceId添加到请求集合中
            if (!RequestManager.requestIds.contains(requestStruct.instanceId)) {
                RequestManager.requestIds.add(requestStruct.instanceId);
            }
        }
    }

    @Override
    public synchronized RequestParams fillNextRequest(RequestParams requestParams) {
        synchronized (RequestManager.class) {
            // An empty-page request also needs at least one stored struct; otherwise null comes
            // back and requestParams is left untouched.
            if (RequestManager.currentBizType == -1 || RequestManager.requestStructs == null || RequestManager.requestStructs.size() <= 0) {
                return null;
            }

            StringBuffer strBufRequestText = new StringBuffer();
            //构建ItemID值
            RequestTextBuilder.appendBizType(strBufRequestText, RequestManager.currentBizType);
            // Only appendPages fills this index, so an empty-page request hands an empty map to
            // setInstanceIdMap.
            SparseIntArray intIndex = new SparseIntArray();
            int pageCount;
            if (requestParams.isEmptyPageRequest) {
                if (RequestManager.requestIds != null && RequestManager.requestIds.size() > 0) {
                    //追加请求ID
                    RequestTextBuilder.appendRequestIds(strBufRequestText, RequestManager.requestHeader, true, RequestManager.currentBizType, RequestManager.requestIds);
                }
                //追加页面区数据
                pageCount = RequestTextBuilder.appendEmptyPage(strBufRequestText);
            } else {
                //追加请求ID(即只追加当前biztype的requestid)
                if (RequestManager.requestIds != null && RequestManager.requestIds.size() > 0) {
                    RequestTextBuilder.appendRequestIds(strBufRequestText, RequestManager.requestHeader, true, RequestManager.currentBizType, RequestManager.requestIds);
                } else {
                    RequestTextBuilder.appendRequestHeader(strBufRequestText, RequestManager.requestHeader, true, RequestManager.currentBizType);
                }

                //构建页面区
                pageCount = RequestTextBuilder.appendPages(strBufRequestText, RequestManager.requestStructs, intIndex);
            }

            // The frame id slot receives the current biz type, not a frame id taken from the list.
            requestParams.setFrameId(RequestManager.currentBizType);
            requestParams.setInstanceIdMap(intIndex);
            requestParams.setPageCount(pageCount);
            // The same object that was passed in is returned after these four setters, and
            // setInstanceIdMap keeps intIndex by reference.
            requestParams.setIdentifier(strBufRequestText.toString());

            return requestParams;
        }
    }

    @Override
    public synchronized void removeRequestStruct(int bizType, int frameId, int instanceId) {
        synchronized (RequestManager.class) {
            //当前无请求即退出
            if (RequestManager.currentBizType == -1 || RequestManager.currentBizType != bizType || instanceId == -1) {
                return;
            }

            //清空请求ID集合中的指定元素
            for (Iterator<Integer> integerIterator = RequestManager.requestIds.iterator(); integerIterator.hasNext();) {
                int requestId = integerIterator.next();
                if (instanceId == requestId) {
                    integerIterator.remove();
                }
            }

            //清空请求集合中的指定元素
            for (Iterator<RequestStruct> requestStructIterator = RequestManager.requestStructs.iterator(); requestStructIterator.hasNext();) {
                RequestStruct requestStruct = requestStructIterator.next();
                // Null entries are passed over and stay in the list.
                if (requestStruct != null && requestStruct.instanceId == instanceId) {
                    requestStructIterator.remove();
                }
            }
        }
    }

    @Override
    public synchronized void clearTempRequestList() {
        // Holds only this instance's monitor, not the RequestManager.class lock that the add, fill
        // and remove methods take.
        if (RequestManager.requestIds != null && RequestManager.requestIds.size() > 0) {
            RequestManager.requestIds.clear();
        }
    }

    @Override
    public synchronized void clearRequestBuffers() {
        // Leaves requestIds and currentBizType as they are; clearTempRequestList empties the ids
        // separately.
        if (RequestManager.requestStructs != null && RequestManager.requestStructs.size() > 0) {
            RequestManager.requestStructs.clear();
        }
    }

    @Override
    public synchronized void removeTempRequest(Integer e) {
        if(RequestManager.requestIds.contains(e)) {
            RequestManager.requestIds.remove(e);
        }
    }

}
