/*
 * Defines dialog item ids 1 to 17 as int constants in a source-retained annotation type. Ids 1 to
 * 12 and 15 equal FenShiFunctionDialogManager FUNC_ ids; 13, 14, 16 and 17 have none.
 */
package com.evtanix.android.hangqing.fenshi.function.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SOURCE retention drops the annotation at compile time, so marking a parameter, field or method
 * with it changes nothing at run time.
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface FenShiFunctionDialogItem {

    /**
     * 筹码分布
     */
    int ITEM_CM_FB = 1;
    /**
     * 预警
     */
    int ITEM_YJ = 2;
    /**
     * 笔记
     */
    int ITEM_BIJI = 3;

    int ITEM_SLOT_4 = 4;

    /**
     * 预测
     */
    int ITEM_PREDICTION = 5;
    /**
     * 形态选股
     */
    int ITEM_XT_XG = 6;

    int ITEM_SLOT_7 = 7;

    /**
     * 免责声明
     */
    int ITEM_MZ = 8;
    /**
     * 历史日线
     */
    int ITEM_HISTORY = 9;

    /**
     * 涨跌概率
     */
    int ITEM_TJD = 10;

    /**
     * 首逸-三龙
     */
    int ITEM_SY_SL = 11;

    /**
     * 股票质押分析
     */
    int ITEM_STOCK_PLEDGE = 12;

    int ITEM_SLOT_13 = 13;

    int ITEM_SLOT_14 = 14;

    /**
     * 区间统计
     */
    int ITEM_SLOT_15 = 15;

    int ITEM_SLOT_16 = 16;

    int ITEM_SLOT_17 = 17;

}
