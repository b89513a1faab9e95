/*
 * Receives a response in two calls: the MiniDataHead alone, and the decoded StuffBaseStruct body
 * paired with its head.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.middleware.data.StuffBaseStruct;

public interface IResponseHandler {

    /**
     * 处理resp的头部
     */
    void handleResponseHead(MiniDataHead dataHead);

    /**
     * 处理body
     */
    void handleResponseStruct(StuffBaseStruct bodyData, MiniDataHead respHead);

}
