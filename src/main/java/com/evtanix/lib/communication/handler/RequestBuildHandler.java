/*
 * Assigns request sequence numbers and converts high-level request objects on their way down the
 * outbound pipeline. RequestParams become a RequestInfo carrying a fresh package id, an IRequest
 * gets its sequence set in place, and an RpcRequest gets a request id and is wrapped as
 * RpcRequestInfo; anything else passes through untouched. All three kinds draw from one shared
 * counter, so ids from one handler differ until the counter wraps or resetRequestId is called.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.request.rpc.RpcRequest;
import com.evtanix.lib.communication.request.rpc.RpcRequestInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleOutboundHandler;
import com.evtanix.lib.connection.request.IRequest;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @see RequestParams
 * @see RequestInfo
 */
public class RequestBuildHandler extends SimpleOutboundHandler {
    public static final int MASK_HIGH_BYTE = 0x0000FF00;
    public final int connectionId;
    /**
     * Holds the last id handed out; it starts at 0, so the first id is 1.
     */
    public final AtomicInteger requestSeq;

    public RequestBuildHandler(int connectionId) {
        this.requestSeq = new AtomicInteger(0);
        this.connectionId = connectionId;
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }

    /**
     * Lock-free increment with wrap-around: read, compute the next value, and retry if another
     * thread changed the counter in between. After Integer.MAX_VALUE the next id is 0, keeping ids
     * non-negative; e.g. 2147483647, then 0, then 1.
     */
    public final int nextRequestId() {
        while (true) {
            final int currentValue = requestSeq.get();
            final int nextValue = currentValue == Integer.MAX_VALUE ? 0 : currentValue + 1;
            if (requestSeq.compareAndSet(currentValue, nextValue))
                return nextValue;
        }
    }

    @Override
    public void write(IConnectionHandlerContext ctx, Object object) {
        if (object instanceof RequestParams) {
            RequestParams params = (RequestParams) object;
            //0.创建RequestInfo
            RequestInfo requestInfo = buildRequestInfo(params);
            LogHelper.withTag("Request")
                    .info("ConnectionManager[%s]#BuildRequestInfo:request info-->\r\n%s",
                            LogHelper.getTagName(connectionId), requestInfo.toString());
            ctx.fireWrite(requestInfo);
        } else if (object instanceof IRequest) {
            IRequest request = (IRequest) object;
            // The request object itself is changed and forwarded, not a copy.
            request.setSequence(nextRequestId());
            ctx.fireWrite(request);
        } else if (object instanceof RpcRequest) {
            RpcRequest request = (RpcRequest) object;
            request.setRequestId(nextRequestId());
            // The id is set on the request before fromRequest wraps it, so the RpcRequestInfo is
            // built from a request that already holds its id.
            RpcRequestInfo requestInfo = RpcRequestInfo.fromRequest(request);
            ctx.fireWrite(requestInfo);
        } else
            ctx.fireWrite(object);
    }

    public final RequestInfo buildRequestInfo(RequestParams params) {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setRequestParams(params);
        requestInfo.setFrameId(params.getFrameId());
        //pageId > protocolId
        requestInfo.setProtocolId(params.getPageId());
        requestInfo.setInstanceId(params.getInstanceId());
        requestInfo.setRequestId(params.getRequestId());
        requestInfo.setSparseArray(params.getInstanceIdMap());
        // The page id is always 0xFF00 here, whatever params hold; the params' page id went into
        // the protocol id above.
        requestInfo.setPageId(0xFF00);
        // A request type of 0 becomes 0x10000, the same default RequestMiniPackageEncodeHandler
        // applies, so an unset type is never passed on as 0.
        requestInfo.setType(params.getRequestType() == 0 ? 0x10000 : params.getRequestType());
        requestInfo.setPriority(params.getPriority());
        requestInfo.setAutoRequest(params.isAutoRequest());
        // Background requests get no waiting dialog; every other request does.
        requestInfo.setNeedWaitingDialog(!params.isBackground());
        requestInfo.setDiyTimeout(params.getOverTime());
        requestInfo.setPageCount(params.getPageCount());
        requestInfo.setDataObject(params.getExtendedDataMap());
        requestInfo.setGenerateDesKey(params.isGenerateDesKey());
        requestInfo.setEncrypt(params.isEncrypt());
        requestInfo.setConnectionSeq(params.getConnectionSeq());
        requestInfo.setRequestText(params.getRequestText());
        String key = params.getIdentifier();
        if (key != null && key.length() > 0) {
            // The identifier becomes ask text unless the raw params type is exactly 0x000F0000;
            // the check uses the params value, not the defaulted type set above.
            if (params.getRequestType() != 0x000F0000)
                requestInfo.setAskText(key);
        }
        // Null or empty buffers leave the data buffer unset instead of storing a zero-length
        // array.
        if (params.getBuffer() != null && params.getBuffer().length > 0) {
            requestInfo.setDataBuffer(params.getBuffer());
        }
        // Every build draws a new id, so building the same params twice yields two different
        // package ids.
        requestInfo.setPackageId(nextRequestId());

        return requestInfo;
    }

    public void resetRequestId() {
        // The next id becomes 1 again, so ids issued before the reset can repeat.
        requestSeq.set(0);
    }
}
