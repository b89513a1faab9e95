/*
 * Maps market codes between several string encodings with fixed switch tables, and converts lists
 * of IBaseStockInfo into search beans. transferMarket turns a letter code into a numeric string,
 * and transferTHSMarket groups numeric codes back into letter codes. transferHYMarket and
 * transferJZMarket map numeric codes to other codes. The two list methods apply the same null
 * filter and fill the beans' remaining fields with 0 and empty strings.
 */
package com.obdatro.imaster.business.search.utils;

import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.obdatro.imaster.business.search.bean.SearchAllStockBean;
import com.obdatro.imaster.business.search.bean.SearchStockBean;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    //字母market代码  转为  数字market代码
    public static String transferMarket(String marketCode) {
        // Any unlisted letter code, including "CI" from transferTHSMarket, returns "16", the same
        // as "SH". A null argument makes the String switch throw NullPointerException.
        switch (marketCode) {
            case "SH":
                return "16";
            case "ZO":
                return "56";
            case "ZK":
                return "152";
            case "SO":
                return "232";
            case "SK":
                return "72";
            case "ST":
                return "144";
            case "SZ":
                return "32";
            default:
                return "16";
        }
    }

    public static String transferTHSMarket(String marketCode) {
        // Several numeric codes share one letter code, so this is not the inverse of
        // transferMarket: "33" gives "SZ", and transferMarket("SZ") gives "32". Unlisted codes
        // fall back to "SH", and null throws NullPointerException.
        switch (marketCode) {
            case "33":
            case "32":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
            case "39":
                return "SZ";
            case "56":
            case "57":
                return "ZO";
            case "152":
            case "153":
            case "156":
                return "ZK";
            case "232":
            case "233":
                return "SO";
            case "72":
            case "73":
            case "74":
            case "76":
                return "SK";
            case "150":
            case "151":
            case "114":
            case "115":
            case "116":
            case "117":
                return "ST";
            case "120":
                return "CI";
            default:
                return "SH";
        }
    }

    public static String transferHYMarket(String marketCode) {
        String markx = "";
        // The null check has to come before the switch, because switching on a null String throws.
        // Unlisted codes return the empty string rather than a default market.
        if (marketCode == null) {
            return "";
        }
        switch (marketCode) {
            case "33":
                markx = "0";
                break;
            case "39":
                markx = "8";
                break;
            case "34":
                markx = "1";
                break;
            case "32":
                markx = "7";
                break;
            case "35":
                markx = "6";
                break;
            case "37":
                markx = "64";
                break;
            case "36":
                markx = "4";
                break;
            case "17":
                markx = "9";
                break;
            case "18":
                markx = "10";
                break;
            case "19":
                markx = "14";
                break;
            case "20":
                markx = "12";
                break;
            case "21":
                markx = "65";
                break;
            case "22":
                markx = "66";
                break;
            case "16":
                markx = "15";
                break;
            case "144":
                markx = "42";
                break;
            case "145":
                markx = "40";
                break;
            case "146":
                markx = "41";
                break;
            case "150":
                markx = "39";
                break;
            case "120":
                markx = "81";
                break;
            case "72":
            case "73":
            case "74":
            case "76":
                markx = "99";
                break;
            case "56":
            case "57":
            case "232":
            case "233":
                markx = "60";
                break;
            case "152":
            case "153":
            case "156":
                markx = "98";
                break;
            case "23":
                markx = "16";
                break;
            default:
                markx = "";
                break;
        }
        return markx;
    }


    //数字market代码  转为  jz的market
    public static String transferJZMarket(String marketCode) {
        // Only the listed codes map to a value; for example, "35" and "36" both give "00", and
        // anything else gives "". Unlike transferHYMarket, this method does not check for null, so
        // a null argument throws.
        switch (marketCode) {
            case "33":
                return "0";
            case "34":
                return "1";
            case "35":
            case "36":
                return "00";
            case "73":
                return "G";
            case "153":
                return "s";
            case "17":
                return "2";
            case "18":
                return "3";
            case "19":
            case "20":
                return "10";
            case "151":
                return "6";
            default:
                return "";
        }
    }

    public static List<SearchStockBean> transferStock(List<IBaseStockInfo> stock) {
        List<SearchStockBean> list = new ArrayList<>();
        // Entries with a null name, market code or code are dropped, so the result can be shorter
        // than the input: three items where the second has a null code yield two beans. A null
        // list throws on size().
        for (int i = 0; i < stock.size(); i++) {
            IBaseStockInfo stockInfo = stock.get(i);
            if(stockInfo.getName() != null && stockInfo.getMarketCode() != null && stockInfo.getCode() != null){
                SearchStockBean stockBean = new SearchStockBean(stockInfo.getName(), stockInfo.getMarketCode(),
                        stockInfo.getCode(), 0, "", "", "", "");
                list.add(stockBean);
            }
        }
        return list;
    }

    public static SearchAllStockBean transSearchAllStockBean(List<IBaseStockInfo> stock) {
        ArrayList<SearchStockBean> list = new ArrayList<>();
        for (int i = 0; i < stock.size(); i++) {
            // Only indexes 0 to 5 are converted and null entries among them are dropped, so the
            // list holds at most six beans.
            if(i<6){
                IBaseStockInfo stockInfo = stock.get(i);
                if(stockInfo.getName() != null && stockInfo.getMarketCode() != null && stockInfo.getCode() != null){
                    SearchStockBean stockBean = new SearchStockBean(stockInfo.getName(), stockInfo.getMarketCode(),
                            stockInfo.getCode(), 0, "", "", "", "");
                    list.add(stockBean);
                }
            }

        }
        // The count passed is the full input size, not the list length: ten inputs with one
        // null-named item in the first six give a count of 10 and five beans.
        return new SearchAllStockBean(stock.size(),list);
    }
}
