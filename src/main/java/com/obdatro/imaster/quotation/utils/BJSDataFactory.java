/*
 * Supplies fixed lists of quote column descriptors, each pairing a numeric type code with a
 * Chinese title, for a market list. The full list ignores its argument, the short list depends on
 * it, and both parse methods return 1.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BJSDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
        assembleUpAndDownData(data);
        return data;
    }

    private void assembleUpAndDownData(ArrayList<MultiTypeBean> data) {
        // Titles and types are paired by index, so both arrays must keep the same length and order
        // when a column is added or moved.
        String[] titles = {"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "总市值", "成交额", "成交量"};
        int[] types = {2, 1, 8, 3, 15, 16, 7, 92, 27, 31, 14, 6};
        for (int i = 0; i < titles.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(types[i], titles[i]);
            data.add(bean);
        }
    }

    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
        // Only type 1 yields the three-column list; any other value returns an empty list, not
        // null.
        switch (type) {
            case 1:
                assembleRateSimpleData(data);
                break;

            default:
                break;
        }
        return data;
    }

    private void assembleRateSimpleData(ArrayList<MultiTypeBean> data) {
        String[] titles = {"最新价", "涨跌幅", "换手率"};
        int[] types = {2, 1, 8};
        for (int i = 0; i < titles.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(types[i], titles[i]);
            data.add(bean);
        }
    }

    @Override
    public int parseSortType(int type) {
        return 1;
    }

    @Override
    public int parseType(int type) {
        return 1;
    }
}
