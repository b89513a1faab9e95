/*
 * Returns the same five columns whatever the key: 最新价, 涨跌幅, 涨跌额, 成交量, 成交额. It also gives an empty
 * compact list and UP_DOWN as the sort field. parseType maps 1 to 81 and any other value to 80.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RiskWarningDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        List<MultiTypeBean> list = new ArrayList<>();
        String[] name = new String[]{"最新价", "涨跌幅", "涨跌额", "成交量", "成交额"};
        int[] types = new int[]{NEW_PRICE, UP_DOWN, NEW_UP_DOWN_PRICE, VOLUME, TURN_FINISH};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean multiTypeBean = new MultiTypeBean(types[i], name[i]);
            list.add(multiTypeBean);
        }
        return list;
    }

    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        // Returns an empty list rather than null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    @Override
    public int parseSortType(int type) {
        return IDataFactory.UP_DOWN;
    }

    @Override
    public int parseType(int type) {
        return type == 1 ? 81 : 80;
    }
}
