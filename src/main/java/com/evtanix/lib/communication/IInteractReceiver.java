/*
 * Contract for handling a response struct together with its ITCPClient, answering with a boolean.
 */
package com.evtanix.lib.communication;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * <p>
 * 交互型处理器
 * <p>
 */
public interface IInteractReceiver {
    boolean handleInteract(StuffBaseStruct responseStruct, ITCPClient tcpClient);
}
