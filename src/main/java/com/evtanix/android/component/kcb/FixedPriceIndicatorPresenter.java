/*
 * Connects a view presenter to a FixedPriceIndicatorDataPresenter. Requests and cancels are
 * forwarded to the data presenter, which calls notifyDataArrived back on this object, and the
 * model is passed on to the view presenter.
 */
package com.evtanix.android.component.kcb;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 固定价格盘重指标的presenter
 * 对外提供 {@link #requestData2(EQBasicStockInfo, int)}、
 * {@link #onBackground2(int)}、{@link #onForeground2(int)} 三个接口
 */
public class FixedPriceIndicatorPresenter
        implements IFixedPriceIndicatorPresenter {

    public IFixedPriceIndicatorViewPresenter viewPresenter;
    public IFixedPriceIndicatorDataPresenter dataPresenter;

    public FixedPriceIndicatorPresenter(IFixedPriceIndicatorViewPresenter viewPresenter) {
        this.viewPresenter = viewPresenter;
        this.dataPresenter = new FixedPriceIndicatorDataPresenter(this);
    }

    @Override
    public void requestData4(EQBasicStockInfo stockInfo, int frameId) {
        // A null stock is dropped here, so nothing is sent for it.
        if (stockInfo != null) {
            dataPresenter.requestData(stockInfo, frameId);
        }
    }

    @Override
    public void onBackground2(int frameId) {
        dataPresenter.cancelRequest(frameId);
    }

    @Override
    public void notifyDataArrived(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel data) {
        viewPresenter.notifyDataArrived(data);
    }

    @Override
    public void onForeground2(int frameId) {
        dataPresenter.cancelRequest(frameId);
    }
}
