/*
 * Supplies quote column descriptors for a market list: type 1 gets twelve columns and a
 * three-column short list, and every other type gets empty lists. Both parse methods return 1 for
 * any input.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class GemDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
        // Only type 1 fills the list; any other value returns an empty list rather than null.
        switch (type) {
            case 1:
                assembleUpAndDownData(data);
                break;


            default:
                break;
        }
        return data;
    }

    private void assembleUpAndDownData(ArrayList<MultiTypeBean> data) {
        String[] titles = {"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "总市值", "成交额", "成交量"};
        // Indexes must line up with the titles above; the pairs match BJSDataFactory's full list
        // entry for entry.
        int[] types = {2, 1, 8, 3, 15, 16, 7, 92, 27, 31, 14, 6};
        for (int i = 0; i < titles.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(types[i], titles[i]);
            data.add(bean);
        }
    }


    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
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
