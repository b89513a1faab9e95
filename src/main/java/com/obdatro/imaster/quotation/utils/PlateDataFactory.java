/*
 * Describes sector list columns: every key gets the same three beans, 涨跌幅, 主力净流入 and 领涨股.
 * getSimpleDataByType returns null. parseSortType always returns UP_DOWN, and parseType maps 2 to
 * 42, 1 to 41 and anything else to 40.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class PlateDataFactory implements IDataFactory {

    /**
     * VOLUME repeats the interface constant with the same value 6, so an unqualified VOLUME in
     * this class resolves to this field. TOP_STOCK_UP and TOP_STOCK_UP_DOWN_PER share the value
     * 39.
     */
    public static final int VOLUME = 6;//成交量
    public static final int MAIN_MONEY_FLOW = 63; //主力净流入
    public static final int TOP_STOCK_UP_DOWN_PER = 39; //领涨股涨幅
    public static final int TOP_STOCK_UP = 39;//领涨股涨幅
    public static final int TOP_STOCK_NOW_PRICE = 40;//领涨股最新价
    public static final int TOP_STOCK_NAME = 38;//领涨股名字

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> list = new ArrayList<>();
        switch (type) {
            // default sits before case 1 and falls through into it, so every key, including 1,
            // runs allPlateList.
            default:
            case 1:
                allPlateList(list);
                break;
        }
        return list;
    }

    /**
     * 排序的三个属性 ， 涨跌幅 ，主力净流入，领涨股票
     */
    private void allPlateList(List<MultiTypeBean> list) {
        String[] names = new String[]{"涨跌幅", "主力净流入", "领涨股"};
        // The 领涨股 column is keyed by TOP_STOCK_NAME (38).
        int[] types = new int[]{UP_DOWN, MAIN_MONEY_FLOW, TOP_STOCK_NAME};
        for (int i = 0; i < names.length; i++) {
            MultiTypeBean multiTypeBean = new MultiTypeBean(types[i], names[i]);
            list.add(multiTypeBean);
        }
    }

    /**
     * 排序的三个属性 ， 涨跌幅 ，主力净流入，领涨股票
     */
    private void allSimplePlateList(List<MultiTypeBean> list) {
        String[] names = new String[]{"涨跌幅", "主力净流入", "领涨股"};
        int[] types = new int[]{UP_DOWN, MAIN_MONEY_FLOW, TOP_STOCK_NAME};
        for (int i = 0; i < names.length; i++) {
            MultiTypeBean multiTypeBean = new MultiTypeBean(types[i], names[i]);
            list.add(multiTypeBean);
        }
    }

    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public int parseSortType(int type) {
        return IDataFactory.UP_DOWN;
    }

    @Override
    public int parseType(int type) {
        final int sort;
        // Only 1 and 2 have their own results; every other input, including 0, yields 40.
        switch (type) {
            case 2:
                sort = 42;
                break;
            case 1:
                sort = 41;
                break;
            default:
                sort = 40;
        }
        return sort;
    }
}
