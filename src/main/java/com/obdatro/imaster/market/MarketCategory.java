/*
 * Maps numeric security type codes, given as an int or a string, onto coarse market categories,
 * and returns INVALID for any code the switch does not list. A separate check flags the two bond
 * codes that carry repurchase details.
 */
package com.obdatro.imaster.market;

import com.jalvirex.aqf.utils.Arith;

/**
 * 大盘行情类目
 */

public enum MarketCategory {

    /**
     * 指数
     */
    Index,

    /**
     * 股票
     */
    Stock,

    /**
     * 债券
     */
    Bond,

    /**
     * 基金
     */
    Fund,

    /**
     * 港股通
     */
    GGT_Stock,

    /**
     * 期货
     */
    Futures,

    /**
     * NDO 期权
     */
    NDO,

    /**
     * 三板
     */
    ThreeMarket,

    /**
     * 板块
     */
    Plate,

    /**
     * 无效类目
     */
    INVALID;

    /**
     * Integer.MIN_VALUE is the fallback passed to Arith.toInteger; it matches no case below, so
     * that value maps to INVALID.
     */
    public static MarketCategory parseType(String strType) {
        int type = Arith.toInteger(strType, Integer.MIN_VALUE);
        return parseType(type);
    }

    //债券回购附带详情信息
    public static boolean isBondRepurchase(int jtype) {
        return jtype == 30 || jtype == 24;
    }

    /**
     * Each listed code maps to one category, including the negative codes -2 and -3. Codes in no
     * case, such as 5 or 13, return INVALID.
     */
    public static MarketCategory parseType(int jtype) {
        switch (jtype){
            //指数
            case 7:
            case 15:
            case 42:
                return Index;
            //股票
            case 0:
            case 1:
            case 2:
            case 8:
            case 9:
            case 10:
            case 16:
            case 18:
            case 64:
            case 65:
            case 66:
                return Stock;
            //港股通
            case -2:
            case 98:
            case 99:
                return GGT_Stock;
            //基金
            case 3:
            case 4:
            case 11:
            case 12:
            case 19:
            case 20:
                return Fund;
            //各类债券
            case 6:
            case 14:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 30:
                return Bond;
            //期货
            case 67:
            case 68:
            case 69:
            case 70:
                return Futures;
            //期权
            case -3:
            case 60:
            case 61:
                return NDO;
            //三板
            case 17:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
                return ThreeMarket;
            //板块
            case 71:
                return Plate;
        }

        return MarketCategory.INVALID;
    }

    /**
     * Lets callers test a parse result without comparing it to INVALID themselves.
     */
    public boolean isInvalid() {
        return this == MarketCategory.INVALID;
    }
}
