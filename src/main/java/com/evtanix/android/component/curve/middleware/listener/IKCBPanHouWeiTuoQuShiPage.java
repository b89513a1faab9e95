/*
 * Contract for a page that supplies the two data-arrival listeners of KCBPanhouQushiClient and an
 * integer frame id.
 */
package com.evtanix.android.component.curve.middleware.listener;

import com.evtanix.android.component.curve.data.KCBPanhouQushiClient;

public interface IKCBPanHouWeiTuoQuShiPage {

    //获取科创板盘后走势图的主推回调
    KCBPanhouQushiClient.KCBDataArrivalListener getKCBDataArrivalListener();

    //获取科创板盘后走势图的委托单回调
    KCBPanhouQushiClient.KCBIndecatorDataArrivalListner getKCBIndecatorDataArrivalListner();

    //获取科创板盘后走势图的frameid
    int getFrameid();
}
