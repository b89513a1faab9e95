/*
 * Turns each row of a Hong Kong index quote model into an index card item and opens a stock page
 * when a card is chosen. transferToIndexDataModel reads each row's fields by numeric field id, and
 * takes the card color from the price field's id. jumpToStockPage clears the saved title label
 * list, calls setTitleLabelListStruct for the chosen stock, then builds a goto param, dispatches
 * it, attaches it to an action and runs the action.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi.hk;

import android.content.Context;

import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.hkus.guzhi.BaseIndexCardAdapter;
import com.evtanix.hq.uicomponent.hkus.guzhi.IndexDataModel;
import com.evtanix.lib.utils.data.List;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;

public class HkIndexCardAdapter extends BaseIndexCardAdapter {

    public HkIndexCardAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isSameMarket(List stockMarketList) {
        // The whole market list is passed to StockUtils.isAllAdjacentEqual, and its result is
        // returned unchanged.
        return StockUtils.isAllAdjacentEqual(stockMarketList);
    }

    @Override
    public void jumpToStockPage(EQBasicStockInfo eqBasicStockInfo, int pagerPosition) {
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2210,
                eqBasicStockInfo.mMarket);
        // The saved list is cleared before setTitleLabelListStruct runs for the chosen stock, so
        // this step has to come first.
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        setTitleLabelListStruct(eqBasicStockInfo);
        EQGotoParam param = new EQGotoParam(1,
                eqBasicStockInfo);
        // The param is dispatched before it is attached to the action, and the action only runs
        // once it carries the param.
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public java.util.List<IndexDataModel> transferToIndexDataModel(HQDataModel dataModel) {
        java.util.List<IndexDataModel> datas = new ArrayList<>();
        // Rows map one to one to items, in row order; a model with zero rows gives an empty list.
        for (int i = 0; i < dataModel.rows; i++) {
            IndexDataModel data = new IndexDataModel();
            String stockName = dataModel.getValueById(i, 55);
            String stockCode = dataModel.getValueById(i, 4);
            String price = dataModel.getValueById(i, 10);
            String marketId = dataModel.getValueById(i, 34338);
            String risePrice = dataModel.getValueById(i, 34821);
            String ricePercent = dataModel.getValueById(i, 34818);
            // The color is read from the same field id as the price, so the card color follows the
            // price field's coloring.
            int color = dataModel.getColorById(i, 10);
            data.setStockName(stockName);
            data.setStockCode(stockCode);
            data.setPrice(price);
            data.setMarketId(marketId);
            data.setRisePrice(risePrice);
            data.setRisePercent(ricePercent);
            data.setColor(color);
            datas.add(data);
        }
        return datas;
    }
}
