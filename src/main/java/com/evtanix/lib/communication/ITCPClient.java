/*
 * Endpoint that responses are delivered to, one StuffBaseStruct per receive call.
 */
package com.evtanix.lib.communication;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * 报文通讯通路,用于报文接收
 * <p>
 */
public interface ITCPClient {

    void receive(StuffBaseStruct responseStruct);

}
