package com.evtanix.hq.uicomponent.fenshi.etfrelated;

/**
 * @desc: ETF跟踪指数的数据实体
 **/
public class EtfTrackIndexDataModel {

    // 跟踪指数显示名字
    String trackIndexName;

    // 指数的代码
    String trackIndexCode;

    // 指数所在市场的代码
    String trackIndexMarketId;

    // 指数价格
    String price;

    // 指数涨跌幅
    String increase;

    /**
     * Colors from the quote packet; Color.BLACK means none was provided.
     */
    int priceColor;

    int increaseColor;

    // 是否有跟踪指数
    boolean hashTrackIndex;

    // 年化收益率描述
    String yieldDesc;

    // 年化收益率
    String annualYield;
}
