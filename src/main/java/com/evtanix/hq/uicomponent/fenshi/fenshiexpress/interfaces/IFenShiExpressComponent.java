package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;

import java.util.List;

/**
 * 分时热度ui接口
 */
public interface IFenShiExpressComponent {
    /**
     * 显示红色箭头
     */
    void showRedSport();

    /**
     * 显示通用express dialog
     *
     * @param data
     * @param basicStockInfo
     */
    void showExpressDialog(List<FenShiExpressData> data, EQBasicStockInfo basicStockInfo, boolean isNeedSetBtn);

    /**
     * 显示同花顺express
     *
     * @param datas
     * @param basicStockInfo
     */
    void showTHSExpress(List<FenShiExpressData> datas, EQBasicStockInfo basicStockInfo);
}
