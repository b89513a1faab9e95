/*
 * Supplies column layouts for two keys: UP_DOWN gives twelve columns, and NEW_PRICE gives five
 * columns without valuation fields. Every other key returns an empty list. Only UP_DOWN has a
 * compact layout, and both parse methods ignore their argument and return UP_DOWN.
 */
package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.ArrayList;
import java.util.List;

public class KCBDataFactory implements IDataFactory {
    @Override
    public List<MultiTypeBean> getDataByType(int type) {
        ArrayList<MultiTypeBean> list = new ArrayList<>();
        // Unlike HSDataFactory, NEW_PRICE (2) is not grouped with UP_DOWN here but selects the
        // five-column layout.
        switch (type) {

            case IDataFactory.UP_DOWN: //涨跌幅排序
                assembleUpAndDownData(list);
                break;

            case IDataFactory.NEW_PRICE://CDR
                assembleCDRData(list);
                break;
        }
        return list;
    }

    /**
     * CDR
     * 最新价，涨跌幅，涨跌额，成交额，成交量
     *
     * @param list
     */
    private void assembleCDRData(ArrayList<MultiTypeBean> list) {

        String[] name = new String[]{"最新价", "涨跌幅", "涨跌额", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, NEW_UP_DOWN_PRICE, TURN_FINISH, VOLUME};

        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * 涨跌榜
     * 最新价,涨跌幅,换手率,涨跌额,量比,振幅,5分钟涨速,市盈TTM,流通市值,总市值,成交额,成交量
     *
     * @param list
     */
    private void assembleUpAndDownData(ArrayList<MultiTypeBean> list) {
        // Same order as HSDataFactory's index layout, with 换手率 third.
        String[] name = new String[]{"最新价", "涨跌幅", "换手率", "涨跌额", "量比", "振幅", "5分钟涨速", "市盈TTM", "流通市值", "总市值", "成交额", "成交量"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE, NEW_UP_DOWN_PRICE, RELATIVE_RATIO, AMPLITUDE,
                SPEED_LIST, PE_RATIO, FLOW_TOTAL_VALUE, TOTAL_VALUE, TURN_FINISH, VOLUME};

        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }


    @Override
    public List<MultiTypeBean> getSimpleDataByType(int type) {
        ArrayList<MultiTypeBean> list = new ArrayList<>();
        // Only UP_DOWN has a compact layout, and its third column 换手率 matches the full UP_DOWN
        // layout; NEW_PRICE and every other key get an empty list.
        switch (type) {
            case IDataFactory.UP_DOWN: //涨跌幅排序
                assembleRateSimpleData(list);
                break;
        }
        return list;
    }

    /**
     * 换手率
     *
     * @param list
     */
    private void assembleRateSimpleData(ArrayList<MultiTypeBean> list) {
        String[] name = new String[]{"最新价", "涨跌幅", "换手率"};
        int[] type = new int[]{NEW_PRICE, UP_DOWN, RATE};
        for (int i = 0; i < name.length; i++) {
            MultiTypeBean bean = new MultiTypeBean(type[i], name[i]);
            list.add(bean);
        }
    }

    /**
     * Returns UP_DOWN (1) regardless of the argument, so every layout here sorts on that field.
     */
    @Override
    public int parseSortType(int type) {
        return UP_DOWN;
    }

    @Override
    public int parseType(int type) {
        return IDataFactory.UP_DOWN;
    }
}
