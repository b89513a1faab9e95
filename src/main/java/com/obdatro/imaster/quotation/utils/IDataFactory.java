package com.obdatro.imaster.quotation.utils;

import com.jalvirex.aqf.bean.MultiTypeBean;

import java.util.List;

/**
 * Field codes shared by every factory. getDataByType keys reuse some of the same numbers, so one
 * int can name both a column and a list layout.
 */
public interface IDataFactory {

    int NEW_PRICE = 2;//最新价
    int UP_DOWN = 1;//涨跌幅
    int VOLUME = 6;//成交量
    int TURN_FINISH = 14;//成交额
    int NEW_UP_DOWN_PRICE = 3;//涨跌额
    int TOTAL_VALUE = 31;//总市值
    int FLOW_TOTAL_VALUE = 27;//流通市值
    int RATE = 8;//换手率
    int SPEED_LIST = 7;//5分钟涨速
    int OPEN_PRICE = 9;//开盘价
    int YESTERDAY_PRICE = 12;//昨收
    int AMPLITUDE = 16;//振幅
    int RELATIVE_RATIO = 15;//量比
    int PE_RATIO = 92;//市盈率TTM

    List<MultiTypeBean> getDataByType(int type);

    List<MultiTypeBean> getSimpleDataByType(int type);

    int parseSortType(int type);

    int parseType(int type);
}
