/*
 * Feeds a stock search list from StockInfo rows queried with SQLBuilder.buildFullQuery and reports
 * search outcomes to receiveSearchInfoListener. handleMessage takes message type 6, which carries
 * the result list, replaces items and refreshes. It then reports either a match-count code for a
 * six-character keyword or the position of a stock chosen earlier.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.SQLBuilder;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockListAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;

import java.util.List;

public class XinSBAdapter extends BaseStockListAdapter<StockInfo> implements SelfStockChangeListener {
    
    public XinSBAdapter(StockAdapterController controller) {
        super(controller);
    }
    
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        return controller.getInflater().inflate(R.layout.view_stock_search_item, null);
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // After the base class has seen the message, any type other than 6 returns false and is
        // left unhandled here.
        if (msg.what != 6) {
            return false;
        }
        if (msg.obj != null) {
            items = (List<StockInfo>) msg.obj;
        }
        // The refresh is skipped while a selected stock is being located, unless new items arrived.
        if (selectedStockInfo == null || msg.obj != null) {
            notifyDataSetChanged();
        }
        if (items != null && receiveSearchInfoListener != null) {
            if (selectedStockInfo == null) {
                if (keyword != null && keyword.length() == 6 && enlarged) {//是否是输入了6位数字
                    enlarged = false;
                    // One result reports 0 and an empty list reports -1; any other count reports
                    // -100.
                    int result = -100;
                    if (items.size() == 1) {
                        result = 0;
                    } else if (items.size() == 0) {
                        result = -1;
                    }
                    receiveSearchInfoListener.onStockSearchInfoReceived(result);
                }
            }
            if (selectedStockInfo != null) {//选中股票自动加入的，需要定位到目标items的位置
                // The scan runs from the end and stops at the first item whose market matches:
                // with markets [M, N, M] and M selected, it reports 2. If nothing matches it
                // reports 0, and for an empty list the loop is skipped and it reports -1.
                int index = items.size() - 1;
                while (index > 0) {
                    if (StockSearchHelper.isSameMarket(getItem(index).market, selectedStockInfo.mMarketName)) {
                        break;
                    }
                    index--;
                }
                enlarged = false;
                receiveSearchInfoListener.onStockSearchInfoReceived(index);
            }
        }
        // The selection is cleared after every message of type 6, so it drives positioning only
        // once.
        selectedStockInfo = null;
        return true;
    }
    
    @Override
    public SupportSQLiteQuery buildQuery(StockInfo node, int limit) {
        // The node's code is the search term, combined with the current database username and the
        // given row limit.
        return SQLBuilder.buildFullQuery(node.code,
                true,
                DatabaseManager.getInstance().getUsername(),
                limit);
    }

}
