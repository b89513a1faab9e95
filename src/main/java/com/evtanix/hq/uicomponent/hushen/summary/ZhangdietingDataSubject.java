/*
 * Defines the two calls a zhangdieting data source offers: registering an observer and passing a
 * StuffBaseStruct message on.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdietingDataObserver;
import com.evtanix.middleware.data.StuffBaseStruct;

public interface ZhangdietingDataSubject {
    /**
     * 观察者注册
     * @param observer 要注册的观察者
     */
    void registerObserver(ZhangdietingDataObserver observer);

    /**
     * 给观察者发送消息
     *
     * @param obj 传递过去的对象
     */
    void sendMessage(StuffBaseStruct obj);
}
