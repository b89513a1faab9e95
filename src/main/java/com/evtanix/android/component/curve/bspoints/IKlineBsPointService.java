/*
 * Routed service, looked up by KlineBSPointUtils.getService, that returns K-line buy/sell points
 * for one stock while registering a status callback, which can later be dropped.
 */
package com.evtanix.android.component.curve.bspoints;

import com.evtanix.android.weituo.model.KBSPointModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

public interface IKlineBsPointService {

    /**
     * 通过请求接口获取K线买卖点数据
     */
    List<KBSPointModel> getKlineBSPointData(EQBasicStockInfo eqInfo, KlineBSPointDataGetCallback klineBSPointDataGetCallback);

    /**
     * 清理状态变化回调
     */
    void removeKlineBSPointDataGetCallback();
}
