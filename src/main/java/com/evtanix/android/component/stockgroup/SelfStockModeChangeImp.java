/*
 * Mirrors changes to the self-stock list into the group model stored under SELF_STOCK_GROUP_ID.
 * Each callback looks that model up in StockGroupManager and forwards to it the whole new list,
 * the removed stock, or a clear. When no such model is registered, the event is silently dropped.
 */
package com.evtanix.android.component.stockgroup;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.ISelfStockModelChange;

import java.util.Vector;

public class SelfStockModeChangeImp implements ISelfStockModelChange{
    @Override
    public void onStocksChanged(Vector<StockInfo> vector) {
        // The model is looked up on every event, never cached, so a model replaced in the manager
        // still gets later updates.
        BanKuaiModel model=StockGroupManager.getInstance().findModelBySn(StockGroupConstant.SELF_STOCK_GROUP_ID);
        if(model!=null){
            model.loadFromSelfStocks(vector);
        }
    }

    @Override
    public void onStockRemoved(EQBasicStockInfo eqBasicStockInfo) {

        BanKuaiModel model=StockGroupManager.getInstance().findModelBySn(StockGroupConstant.SELF_STOCK_GROUP_ID);
        if(model!=null){
            model.removeStock(eqBasicStockInfo);
        }
    }

    @Override
    public void onCleared() {
        BanKuaiModel model=StockGroupManager.getInstance().findModelBySn(StockGroupConstant.SELF_STOCK_GROUP_ID);
        if(model!=null){
            model.clearStocks();
        }
    }
}
