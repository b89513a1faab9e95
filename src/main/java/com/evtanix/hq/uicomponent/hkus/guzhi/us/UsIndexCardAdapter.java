/*
 * Builds US index cards from a quote model in one of two modes, chosen by a boolean resource. When
 * the flag is false, every row becomes a card in row order. When it is true, only rows whose code
 * is DIA, IXIC or SPY are kept, each is given a sort id, and the list is sorted into the order
 * DIA, IXIC, SPY. isSameMarket always returns false. jumpToStockPage builds and runs the goto
 * action without first clearing the saved title label list.
 */
package com.evtanix.hq.uicomponent.hkus.guzhi.us;

import android.content.Context;

import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.hq.uicomponent.hkus.guzhi.BaseIndexCardAdapter;
import com.evtanix.hq.uicomponent.hkus.guzhi.IndexDataModel;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsIndexCardAdapter extends BaseIndexCardAdapter {

    private static final int POSITION_FIRST = 0; // 第一个位置
    private static final int POSITION_SECOND = 1; // 第二个位置
    private static final int POSITION_THIRD = 2; // 第三个位置
    /**
     * Kept so transferToIndexDataModel can read the compliance flag from resources.
     */
    private final Context context;

    public UsIndexCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean isSameMarket(com.evtanix.lib.utils.data.List stockMarketList) {
        // Returns false for every list, including null or empty ones.
        return false;
    }

    @Override
    public void jumpToStockPage(EQBasicStockInfo eqBasicStockInfo, int pagerPosition) {
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2376,
                eqBasicStockInfo.mMarket);
        setTitleLabelListStruct(eqBasicStockInfo);
        EQGotoParam param = new EQGotoParam(1,
                eqBasicStockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public List<IndexDataModel> transferToIndexDataModel(HQDataModel dataModel) {
        List<IndexDataModel> datas = new ArrayList<>();
        // The flag is read once per call, so both the filtering and the sort below use the same
        // value.
        boolean isCompliant = context.getResources().getBoolean(R.bool.us_index_card_is_compliant);
        for (int i = 0; i < dataModel.rows; i++) {
            IndexDataModel data = new IndexDataModel();
            // The code is read here only to filter and rank the row; getIndexData reads it again
            // when filling the item.
            String stockCode = dataModel.getValueById(i, 4);
            if (!isCompliant) {
                datas.add(getIndexData(i, dataModel, data));
            } else {
                // In compliant mode, rows with any other code, including DJI and SPX, are dropped
                // and produce no item.
                if (isHeGuiIndex(stockCode)) {
                    switch (stockCode) {
                        case UsStockIndexType.TYPE_DIA:
                            // Example: rows ordered SPY, DIA, IXIC get sort ids 2, 0, 1, and after
                            // sorting they come out as DIA, IXIC, SPY.
                            data.setSortId(0);
                            break;
                        case UsStockIndexType.TYPE_IXIC:
                            data.setSortId(1);
                            break;
                        case UsStockIndexType.TYPE_SPY:
                            data.setSortId(2);
                            break;
                        default:
                            break;
                    }
                    datas.add(getIndexData(i, dataModel, data));
                }
            }
        }
        // Only compliant mode is sorted; otherwise items keep row order and their sort id is never
        // set.
        if (isCompliant) {
            Collections.sort(datas, (o1, o2) -> {
                if (o1 == null || o2 == null) {
                    return 0;
                } else {
                    // Sort ids are only 0 to 2, so the subtraction cannot overflow; null items
                    // compare as equal to anything.
                    return o1.getSortId() - o2.getSortId();
                }
            });
        }
        return datas;
    }

    /**
     * Fills and returns the same item passed in, using the same field ids as the Hong Kong
     * adapter, with the color taken from the price field.
     */
    private IndexDataModel getIndexData(int i, HQDataModel dataModel, IndexDataModel data) {
        String stockName = dataModel.getValueById(i, 55);
        String stockCode = dataModel.getValueById(i, 4);
        String marketId = dataModel.getValueById(i, 34338);
        String risePrice = dataModel.getValueById(i, 34821);
        String price = dataModel.getValueById(i, 10);
        String ricePercent = dataModel.getValueById(i, 34818);
        int color = dataModel.getColorById(i, 10);
        data.setStockName(stockName);
        data.setStockCode(stockCode);
        data.setMarketId(marketId);
        data.setRisePrice(risePrice);
        data.setPrice(price);
        data.setRisePercent(ricePercent);
        data.setColor(color);
        return data;
    }

    /**
     * 是否是合规指数
     */
    private boolean isHeGuiIndex(String stockCode) {
        // Only DIA, IXIC and SPY pass; a null code matches none of them and gives false.
        return UsStockIndexType.TYPE_DIA.equals(stockCode) ||
                UsStockIndexType.TYPE_IXIC.equals(stockCode) || UsStockIndexType.TYPE_SPY.equals(stockCode);
    }
}
