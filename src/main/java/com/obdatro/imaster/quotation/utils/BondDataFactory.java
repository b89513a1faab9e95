/*
 * Supplies the same three quote columns for every type and gives no short list. It maps type 0 to
 * 60, 1 to 61, and anything else to 62.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BondDataFactory implements IDataFactory{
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
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public int parseSortType(int type) {
        return 1;
    }

    @Override
    public int parseType(int type) {
        if (type == 0){
            return 60;
        }
        else if (type == 1){
            return 61;
        }
        else{
            return 62;
        }
    }
}
