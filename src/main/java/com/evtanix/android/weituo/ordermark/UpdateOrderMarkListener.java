package com.evtanix.android.weituo.ordermark;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;
import java.util.Set;

/**
 * 股票当日买入卖出报单报价刷新监听器
 */
public interface UpdateOrderMarkListener {
    /**
     * 刷新买、卖委托报价
     * @param buyOrderPrices 买入委托报价
     * @param sellOrderPrices 卖出委托报价
     * @param orderList 报单列表
     */
    void onOrderMarkUpdate(Set<String> buyOrderPrices, Set<String> sellOrderPrices, List<OrderInfo> orderList);

    /**
     * @return 标的证券的信息
     */
    EQBasicStockInfo getStockInfo();
}
