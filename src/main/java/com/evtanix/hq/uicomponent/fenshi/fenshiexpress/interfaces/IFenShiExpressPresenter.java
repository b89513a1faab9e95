package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;

import java.util.List;

/**
 * 分时热度提问
 */
public interface IFenShiExpressPresenter {
    /**
     * 应用切回前台 时候调用
     *
     * @param basicStockInfo
     */
    void onForeground(EQBasicStockInfo basicStockInfo);

    /**
     * 点击快报展开dialog
     *
     * @param basicStockInfo
     */
    void onFenShiExpressClick(EQBasicStockInfo basicStockInfo);

    /**
     * 收起时设置缓存
     *
     * @param basicStockInfo
     * @param datas
     */
    void onFenShiCloseExpressClick(EQBasicStockInfo basicStockInfo, List<FenShiExpressData> datas);

    /**
     * 分时界面新的热度快报 到达
     */
    void notifyNewExpressData();

    /**
     * 通用express 后台的数据 到达
     *
     * @param datas
     * @param basicStockInfo
     */
    void notifyExpressDataArrived(List<FenShiExpressData> datas, EQBasicStockInfo basicStockInfo);

    /**
     * dialog  后台的数据 到达
     *
     * @param datas
     * @param basicStockInfo
     * @param isNeedSetBtn
     */
    void notifyExpressDialogDataArrived(List<FenShiExpressData> datas, EQBasicStockInfo basicStockInfo, boolean isNeedSetBtn);
}
