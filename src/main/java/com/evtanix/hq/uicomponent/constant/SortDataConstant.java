package com.evtanix.hq.uicomponent.constant;

/**
 * 可变表头相关的字段常量
 */
public class SortDataConstant {
    //涨幅
    public static final int ZF = 33001;
    //精确度 PE*100
    public static final int JQD = 36151;
    //精确度 percent
    public static final int JQD_PER = 36152;
    //动态市盈率
    public static final int PE = 36153;
    //动态市盈率percent
    public static final int PE_PER = 36154;
    //市净率
    public static final int PB = 36155;
    //净资产收益率
    public static final int ROE = 36156;
    //净资产收益率同比增长百分比
    public static final int ROE_YOY = 36157;
    //股东净利润增长率
    public static final int GMJLRZZL = 36158;
    //股息率(元）
    public static final int GXL = 36159;
    //近N周涨幅(百分比）
    public static final int JNZF = 36160;
    //利润同比（百分比）
    public static final int YOY = 36161;
}
