/*
 * Generic base for stock list adapters. It handles binding, placeholder rows and item clicks, and
 * leaves data access to the abstract getters. The item count covers totalSize rows while mData
 * holds only startRow..getLastIndex, so positions outside the loaded page bind to shared blank
 * buffers. A click records the name, code and market lists, which subclasses fill, plus the
 * clicked index through HqCoreUtils.saveTitleLabelList. It then fires a goto action for the
 * stock's market.
 */
package com.evtanix.hq.uicomponent.stocklist;

import android.text.TextUtils;
import android.widget.TextView;

import com.evtanix.android.component.listview.stockList.AbsStockAdapter;
import com.evtanix.android.component.listview.stockList.RankStockItem;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.utils.data.List;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.Arrays;

public abstract class StockAdapterCompat<T> extends AbsStockAdapter {

    /**
     * Shared buffers reused for every placeholder row; they grow only when a wider row needs them.
     */
    private String[] defaultValues = new String[15];
    private int[] defaultColors = new int[15];
    protected T mData;

    protected List mStockNameList = new List();
    protected List mStockCodeList = new List();
    protected List mMarketIdList = new List();

    @Override
    public void onItemClick(RankStockItem rankStockItem, float eventX, int position, int eventType) {
        // Items without a market or a code are not clickable.
        if (TextUtils.isEmpty(rankStockItem.getStockMarket()) || TextUtils.isEmpty(rankStockItem.getStockCode())) {
            return;
        }
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(rankStockItem.getStockName(), rankStockItem.getStockCode(), rankStockItem.getStockMarket());
        //点击保存列表,准备跳转个股页面
        saveTitleLableList(stockInfo);
        //跳转个股
        gotoItemFenshiPage(stockInfo);

    }

    @Override
    public void buildTagTextView(TextView tagTv, String flag, String market) {
        int type = TagTextViewHelper.parseFlagToTagType(flag, market);
        TagTextViewHelper.setTagByFlag(mContext, tagTv, type);
    }


    public String[] getDefaultValues(int viewLength) {
        // The array only grows: a request for 20 replaces the 15-slot array, while a later request
        // for 10 still gets 20 slots. Every slot is reset to "" on each call.
        if (viewLength > defaultValues.length) {
            defaultValues = new String[viewLength];
        }
        Arrays.fill(defaultValues, "");
        return defaultValues;
    }

    public int[] getDefaultColors(int viewLength) {
        // Not refilled here; a freshly grown array starts at zero.
        if (viewLength > defaultColors.length) {
            defaultColors = new int[viewLength];
        }
        return defaultColors;
    }


    @Override
    public void clearData() {
        // With mData null the list shows one type-2 item, according to getItemCount and
        // getItemViewType.
        mData = null;
        notifyDataSetChanged();
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    private void saveTitleLableList(EQBasicStockInfo stockInfo) {
        // With no data nothing is saved, although onItemClick still navigates afterwards.
        if (mData == null) {
            return;
        }
        final TitleLabelListStruct struct = new TitleLabelListStruct();
        int index = 0;
        // Linear scan in which the last matching code wins; if the code is absent, index stays 0.
        for (int i = 0; i < mStockCodeList.size(); i++) {
            if (TextUtils.equals(mStockCodeList.getString(i), stockInfo.mStockCode)) {
                index = i;
            }
        }
        struct.setStockListIndex(index);
        struct.setStockNameList(mStockNameList);
        struct.setStockCodeList(mStockCodeList);
        struct.setStockMarketIdList(mMarketIdList);
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(mMarketIdList));
        HqCoreUtils.saveTitleLabelList(struct);
    }

    public void gotoItemFenshiPage(EQBasicStockInfo stockInfo) {
        // Builds the action from the fixed frame id 2205 and the stock's market, with the stock
        // info as its parameter.
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position shares one type: 2 when there is nothing to show, otherwise 0.
        return mData == null || getTotalSize() == 0 ? 2 : 0;
    }

    /**
     * Example: with totalSize 500 the list reports 500 items even if mData holds only 20 loaded
     * rows.
     */
    @Override
    public int getItemCount() {
        // With no data or a zero total, one item still shows, as type 2.
        return mData == null || getTotalSize() == 0 ? 1 : getTotalSize();
    }

    @Override
    public void bindNormalView(AbsStockAdapter.StockViewHolder holder, int position) {
        if (mData == null) {
            return;
        }
        // The current horizontal offset is passed in so a newly bound row lines up with the rest
        // of the scrolled list.
        int scrolledX = stockPresenter.getSlidingRecyclerView().getScrolledX();
        int startRow = getStartRow();
        int endRow = getLastIndex();
        int viewDataLength = getIdLength();
        // Example: startRow 40 and 20 rows give positions 40..59; position 45 reads row 5, while
        // position 70 gets the blank buffers.
        if (position >= startRow && position <= endRow) {
            int trueIndex = position - startRow;
            holder.item.setListData(getValues(trueIndex), getColors(trueIndex), viewDataLength, scrolledX, getColumnType());
            buildTagTextView(holder.item.tvStockFlag, holder.item.mFlag, holder.item.mMarket);
        } else {
            holder.item.setListData(getDefaultValues(viewDataLength), getDefaultColors(viewDataLength), viewDataLength, scrolledX, getColumnType());
            buildTagTextView(holder.item.tvStockFlag, holder.item.mFlag, holder.item.mMarket);
            holder.item.invalidate();
        }
    }

    public abstract String[] getValues(int index);

    public abstract int[] getColors(int index);

    public abstract int getLastIndex();

    public abstract int getStartRow();

    public abstract int getTotalSize();

    public abstract int getIdLength();

    public abstract int[] getColumnType();
}
