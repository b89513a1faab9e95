/*
 * Mediates between a UI component and a model it creates itself. Lifecycle and click events become
 * model requests, and results come back through the notify methods, which forward them unchanged
 * to the component's show methods. Returning to the foreground requests type 1, while a click on
 * the express requests type 2. Beyond the two references the presenter keeps no state, so the
 * close-time cache lives in the model.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.present;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressData;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressModel;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressComponent;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressModel;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressPresenter;

import java.util.List;

/**
 * 分时即时热点
 */
public class FenShiExpressPresenter implements IFenShiExpressPresenter {
    /**
     * 分时热度
     */
    public static final int REQUEST_TYPE_WITH_FENSHI_EXPRESS = 1;
    /**
     * 分时热度 dialog
     */
    public static final int REQUEST_TYPE_WITH_FENSHI_EXPRESS_DIALOG = 2;

    private IFenShiExpressComponent mIFenShiExpressComponent;
    private IFenShiExpressModel mIFenShiExpressModel;


    public FenShiExpressPresenter(IFenShiExpressComponent component) {
        mIFenShiExpressComponent = component;
        // The model gets this presenter so it can call the notify methods; the component is
        // assigned first, so such callbacks already find a view.
        mIFenShiExpressModel = new FenShiExpressModel(this);
    }

    @Override
    public void notifyExpressDataArrived(List<FenShiExpressData> datas, EQBasicStockInfo basicStockInfo) {
        mIFenShiExpressComponent.showTHSExpress(datas, basicStockInfo);

    }

    @Override
    public void notifyExpressDialogDataArrived(List<FenShiExpressData> datas, EQBasicStockInfo basicStockInfo, boolean isNeedSetBtn) {
        mIFenShiExpressComponent.showExpressDialog(datas, basicStockInfo, isNeedSetBtn);
    }

    /**
     * 应用切回前台 时候调用
     *
     * @param basicStockInfo
     */
    public void onForeground(EQBasicStockInfo basicStockInfo) {
        mIFenShiExpressModel.requestData(basicStockInfo, REQUEST_TYPE_WITH_FENSHI_EXPRESS);
    }

    @Override
    public void notifyNewExpressData() {
        mIFenShiExpressComponent.showRedSport();
    }

    /**
     * 点击快报展开dialog
     *
     * @param basicStockInfo
     */
    public void onFenShiExpressClick(EQBasicStockInfo basicStockInfo) {
        // A click asks the model for type 2 data rather than showing anything itself, so the
        // dialog content always comes from the model's answer.
        mIFenShiExpressModel.requestData(basicStockInfo, REQUEST_TYPE_WITH_FENSHI_EXPRESS_DIALOG);

    }

    /**
     * 收起时设置缓存
     *
     * @param basicStockInfo
     * @param datas
     */
    public void onFenShiCloseExpressClick(EQBasicStockInfo basicStockInfo, List<FenShiExpressData> datas) {
        mIFenShiExpressModel.setCloseCache(basicStockInfo, datas);
    }
}
