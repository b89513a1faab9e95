/*
 * Static click handlers for the prosperity table: they record an analytics click for the current
 * tab and open a stock page for a sector row or its ETF. Both paths build an EQBasicStockInfo and
 * wrap it in an EQGotoParam. Each then creates a market-specific frame action, calls
 * dispatchToAll, attaches the param and passes the action to HqCoreUtils.gotoAction, in that
 * order.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.text.TextUtils;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.bankuai.ItemClickHelperKt;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.util.HqCoreUtils;

public class ProsperityItemClickHelper {

    private ProsperityItemClickHelper() {
    }

    public static void handleItemClickUmsEvent(int currentTab) {
        // Tabs 0, 1 and 2 each have their own event key; any other tab records nothing.
        if (currentTab == 0) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_3");
        } else if (currentTab == 1) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_8");
        } else if (currentTab == 2) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_4_13");
        }
    }

    public static void onEtfViewClick(String name, String code, String market) {
        // Clears the saved title label list, whereas onItemClick saves one built from the model.
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        EQBasicStockInfo info = new EQBasicStockInfo(name, code, market);
        EQGotoParam param = new EQGotoParam(1, info);
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, market);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    public static void onItemClick(SectorDataModel mHQDataModel, int position, int currentTab) {

        if (mHQDataModel == null) {
            return;
        }

        // The click is tracked before the row is checked, so it is counted even when navigation is
        // skipped.
        handleItemClickUmsEvent(currentTab);

        // position is absolute; e.g. startRow 20 and position 25 read window row 5.
        int totalRow = position - mHQDataModel.startRow;
        String name = mHQDataModel.getValueById(totalRow, 55);
        String code = mHQDataModel.getValueById(totalRow, 4);
        String market = mHQDataModel.getValueById(totalRow, 34338);
        // Navigation happens only when name, code and market are all non-empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(market)) {
            EQBasicStockInfo info = new EQBasicStockInfo(name, code, market);
            EQGotoParam param = new EQGotoParam(1, info);
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, market);
            ItemClickHelperKt.saveStockTitleLabelList(mHQDataModel, totalRow);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }
    }
}
