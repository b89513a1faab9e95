package com.evtanix.android.level2mark;

import com.evtanix.android.weituo.ordermark.OrderInfo;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

/**
 * desc   : Level2级别标记变化监听器
 */
public interface Level2MarkChangeListener {

    /**
     * 获取股票的基本信息
     */
    EQBasicStockInfo getStockInfo();

    /**
     * 通知监听者委托列表发生改变
     */
    void onOrderListsChanged(List<OrderInfo> stockMarkOrderTotalList, List<OrderInfo> withoutCodeTotalList);
}
