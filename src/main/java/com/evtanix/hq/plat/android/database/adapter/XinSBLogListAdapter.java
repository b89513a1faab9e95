/*
 * Supplies the XinSB search log through the self-stock operation, asking for limit rows, or 20
 * when limit is 0.
 */
package com.evtanix.hq.plat.android.database.adapter;

import com.evtanix.hq.plat.android.database.adapter.base.BaseLogStockAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public class XinSBLogListAdapter extends BaseLogStockAdapter {
    
    public XinSBLogListAdapter(StockAdapterController controller) {
        super(controller);
    }
    
    @Override
    public List<StockInfo> queryStocks() {
        return StockSearchHelper.getSelfStockOperation().queryXinSBSearchLog(limit == 0 ? 20 : limit);
    }

}
