/*
 * Contract for the multi-day money-flow presenter: store the stock from a runtime parameter, then
 * send the request.
 */
package com.evtanix.android.component.fenshitab.fund.presenter;

import com.evtanix.app.event.param.EQParam;

public interface IMultiDayFundFlowPresenter {

    /**
     * 解析runtimeparam
     */
     void parseRuntimeParam(EQParam eqParam);

    /**
     * 发送资金流向请求
     */
    void request();
}
