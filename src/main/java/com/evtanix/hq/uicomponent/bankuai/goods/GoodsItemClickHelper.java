/*
 * Turns clicks in the goods list into navigation. Each handler builds an EQBasicStockInfo, wraps
 * it in an EQGotoParam, attaches it to a market-specific goto action for frame 2205 and runs it
 * through HqCoreUtils. Stock-row clicks act only on tab 0 and save the row's title-label list.
 * Sector and ETF clicks clear that list and log a click event chosen by tab.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.bankuai.ItemClickHelperKt;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.bankuai.SectorExtModel;
import com.evtanix.util.HqCoreUtils;

public class GoodsItemClickHelper {

    /**
     * Holds only static handlers, so it is not meant to be instantiated.
     */
    private GoodsItemClickHelper(){

    }

    public static void onItemClick(SectorDataModel mHQDataModel, int currentTab, int row) {
        // With no model, the saved title-label list is cleared and no navigation happens.
        if (mHQDataModel == null) {
            HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
            return;
        }
        // 个股点击
        if (currentTab == 0) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_3");
            // Name, code and market come from ids 55, 4 and 34338 of the given row; the market
            // value also selects the goto action.
            EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(mHQDataModel.getValueById(row, 55), mHQDataModel.getValueById(row, 4), mHQDataModel.getValueById(row, 34338));
            EQGotoParam eqGotoParam = new EQGotoParam(1, eqBasicStockInfo);
            EQAction eQAction = EQGotoUnknownFrameAction.createForMarket(2205, mHQDataModel.getValueById(row, 34338));
            ItemClickHelperKt.saveStockTitleLabelList(mHQDataModel,row);
            eqGotoParam.dispatchToAll();
            eQAction.setParam(eqGotoParam);
            HqCoreUtils.gotoAction(eQAction);
        }
    }

    public static void onSectorOrEtfClick(SectorExtModel.SectorModel sectorModel, int currentTab) {
        if (sectorModel == null) return;
        //埋点
        if (currentTab == 1) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_6");
        } else if (currentTab == 2) {
            HqCollectUtils.INSTANCE.trackClick("hq_3_2_3_9");
        }
        // Clears the saved title-label list, unlike the stock path, which saves one for the
        // clicked row.
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(sectorModel.getName(), sectorModel.getCode(), sectorModel.getMarket());
        EQGotoParam eqGotoParam = new EQGotoParam(1, eqBasicStockInfo);
        EQAction eQAction = EQGotoUnknownFrameAction.createForMarket(2205, sectorModel.getMarket());
        eqGotoParam.dispatchToAll();
        eQAction.setParam(eqGotoParam);
        HqCoreUtils.gotoAction(eQAction);
    }
}
