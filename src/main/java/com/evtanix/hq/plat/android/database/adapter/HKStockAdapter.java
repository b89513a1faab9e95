/*
 * Adapter for the Hong Kong stock search list, built on BaseStockListAdapter. A search needs at
 * least five keyword characters; it can add a socket source that requests in the background and
 * builds a local query from code, username and limit. Results arrive as message 6 in
 * handleMessage, which swaps in the list, refreshes the view and reports a cursor to the
 * search-info listener.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.SQLBuilder;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockListAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 港股搜索列表适配器
 * <p>
 */
public class HKStockAdapter extends BaseStockListAdapter<StockInfo> implements SelfStockChangeListener {

    public HKStockAdapter(StockAdapterController controller) {
        super(controller);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup viewGroup) {
        return controller.getInflater().inflate(R.layout.view_stock_list_item_hk, viewGroup, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 6 carries the result list in obj; a null obj keeps the previous items.
            case 6:
                if (msg.obj != null) {
                    items = (List<StockInfo>) msg.obj;
                }
                // The refresh is skipped only when a selection is pending and no new list arrived.
                if (selectedStockInfo == null || msg.obj != null) {
                    notifyDataSetChanged();
                }
                if (keyword != null && keyword.length() == 5 && dataSetListener != null) {
                    dataSetListener.onDataSet();
                }
                if (items != null) {
                    if (receiveSearchInfoListener != null) {
                        // For a five-character keyword with no pending selection, one expansion
                        // reports 0 for a single hit, -1 for none and -100 for several; clearing
                        // enlarged makes it report once per expansion.
                        if (selectedStockInfo == null && keyword != null && keyword.length() == 5 && enlarged) {
                            enlarged = false;
                            int cursor;
                            if (items.size() == 1) {
                                cursor = 0;
                            } else if (items.size() == 0) {
                                cursor = -1;
                            } else {
                                cursor = -100;
                            }
                            receiveSearchInfoListener.onStockSearchInfoReceived(cursor);
                        }
                        if (selectedStockInfo != null) {
                            // Scans backward for the first item whose market matches the selected
                            // market name; index 0 is never tested, so no match gives 0 and an
                            // empty list gives -1. Example: three items where only index 2 matches
                            // gives 2.
                            int i = items.size() - 1;
                            for (; i > 0; i--) {
                                if (StockSearchHelper.isMarketNameMatch(getItem(i).market, selectedStockInfo.mMarketName)) {
                                    break;
                                }
                            }
                            enlarged = false;
                            receiveSearchInfoListener.onStockSearchInfoReceived(i);
                        }
                    }
                }
                // The selection is consumed by one result message whether or not a match was
                // found.
                selectedStockInfo = null;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void searchWithSocket(BaseStockSearchTask searchTask) {
        SocketSource socketSource = new SocketSource(true);
        searchTask.addSource(socketSource.setRequestInBackground(true));
    }

    @Override
    public SupportSQLiteQuery buildQuery(StockInfo stockInfo, int limit) {
        // Only the stock's code, the current database username and the row limit go into the
        // query.
        return SQLBuilder.buildQueryWithLimit(stockInfo.code,
                DatabaseManager.getInstance().getUsername(), limit);
    }

    @Override
    public int getMinKeywordLength() {
        return 5;
    }
}
