/*
 * Static string lookups that convert THS market, type and stock codes into the app's own codes and
 * back. Each method is a switch with a fixed fallback for unmapped values and keeps no state
 * between calls. Every method accepts a null argument except transformIndexStockCode, which needs
 * a non-null market and, when market is "16", a non-null stockCode.
 */
package com.obdatro.imaster;

public class THSMarketUtils {
    /**
     * 将同花顺返回的 market 转为本地字符串形式
     */
    public static String transferMarket(String market) {
        // Null and every code not listed below both fall back to "16".
        if (market == null) return "16";

        // Only six two-letter codes are mapped, and matching is case-sensitive, so "sz" falls back
        // to "16".
        switch (market) {
            case "SK":
                return "72";
            case "SO":
                return "232";
            case "ST":
                return "144";
            case "SZ":
                return "32";
            case "ZK":
                return "152";
            case "ZO":
                return "56";
        }
        return "16";
    }

    /**
     * 将同花顺返回的指数等股票编码，转换为自定义编码
     */
    public static String transformIndexStockCode(String stockCode, String market) {
        // market.equals throws on a null market. Only market "16" is rewritten; every other market
        // returns stockCode unchanged.
        if (market.equals("16")) {
            // The ten listed codes have fixed mappings. "000009" is not among them, so it falls
            // through to the prefix rule below.
            switch (stockCode) {
                case "000001":
                    return "1A0001";
                case "000002":
                    return "1A0002";
                case "000003":
                    return "1A0003";
                case "000004":
                    return "1B0001";
                case "000005":
                    return "1B0002";
                case "000006":
                    return "1B0004";
                case "000007":
                    return "1B0005";
                case "000008":
                    return "1B0006";
                case "000010":
                    return "1B0007";
                case "000011":
                    return "1B0008";
            }
            // Any other code longer than three characters has its first two characters replaced by
            // "1B", so "000009" becomes "1B0009" and "399001" becomes "1B9001". Codes of three or
            // fewer characters are returned unchanged.
            if (stockCode.length() > 3) {
                // replaceFirst treats the prefix as a regular expression and replaces its first
                // match, which for a prefix of plain letters or digits is at index 0.
                return stockCode.replaceFirst(stockCode.substring(0, 2), "1B");
            }
        }
        return stockCode;
    }

    /**
     * 根据同花顺传来的数据中的 type 字段将 market 转换为本地对应形式
     */
    public static String transferHYMarketFromType(String stockType) {
        // Null returns "" here, the same value that any unlisted type gets from the default
        // branch.
        if (stockType == null)
            return "";
        String market;
        switch (stockType) {
            // Types "0" and "18" share the market "33".
            case "0":
            case "18":
                market = "33";
                break;
            case "1":
                market = "34";
                break;
            case "4":
                market = "36";
                break;
            case "6":
                market = "35";
                break;
            case "7":
                market = "32";
                break;
            case "8":
                market = "39";
                break;
            case "9":
                market = "17";
                break;
            case "10":
                market = "18";
                break;
            case "12":
                market = "20";
                break;
            case "14":
                market = "19";
                break;
            case "15":
                market = "16";
                break;
            case "16":
                market = "23";
                break;
            case "39":
                market = "150";
                break;
            case "40":
                market = "145";
                break;
            case "41":
                market = "146";
                break;
            case "42":
                market = "144";
                break;
            case "61":
                market = "233";
                break;
            case "62":
                market = "57";
                break;
            case "64":
                market = "37";
                break;
            case "65":
                market = "21";
                break;
            case "66":
                market = "22";
                break;
            case "81":
                market = "120";
                break;
            case "98":
                market = "153";
                break;
            case "99":
                market = "73";
                break;
            default:
                market = "";
        }
        return market;
    }

    /**
     * 将同花顺的 market 编码转换为本地市场字符串
     */
    public static String transferTHSMarket(String tabOrMarket) {
        // Null returns "", but any other unlisted value, including "", falls to the default branch
        // and gives "SH".
        String market = "";
        if (tabOrMarket == null) return market;

        // Codes are matched as exact strings, so "032" or " 32" falls to "SH".
        switch (tabOrMarket) {
            case "32":
            case "33":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
            case "39":
            case "144":
            case "145":
            case "146":
            case "147":
            case "150":
            case "151":
                market = "SZ";
                break;
            case "56":
            case "57":
                market = "ZO";
                break;
            case "72":
            case "73":
            case "74":
            case "76":
                market = "HK";
                break;
            case "114":
            case "115":
            case "116":
            case "117":
                market = "ST";
                break;
            case "120":
                market = "CI";
                break;
            case "152":
            case "153":
            case "156":
                market = "SK";
                break;
            case "232":
            case "233":
                market = "SO";
                break;
            default:
                market = "SH";
                break;
        }

        return market;
    }

    /**
     * 将同花顺的 market 编码转换为本地市场字符串（区分北京交易所）
     */
    public static String transferTHSMarketTJD(String market) {
        // Uses the same table as transferTHSMarket, except that "151" gets its own result here
        // instead of "SZ". Null still gives "" and unlisted values give "SH".
        String result = "";
        if (market == null) return result;
        switch (market) {
            case "32":
            case "33":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
            case "39":
            case "144":
            case "145":
            case "146":
            case "147":
            case "150":
                result = "SZ";
                break;
            case "151":
                // 北京交易所
                result = "BJS";
                break;
            case "56":
            case "57":
                result = "ZO";
                break;
            case "72":
            case "73":
            case "74":
            case "76":
                result = "HK";
                break;
            case "114":
            case "115":
            case "116":
            case "117":
                result = "ST";
                break;
            case "120":
                result = "CI";
                break;
            case "152":
            case "153":
            case "156":
                result = "SK";
                break;
            case "232":
            case "233":
                result = "SO";
                break;
            default:
                result = "SH";
                break;
        }
        return result;
    }

    /**
     * Maps local market strings to integer type codes; null and unlisted markets give 0. For
     * example, transferHYMarketFromType("7") gives "32", and this method returns 7 for it, while a
     * market with no case, such as "33", returns 0.
     */
    public static int transferHYMarket(String market) {
        if (market == null)
            return 0;

        switch (market) {
            case "16":
                return 15;
            case "17":
                return 9;
            case "18":
                return 10;
            case "19":
                return 14;
            case "20":
                return 12;
            case "21":
                return 65;
            case "22":
                return 66;
            case "23":
                return 16;
            case "32":
                return 7;
            case "34":
                return 1;
            case "35":
                return 6;
            case "36":
                return 4;
            case "37":
                return 64;
            case "39":
                return 8;
            // Four market strings collapse to 60, so this value cannot be traced back to one
            // market.
            case "56":
            case "57":
            case "232":
            case "233":
                return 60;
            case "72":
            case "73":
            case "74":
            case "76":
                return 99;
            case "120":
                return 81;
            case "144":
                return 42;
            case "145":
                return 40;
            case "146":
                return 41;
            case "150":
                return 39;
            case "151":
                return 17;
            case "152":
            case "153":
            case "156":
                return 98;
            default:
                return 0;
        }
    }
}
