/*
 * Maps a cqgs code to a market: "0"/"1" give SZ, "2"/"3" give SH, "G" gives HK and "S" gives SK.
 * Null, "-1" and any other code fall back to gddm's length: 6 chars give "SZ", 5 give "HK", and
 * anything else, null included, gives "".
 */
package com.obdatro.imaster.utils;

public class StockMarketUtil {
    //    0	深圳A股
//    1	深圳B股
//    2	上海A股
//    3	上海B股
//    6	深圳创业板
//    7	沪港通（沪股通）
//    8	深港通（深股通）
//    G	香港
//    S	新加坡权证
//    -1	无
    public static String getMarketcode(String cqgs,String gddm){
        String market = "";
        // Required because a switch on a null String throws NullPointerException.
        if (cqgs == null) {
            return getEmptyMarket(cqgs,gddm);
        }
        switch (cqgs) {
            case "0":
            case "1":
                market = "SZ";
                break;
            case "2":
            case "3":
                market = "SH";
                break;
            case "G":
                market = "HK";
                break;
            case "S":
                market = "SK";
                break;
            case "-1":
            default:
                market = getEmptyMarket(cqgs,gddm);
                break;
        }
        return market;
    }

    private static String getEmptyMarket(String cqgs,String gddm){
        if (gddm == null) {
            return "";
        }
        if (gddm.length() == 6) {
            return "SZ";
        } else if (gddm.length() == 5) {
            return "HK";
        } else {
            return "";
        }
    }
}
