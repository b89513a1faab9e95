/*
 * IDataFactory variant that ignores its arguments. Every tab index maps to the SBZS list type and
 * the sort type is always 1. The full column set is a fixed three entries, and the short set is
 * empty.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.services.XSBListServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class TMDataIndexFactory implements IDataFactory {

    /**
     * Returns a new empty list rather than null, so callers can iterate it directly.
     */
    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        return new ArrayList<MultiTypeBean>();
    }

    @Override
    public List<MultiTypeBean> getDataByType(int type) {

        ArrayList<MultiTypeBean> list = new ArrayList<MultiTypeBean>();
        assembleRateSimpleData(list);
        return list;

    }

    private void assembleRateSimpleData(ArrayList<MultiTypeBean> list) {
        String[] names = {"最新价", "涨跌幅", "涨跌额"};
        int[] types = {2, 1, 3};

        for(int i = 0; i < names.length; ++i) {
            list.add(new MultiTypeBean(types[i], names[i]));
        }
    }


    @Override
    public int parseType(int index) {
        return XSBListServiceImpl.Type.SBZS.getType();
    }

    @Override
    public int parseSortType(int index) {
        return 1;
    }
}
