package com.drateto.core.listener;

import com.drateto.core.bean.TickDetailData;

/**
 * Receives pushed tick-by-tick trade details of a subscribed code.
 */
public interface ITickDetailPush extends BaseTcpIPush {

    void pushTickDetail(String code, TickDetailData tickDetailData);
}
