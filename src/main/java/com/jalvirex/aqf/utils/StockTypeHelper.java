/*
 * Answers yes/no questions about stock type codes and flag strings. Each String overload parses
 * its argument as an int and returns false when parsing fails, for example for null or "abc",
 * after printing the exception.
 */
package com.jalvirex.aqf.utils;

/**
 * 股票类别帮助类
 */

public class StockTypeHelper {

    /**
     * For example, "7" gives true, while " 7" fails to parse and gives false.
     */
    public static boolean isIndexStock(String stkType) {
        try {
            return isIndexStock(Integer.parseInt(stkType));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFuturesStock(String stkType) {
        try {
            return isFuturesStock(Integer.parseInt(stkType));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isGGTStock(String stkType) {
        try {
            return isGGTStock(Integer.parseInt(stkType));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only "1" counts as suspended.
     */
    public static boolean isSuspendStock(String suspFlag) {
        return "1".equalsIgnoreCase(suspFlag);
    }

    /**
     * Only "0" matches.
     */
    public static boolean isExitStock(String suspFlag) {
        return "0".equalsIgnoreCase(suspFlag);
    }

    /**
     * The match is exact and case-sensitive, so "sh" gives false.
     */
    public static boolean isSHByMarketType(String marketType) {
        return "SH".equals(marketType);
    }

    public static boolean isReitsByCha4SubType(String subType) {
        return "RET".equals(subType);
    }

    public static boolean isFuturesStock(int stkType) {
        return stkType == 69
                || stkType == 68
                || stkType == 67
                || stkType == 70;
    }

    public static boolean isHUHKStock(int stkType) {
        return stkType == 99;
    }

    public static boolean isSHENHKStock(int stkType) {
        return stkType == 98;
    }

    /**
     * Code 42 is also accepted by isXsbStock, so one code can satisfy both checks.
     */
    public static boolean isIndexStock(int stkType) {
        return stkType == 7
                || stkType == 15
                || stkType == 42;
    }

    public static boolean isGGTStock(int stkType) {
        // True for -2 or for either Hong Kong connect code, 98 or 99.
        return stkType == -2 || isSHENHKStock(stkType) || isHUHKStock(stkType);
    }

    public static boolean isXsbStock(int stkType) {
        // The range 31 to 42 is inclusive at both ends.
        return (stkType >= 31 && stkType <= 42) || stkType == 17;
    }
}
