/*
 * Contract between a request builder and its buffer. Add, remove and clear methods manage buffered
 * request structs, fill and build methods write request text into RequestParams, and snapshot
 * hands out a buffer that can be copied.
 */
package com.evtanix.lib.communication.request;

public interface IRequestManager {

    void addRequestStruct(int frameId, int pageId, int repId, String requestText);

    void clearTempRequest();

    void clearTempRequestList();

    void removeTempRequest(Integer requestId);

    void clearByFrameId(int frameId);

    void clearByPageId(int pageId, int instanceId);

    IRequestBuffer snapshot();

    void buildRequest(RequestParams params);

    interface IRequestBuffer {

        IRequestBuffer copy();
    }

    void removeRequestStruct(int frameId, int pageId, int repId);

    void fillRequestText(RequestParams param);

    RequestParams fillNextRequest(RequestParams param);

    void clearRequestBuffers();
}
