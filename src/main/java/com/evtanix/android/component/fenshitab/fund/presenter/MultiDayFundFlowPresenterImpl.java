/*
 * Presenter that records which stock is shown from a runtime parameter and then sends the
 * multi-day money-flow request for it. The session id comes from the current page, and the
 * instance id comes from the view passed to the constructor.
 */
package com.evtanix.android.component.fenshitab.fund.presenter;

import com.evtanix.android.component.fenshitab.fund.model.MultiDayFundFlowData;
import com.evtanix.android.component.fenshitab.fund.view.IMultiDayFundFlowView;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.net.RequestUtils;
import com.evtanix.util.HqCoreUtils;

public class MultiDayFundFlowPresenterImpl implements IMultiDayFundFlowPresenter {

    public static final String LOG_TAG ="MultiDayFundFlow";
    public IMultiDayFundFlowView view;
    public EQBasicStockInfo stockInfo;

    public MultiDayFundFlowPresenterImpl(IMultiDayFundFlowView view) {
        this.view = view;
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // If the value is not an EQBasicStockInfo, the stock stored earlier is kept.
        if (eqParam != null) {
            Object value = eqParam.getValue();
            if (value instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) value;
                Logger.b(LOG_TAG).b("_parseRuntimeParam():"
                        + "stockcode=" + stockInfo.mStockCode
                        + ", marketid=" + stockInfo.mMarket);
            }
        }
    }

    public final int getHqSessionId(){
        return HqCoreUtils.getCurPageId();
    }

    public final int getInstanceId() {
        return view.getInstanceId();
    }

    public final String buildRequestParams() {
        // Produces lines separated by CRLF, such as
        // "stockcode=…\r\nmarketcode=…\r\nmultiday=3,5,10,20". The caller must make sure stockInfo
        // is not null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("stockcode=").append(stockInfo.mStockCode);
        buffer.append("\r\nmarketcode=").append(stockInfo.mMarket);
        buffer.append("\r\nmultiday=").append(MultiDayFundFlowData.DAY_PERIODS);//[3,5,10,20]
        return buffer.toString();
    }

    @Override
    public void request() {
        // This guard runs before buildRequestParams, which reads stockInfo without a null check,
        // so no request goes out until a valid stock has been parsed.
        if (stockInfo == null
                || !stockInfo.isStockCodeValiable()
                || !stockInfo.isMarketIdValiable()) {
            Logger.b(LOG_TAG).e("request():stockinfo is error,cancel request");
            return;
        }
        RequestUtils.request(getHqSessionId(), 1228,
                getInstanceId(), buildRequestParams());
    }
}
