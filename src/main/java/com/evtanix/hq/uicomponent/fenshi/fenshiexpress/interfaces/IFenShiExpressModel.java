/*
 * Contract for the model side: fetch data for a stock by request type, and store a cache of the
 * current list on close.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;

import java.util.List;

/**
 * 分时热度
 */
public interface IFenShiExpressModel {
    void requestData(EQBasicStockInfo basicStockInfo, int requestType);

    void setCloseCache(EQBasicStockInfo basicStockInfo, List<FenShiExpressData> currentDatas);
}
