package com.evtanix.android.weituo.ordermark;

import java.util.List;

/**
 * Order-mark listener that also receives the day's buy and sell order lists of the stock.
 */
public interface SuperUpdateOrderMarkListener extends UpdateOrderMarkListener {
    /**
     * @param buyInfo  买入委托列表
     * @param sellInfo 卖出委托列表
     */
    void onOrderListChanged(List<OrderInfo> buyInfo, List<OrderInfo> sellInfo);
}
