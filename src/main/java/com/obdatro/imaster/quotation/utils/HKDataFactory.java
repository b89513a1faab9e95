/*
 * Supplies quote column descriptors for a market list keyed by the codes 98 and 99, which are also
 * the only values parseType returns: 1 maps to 98, and everything else maps to 99.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class HKDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
        switch (type) {
            // Both codes give the same eleven columns; any other value, including a raw 0 or 1 of
            // the kind passed to parseType, returns an empty list.
            case 98:
            case 99:
                assembleUpAndDownData(data);
                break;

            default:
                break;
        }
        return data;
    }

    private void assembleUpAndDownData(ArrayList<MultiTypeBean> data) {
        // Eleven columns, the twelve-column lists of the other factories minus the TTM
        // price-earnings entry, so the types array drops code 92 to stay aligned.
        String[] titles = {"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速", "流通市值", "总市值", "成交额", "成交量"};
        int[] types = {2, 1, 8, 3, 15, 16, 7, 27, 31, 14, 6};

        for (int i = 0; i < titles.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(types[i], titles[i]);
            data.add(bean);
        }
    }


    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        ArrayList<MultiTypeBean> data = new ArrayList<>();
        switch (type) {
            // Uses the same codes as getDataByType, so the full and short lists are either both
            // filled or both empty.
            case 98:
            case 99:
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
        switch (type) {
            case 1:
                return 98;
            case 0:
                return 99;
            default:
                return 99;
        }
    }
}
