/*
 * Maps market identifiers to drawable resource ids for market badges, and looks up a per-market
 * purchase limit in a map. The methods are static and share no state. Each one switches on a
 * String, so a null argument throws NullPointerException.
 */
package com.obdatro.imaster.trade.newStock.util;

import com.obdatro.imaster.R;

import java.util.HashMap;

/**
 * 新股申购工具类
 */
public class NewStockUtils {

    /**
     * 根据市场代码字符串，获取对应市场的图标
     */
    public static int getMarketIconByMarket(String market){
        // Codes other than "0", "1" and "2" fall back to the icon_kcb badge, so an unknown market
        // still shows a badge.
        int resId=R.drawable.icon_kcb;
        switch (market){
            case "0":
                resId=R.drawable.icon_sz;
                break;
            case "1":
                resId=R.drawable.icon_sh;
                break;
            case "2":
                resId=R.drawable.icon_kcb;
                break;
        }
        return resId;
    }

    /**
     * 市场简写
     *
     */
    public static int getMarketIconBySacType(String market) {
        // Unlike the method above, an unknown value gives -1, and the match is case-sensitive:
        // "SH" matches but "sh" does not, and only lowercase "gem" matches.
        int resId = -1;
        switch (market) {
            case "SH":
                resId = R.drawable.icon_sh;
                break;
            case "SZ":
                resId = R.drawable.icon_sz;
                break;
            case "KCB":
                resId = R.drawable.icon_kcb;
                break;
            case "gem":
                resId = R.drawable.icon_gem;
                break;
        }

        return resId;
    }

    public static Long getMarketLimit(String sacType, HashMap<String, Long> limitMap){
        // Long.MAX_VALUE acts as no limit: it is returned for a null map, a missing key, and any
        // sacType without a branch, "gem" among them.
        Long marketLimit = Long.MAX_VALUE;
        if (limitMap==null){
            return marketLimit;
        }
        switch (sacType){
            case "SH":
                if (limitMap.containsKey("SH")){
                    marketLimit =limitMap.get("SH");
                }
                break;
            case "SZ":
                if (limitMap.containsKey("SZ")){
                    marketLimit =limitMap.get("SZ");
                }
                break;
            case "KCB":
                // KCB is looked up under the key "SH_KCB", not "KCB". A key that is present but
                // mapped to null yields null.
                if (limitMap.containsKey("SH_KCB")){
                    marketLimit =limitMap.get("SH_KCB");
                }
                break;
        }
        return marketLimit;
    }
}
