/*
 * Holds the stock tabs of a title bar as parallel lists, where index i of the name, code, market
 * id and type lists describe the same stock and stockListIndex marks the selected tab. The lists
 * use the project's own List class, raw-typed, so their elements are cast to String when read.
 * Names can be changed by index or by code and market, getStockInfoList turns the lists into
 * EQBasicStockInfo objects, and clone copies them into new lists.
 */
package com.evtanix.app.event.struct;

import android.text.TextUtils;

import com.evtanix.lib.utils.data.List;

import java.util.ArrayList;

/**
 * 股票标签集合
 *
 */
public class TitleLabelListStruct {
    /**
     * 股票市场id集合
     */
    public List stockMarketIdList;
    /**
     * 股票代码集合
     */
    public List stockCodeList;
    /**
     * 股票名称集合
     */
    public List stockNameList;
    /**
     * 当前是否同市场
     */
    public boolean isSameMarket = false;
    /**
     * 当前选中的股票标签
     */
    public int stockListIndex;
    /**
     * 股票类型集合，与市场id集合一一对应
     */
    public List stockTypes;

    public List getStockTypes() {
        return stockTypes;
    }

    public void setStockTypes(List stockTypes) {
        this.stockTypes = stockTypes;
    }

    public List getStockMarketIdList() {
        return stockMarketIdList;
    }

    public void setStockMarketIdList(List stockMarketIdList) {
        this.stockMarketIdList = stockMarketIdList;
    }

    public List getStockCodeList() {
        return stockCodeList;
    }

    public void setStockCodeList(List stockCodeList) {
        this.stockCodeList = stockCodeList;
    }

    public List getStockNameList() {
        return stockNameList;
    }

    public void setStockNameList(List stockNameList) {
        this.stockNameList = stockNameList;
    }

    public boolean isSameMarket() {
        return isSameMarket;
    }

    public void setSameMarket(boolean sameMarket) {
        isSameMarket = sameMarket;
    }

    public int getStockListIndex() {
        return stockListIndex;
    }

    public void setStockListIndex(int stockListIndex) {
        this.stockListIndex = stockListIndex;
    }

    /**
     * 更新某个股票的股票名称
     *
     * @param index     列表里的index
     * @param stockName 新的股票名
     */
    @SuppressWarnings("unchecked")
    public void updateStockName(int index, String stockName) {
        // Replaces the entry by removing it and inserting the new name at the same index, so the
        // list keeps its size and order; the index must already exist in stockNameList.
        stockNameList.removeAt(index);
        stockNameList.addAt(stockName, index);
    }

    /**
     * 尝试找到某个股票code和marketid相等的股票名称，如果有，则修改之
     *
     * @param code      证券code
     * @param marketId  市场标识
     * @param stockName 股票名称
     */
    public void updateStockNameByCodeAndMarket(String code, String marketId, String stockName) {

        //同一市场的话，没有marketIdList
        if (stockCodeList == null || stockMarketIdList == null || stockNameList == null) {
            return;
        }

        int listCodeSize = stockCodeList.size();
        int listMarketSize = stockMarketIdList.size();
        // Only indexes present in all three lists are scanned; for example, with 5 names, 4 codes
        // and 3 markets, indexes 0 to 2 are checked.
        int maxIndex = Math.min(stockNameList.size(), Math.min(listCodeSize, listMarketSize));

        for (int i = 0; i < maxIndex; i++) {
            if (TextUtils.equals(code, (String) stockCodeList.getOrNull(i))
                    && TextUtils.equals(marketId, (String) stockMarketIdList.getOrNull(i))) {
                String oldName = (String) stockNameList.getOrNull(i);
                // Only the first match whose name differs is changed; a match that already has
                // this name is skipped and scanning goes on, so a later duplicate entry can still
                // be renamed.
                if (!TextUtils.equals(stockName, oldName)) {
                    updateStockName(i, stockName);
                    return;
                }
            }
        }
    }

    public java.util.List<EQBasicStockInfo> getStockInfoList() {
        // Gives null, not an empty list, when names or codes are missing or the two lists differ
        // in length.
        if (stockNameList == null || stockCodeList == null) {
            return null;
        }

        if (stockNameList.size() != stockCodeList.size()) {
            return null;
        }
        // The market is used only when the market list exists and has the same length as the code
        // list; for example, 3 codes with 2 markets make every result use the two-argument
        // constructor, so mMarket stays null.
        boolean hasMarket = stockMarketIdList == null || stockCodeList.size() != stockMarketIdList.size() ? false : true;

        java.util.List<EQBasicStockInfo> res = new ArrayList<>();

        // stockTypes is not carried into the results.
        for (int i = 0; i < stockCodeList.size(); ++i) {
            String name = (String) stockNameList.getOrNull(i);
            String code = (String) stockCodeList.getOrNull(i);

            EQBasicStockInfo stockInfo = null;
            if (hasMarket) {
                String market = (String) stockMarketIdList.getOrNull(i);
                stockInfo = new EQBasicStockInfo(name, code, market);
            } else {
                stockInfo = new EQBasicStockInfo(name, code);
            }

            res.add(stockInfo);
        }
        return res;
    }

    @Override
    public TitleLabelListStruct clone() {

        if (stockNameList == null || stockCodeList == null) {
            return null;
        }

        TitleLabelListStruct res = new TitleLabelListStruct();

        res.setSameMarket(isSameMarket);
        res.setStockListIndex(stockListIndex);

        List nameList = new List();
        nameList.addAll(getStockNameList());
        res.setStockNameList(nameList);

        List codeList = new List();
        codeList.addAll(getStockCodeList());
        res.setStockCodeList(codeList);

        List marketList = new List();
        if (stockMarketIdList != null) {
            marketList.addAll(getStockMarketIdList());
        }

        res.setStockMarketIdList(marketList);

        if (stockTypes != null) {
            List typeList = new List();
            typeList.addAll(getStockTypes());
            res.setStockTypes(typeList);
        }
        return res;
    }
}
