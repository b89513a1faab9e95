/*
 * Supplies the same three columns for every type and an empty short list. It maps type 1 to 71 and
 * every other value to 70.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BackBuyDataFactory implements IDataFactory {

    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        List<MultiTypeBean> list = new ArrayList<>();
        String[] titles = {"最新价", "涨跌幅", "成交额"};
        int[] types = {2, 1, 14};

        for (int i = 0; i < titles.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(types[i], titles[i]);
            list.add(bean);
        }
        return list;
    }

    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        // An empty list, never null, so callers can iterate it directly.
        return new ArrayList<>();
    }

    @Override
    public int parseSortType(int type) {
        return 1;
    }

    @Override
    public int parseType(int type) {
        return type == 1 ? 71 : 70;
    }
}
