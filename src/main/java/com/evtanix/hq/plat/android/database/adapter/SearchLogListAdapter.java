/*
 * Lists recent search history through BaseLogStockAdapter: queryStocks reads up to limit entries,
 * or 20 when limit is zero, and createItemView inflates a caller-supplied layout when one was
 * given.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evtanix.hq.plat.android.database.adapter.base.BaseLogStockAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

/**
 * 搜索历史股票列表适配器
 * <p>
 */
public class SearchLogListAdapter extends BaseLogStockAdapter {

    public int layoutResId;

    public SearchLogListAdapter(StockAdapterController controller) {
        super(controller);
    }

    public SearchLogListAdapter(StockAdapterController controller, int id) {
        super(controller);
        layoutResId = id;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup viewGroup) {
        if (layoutResId != 0) {
            // With a null parent, the layout root's layout parameters from XML are not applied.
            return controller.getInflater().inflate(layoutResId, null);
        }
        return super.createItemView(position, convertView, viewGroup);
    }

    @Override
    public List<StockInfo> queryStocks() {
        return StockSearchHelper.getSelfStockOperation().
                querySearchHistory(limit == 0 ?
                        20 : limit);
    }
}
