/*
 * Callback through which HangQingZhangdietingDataClient hands each new result to its observers.
 */
package com.evtanix.hq.uicomponent.hushen.zhangdie;

import com.evtanix.middleware.data.StuffBaseStruct;

public interface ZhangdietingDataObserver {
    void receiveMessage(StuffBaseStruct dataStruct);
}
