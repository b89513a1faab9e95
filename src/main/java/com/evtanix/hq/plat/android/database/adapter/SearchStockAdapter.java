/*
 * Adapter for fuzzy and exact stock search. Each keyword change is stored and first offered to
 * BackDoorFunction, and a normal search starts only when handleCommand returns false. Results
 * arrive as message 6, which replaces the list, refreshes the view and reports a position or -1 to
 * the search-info listener; messages 1 and 2 forward to the back-door enable and disable actions.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.base.StockMarketUtils;
import com.evtanix.hq.plat.android.database.BackDoorFunction;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockListAdapter;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 搜索模糊/精确查询股票列表适配器
 * <p>
 */
public class SearchStockAdapter extends BaseStockListAdapter<StockInfo> implements SelfStockChangeListener {

    public static String hexinKey = "HEXIN";

    public static String branchKey = "BRANCH";

    public static String setLogKey = "setlog";

    public static String speedKey = "speed";

    /**openat打开自动化测试，closeat是关闭自动化测试**/
    public static String openAtKey = "openat";

    public static String closeAtKey = "closeat";

    public static final int MSG_HEXIN_COMMAND = 1;

    public static final int MSG_BRANCH_COMMAND = 2;

    public final int layoutId;

    public BackDoorFunction backDoorFunction;

    public SearchStockAdapter(StockAdapterController controller) {
        this(controller, R.layout.view_stock_search_item);
    }

    public SearchStockAdapter(StockAdapterController controller, int layoutId) {
        super(controller);
        this.layoutId = layoutId;
        // Replaces the shared static setLogKey with the string resource each time an instance is
        // built.
        setLogKey = controller.getContext().getString(R.string.set_log_key);
        backDoorFunction = new BackDoorFunction(controller.getContext());
    }
    @Override
    public View createItemView(int position, View convertView, ViewGroup viewGroup) {
        return controller.getInflater().inflate(layoutId, null);
    }

    @Override
    public void onKeywordChanged(CharSequence keyword) {
        // The cast throws ClassCastException for a CharSequence that is not a String; an empty
        // keyword is stored but starts no search.
        this.keyword = (String) keyword;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // handleCommand returns true only when the back-door service accepts the keyword, so
        // HEXIN, BRANCH, openat and closeat still run a search after their side effect.
        if (!backDoorFunction.handleCommand(this.keyword)) {
            searchKeyword();
        }
    }

    @Override
    public boolean isActive() {
        return StockSearchHelper.getSelfStockOperation().isEditSelfCodeDialogShowing();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_BRANCH_COMMAND:
                backDoorFunction.onBranchCommand();
                break;
            case MSG_HEXIN_COMMAND:
                backDoorFunction.onHexinCommand();
                break;
            case 6:
                if (msg.obj != null) {
                    items = (List<StockInfo>) msg.obj;
                }
                if (selectedStockInfo == null || msg.obj != null) {
                    notifyDataSetChanged();
                }

                if (items != null) {
                    if (receiveSearchInfoListener != null) {
                        //6位代码精确查询时，按结果个数回调
                        if (selectedStockInfo == null && keyword != null
                                && keyword.length() == 6
                                && enlarged) {
                            enlarged = false; //不要去展开了
                            // With a six-character keyword, -1 is reported when nothing matched
                            // and 0 when exactly one did; several results report nothing here.
                            if (items.size() <= 0) {
                                receiveSearchInfoListener
                                        .onStockSearchInfoReceived(-1);
                            }
                            if (items.size() == 1) {
                                receiveSearchInfoListener.onStockSearchInfoReceived(
                                        0);
                            }

                        }

                        // Any empty result with no pending selection reports -1, so a
                        // six-character miss during expansion reports -1 twice.
                        if (selectedStockInfo == null && keyword != null && items.size() == 0 && receiveSearchInfoListener != null){
                            receiveSearchInfoListener.onStockSearchInfoReceived(-1);
                        }

                        if (selectedStockInfo != null) {
                            // Scans from the end for an item matching the selection by market
                            // code, normalised name, trade market or market name; index 0 is never
                            // tested, so no match gives 0 and an empty list gives -1.
                            int i = items.size() - 1;
                            for (; i > 0; i--) {
                                if (TextUtils.equals("" + getItem(i).market, selectedStockInfo.mMarket)
                                        || TextUtils.equals(Converter.normalizeName(getItem(i).name),
                                        Converter.normalizeName(selectedStockInfo.mStockName))
                                        || StockMarketUtils.isTradeHqMarketMatch(selectedStockInfo.mTradeMarket, "" + getItem(i).market)
                                        || StockSearchHelper.isMarketNameMatch(getItem(i).market, selectedStockInfo.mMarketName)) {
                                    break;
                                }
                            }
                            enlarged = false;
                            receiveSearchInfoListener.onStockSearchInfoReceived(i);
                        }
                    }
                }
                // The selection is cleared after every result message.
                selectedStockInfo = null;
                return true;
            default:
                return false;
        }
        return true;
    }

}
