/*
 * Shows one Hong Kong index ETF as a clickable row with its name and a theme-colored rise
 * percentage. The stock list and selected stock come from setStockInfo, and the shown text comes
 * from updateView. onFinishInflate must run first, because updateView writes into the text views
 * it finds. A click records a tracking event and opens the stock page for the selected stock.
 * Before navigating, it saves the whole list's codes, names and markets plus the selected index to
 * the core, so the next page can use the surrounding list.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股指数ETF热门列表item
 */

public class GangGuZhiShuETFHotListItem extends HXUILinearLayout {

    private TextView mStockNameView;
    private TextView mRisePercentView;

    /**
     * Kept so that initTheme can redraw the same data with the colors of the current theme.
     */
    private GangGuZhiShuETFHotListModel mETFHotListModel;
    private ArrayList<EQBasicStockInfo> mStockLists;
    private EQBasicStockInfo mStockInfo;
    private int mCurrentIndex;

    public GangGuZhiShuETFHotListItem(Context context) {
        super(context);
    }

    public GangGuZhiShuETFHotListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GangGuZhiShuETFHotListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the saved title list, then saves one built from mStockLists, then sends a goto action
     * for frame 2210 in the stock's market with the stock as its parameter.
     */
    private void jumpToStockPage(EQBasicStockInfo stockInfo) {
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        setTitleLabelListStruct(stockInfo, mStockLists);

        EQAction action = EQGotoUnknownFrameAction.createForMarket(2210, stockInfo.mMarket);
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Null stocks are skipped. The index stays 0 when no stock matches selectStock. When several
     * match, the last one wins because the loop does not stop.
     */
    private void setTitleLabelListStruct(EQBasicStockInfo selectStock, List<EQBasicStockInfo> stocks) {
        TitleLabelListStruct struct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List stockCodeList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockNameList = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List stockMarketIdList = new com.evtanix.lib.utils.data.List();
        int index = 0;
        for (int i = 0; i < stocks.size(); i++) {
            EQBasicStockInfo stock = stocks.get(i);
            if (stock != null) {
                stockCodeList.add(stock.mStockCode);
                stockNameList.add(stock.mStockName);
                stockMarketIdList.add(stock.mMarket);
                if (stock.isSameStockInfo(selectStock)) {
                    index = i;
                }
            }
        }
        struct.setStockCodeList(stockCodeList);
        struct.setStockNameList(stockNameList);
        struct.setStockMarketIdList(stockMarketIdList);
        struct.setStockListIndex(index);
        // 设置list的市场是否一样，并将数据保存到core
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketIdList));

        HqCoreUtils.saveTitleLabelList(struct);
    }

    /**
     * Does nothing until updateView has stored a model.
     */
    public void initTheme() {
        updateView(mETFHotListModel);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mStockNameView = (TextView) findViewById(R.id.tv_etf_stockname);
        mRisePercentView = (TextView) findViewById(R.id.tv_etf_zhangfu);

        // The click is tracked even when no stock was set. Navigation happens only after
        // setStockInfo has stored a stock.
        setOnClickListener(view -> {
            HqCollectUtils.INSTANCE.trackClick("hq_4_2_1_4");
            if (mStockInfo != null) {
                jumpToStockPage(mStockInfo);
            }
        });
    }

    /**
     * An index at or past the end of the list is ignored, and the previous list and stock stay in
     * place.
     */
    public void setStockInfo(ArrayList<EQBasicStockInfo> stockInfo, int currentIndex) {
        if (currentIndex < stockInfo.size()) {
            mStockLists = stockInfo;
            mStockInfo = mStockLists.get(currentIndex);
            mCurrentIndex = currentIndex;
        }
    }

    /**
     * A null model is ignored and the current text is left as is.
     */
    public void updateView(GangGuZhiShuETFHotListModel hotListModel) {
        if (hotListModel != null) {
            mETFHotListModel = hotListModel;
            mStockNameView.setText(hotListModel.getStockName());
            mRisePercentView.setText(hotListModel.getRisePercent());
            // The model's int is passed through getThemeColor, so the shown color follows the
            // active theme.
            mRisePercentView.setTextColor(HqCoreUtils.getThemeColor(hotListModel.getRisePercentColor(), getContext()));
        }
    }
}
