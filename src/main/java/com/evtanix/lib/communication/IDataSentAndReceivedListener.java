/*
 * Callbacks for real-time traffic: one after a SendDataInfo goes out, one when a ReceivedDataInfo
 * arrives.
 */
package com.evtanix.lib.communication;

import com.evtanix.lib.communication.bean.ReceivedDataInfo;
import com.evtanix.lib.communication.bean.SendDataInfo;

/**
 * 实时数据发送和接受的监听
 */
public interface IDataSentAndReceivedListener {

    void notifyDataSent(SendDataInfo check);

    void notifyDataReceived(ReceivedDataInfo rdInfo);
}
