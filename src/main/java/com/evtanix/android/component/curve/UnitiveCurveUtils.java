/*
 * Resolves the Android layout resources for curve screens from a numeric market id, and holds
 * helpers that check, reset and classify the string market id on EQBasicStockInfo. A market id is
 * first turned by a switch into a triple of keys, read by the INDEX_* constants as headline, curve
 * and page. Each key is then looked up in one of three static SparseIntArray tables that the
 * static initializer fills once, when the class loads. SparseIntArray.get returns 0 for a key that
 * is not in a table, so an unmapped key gives 0 instead of a layout id.
 */
package com.evtanix.android.component.curve;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evtanix.android.biz.sub.projectionscreen.model.TechNameMap;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;

import java.util.List;

public class UnitiveCurveUtils {
    /**
     * Maps a layout key to a layout resource id. It holds curve keys and the five-day page ids,
     * and also many headline keys such as 2215, 2339 and 4007, so getCurveLayoutId returns a
     * layout for most markets whichever of the three indices is passed. The tables are public and
     * mutable, so a put made anywhere changes the result for every caller.
     */
    public static SparseIntArray CURVE_LAYOUTS;

    /**
     * Keyed by the first element of a triple. It holds the headline keys returned by getLayoutKeys
     * (such as 2205 and 2338), those returned by getMarketLayoutKeys (such as 2215 and 2339), and
     * all twelve five-day page ids.
     */
    public static SparseIntArray HEADLINE_LAYOUTS;

    /**
     * Holds only keys 2205, 2217, 2338, 2343, 4003, 2384 and 2387 plus five of the twelve five-day
     * page ids; get on any other key returns 0.
     */
    public static SparseIntArray BUTTON_LAYOUTS;

    /**
     * Positions within the int[3] returned by getMarketLayoutKeys and getLayoutKeys: 0 is the
     * headline key, 1 the curve key and 2 the page key.
     */
    public static final int INDEX_HEADLINE = 0;

    public static final int INDEX_CURVE = 1;

    public static final int INDEX_PAGE = 2;

    /**
     * Five-day page ids form the third element of each triple and are keys in all three tables. In
     * CURVE_LAYOUTS, PAGE_ID_GJS_FIVEDAY and its B to E variants all resolve to
     * page_gjs_fiveday_fenshi.
     */
    public static final int PAGE_ID_GG_FIVEDAY = 2410;
    public static final int PAGE_ID_GZ_FIVEDAY = 2412;
    public static final int PAGE_ID_HK_FIVEDAY = 2413;
    public static final int PAGE_ID_AM_FIVEDAY = 2414;
    public static final int PAGE_ID_HK_GZ_FIVEDAY = 2415;
    public static final int PAGE_ID_GUOZHAI_FIVEDAY = 2416;
    public static final int PAGE_ID_GJS_FIVEDAY = 2411;
    public static final int PAGE_ID_QIQUAN_FIVEDAY = 2417;
    public static final int PAGE_ID_GJS_FIVEDAY_B = 2419;
    public static final int PAGE_ID_GJS_FIVEDAY_C = 2420;
    public static final int PAGE_ID_GJS_FIVEDAY_D = 2418;
    public static final int PAGE_ID_GJS_FIVEDAY_E = 2421;

    /**
     * resetInvalidMarket writes this into mMarket. It parses as an int, so a reset market passes
     * isValidMarketId afterwards.
     */
    public static final String INVALID_MARKET_ID = "-1";

    static {
        BUTTON_LAYOUTS = new SparseIntArray();
        BUTTON_LAYOUTS.put(2205, R.layout.component_stock_button);
        BUTTON_LAYOUTS.put(2217, R.layout.component_stock_button);
        BUTTON_LAYOUTS.put(2338, R.layout.component_hk_button);//港股
        BUTTON_LAYOUTS.put(2343, R.layout.component_hk_button);
        BUTTON_LAYOUTS.put(4003, R.layout.component_qiquan_button);//权证期权
        //国债
        BUTTON_LAYOUTS.put(2384, R.layout.component_guozhai_stock_button);
        BUTTON_LAYOUTS.put(2387, R.layout.component_guozhai_stock_button);

        //五日布局
        BUTTON_LAYOUTS.put(PAGE_ID_GG_FIVEDAY, R.layout.component_stock_button);
        BUTTON_LAYOUTS.put(PAGE_ID_HK_FIVEDAY, R.layout.component_hk_button);//港股五日
        BUTTON_LAYOUTS.put(PAGE_ID_GUOZHAI_FIVEDAY, R.layout.component_guozhai_stock_button);//国债五日
        BUTTON_LAYOUTS.put(PAGE_ID_QIQUAN_FIVEDAY, R.layout.component_qiquan_button);// 权证五日
        BUTTON_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_E, R.layout.component_stock_button);

        // Several keys share one resource; for example 2216, 2217 and 2307 all map to
        // curveview_gg_kline_h_new. Headline-only keys such as 2205 have no entry here.
        CURVE_LAYOUTS = new SparseIntArray();
        CURVE_LAYOUTS.put(2216,R.layout.curveview_gg_kline_h_new);
        CURVE_LAYOUTS.put(2342,R.layout.curveview_hk_kline_h);
        CURVE_LAYOUTS.put(2344,R.layout.curveview_hk_dp_kline_h);
        CURVE_LAYOUTS.put(2352,R.layout.curveview_metal_dp_kline_h);//贵金属k线
        CURVE_LAYOUTS.put(2361,R.layout.curveview_us_kline_h);//美股k线
        CURVE_LAYOUTS.put(2225,R.layout.curveview_dp_kline_h_new);

        CURVE_LAYOUTS.put(2386,R.layout.curveview_guozhai_kline_h_new);//国债 k线
        CURVE_LAYOUTS.put(2215,R.layout.curveview_gg_fenshi_h_new);
        CURVE_LAYOUTS.put(2306,R.layout.curveview_gg_fenshi_h_new);
        CURVE_LAYOUTS.put(2307,R.layout.curveview_gg_kline_h_new);
        CURVE_LAYOUTS.put(2217,R.layout.curveview_gg_kline_h_new);

        CURVE_LAYOUTS.put(2339,R.layout.curveview_hk_fenshi_h);//港股分时
        CURVE_LAYOUTS.put(2343,R.layout.curveview_hk_kline_h);
        CURVE_LAYOUTS.put(2341,R.layout.curveview_hk_dp_fenshi_h);
        CURVE_LAYOUTS.put(2345,R.layout.curveview_hk_dp_kline_h);
        CURVE_LAYOUTS.put(2354,R.layout.curveview_metal_dp_fenshi_h);//贵金属分时
        CURVE_LAYOUTS.put(2355,R.layout.curveview_metal_dp_kline_h);
        CURVE_LAYOUTS.put(2363,R.layout.curveview_us_fenshi_h);//美股分时
        CURVE_LAYOUTS.put(2364,R.layout.curveview_us_kline_h);
        CURVE_LAYOUTS.put(2226,R.layout.curveview_dp_kline_h_new);
        CURVE_LAYOUTS.put(2224,R.layout.curveview_dp_fenshi_h_new);

        CURVE_LAYOUTS.put(2385,R.layout.curveview_guozhai_fenshi_h_new);//国债分时
        CURVE_LAYOUTS.put(2387,R.layout.curveview_guozhai_kline_h_new);//国债k线
        CURVE_LAYOUTS.put(2234,R.layout.curveview_a50_fenshi_h_new);//a50分时图
        CURVE_LAYOUTS.put(4007,R.layout.curveview_qiquan_fenshi_h_new);//权证期权分时图
        CURVE_LAYOUTS.put(4008,R.layout.curveview_qiquan_kline_h_new);//权证期权K线
        //五日布局
        CURVE_LAYOUTS.put(PAGE_ID_GG_FIVEDAY, R.layout.page_gg_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY, R.layout.page_gjs_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GZ_FIVEDAY, R.layout.page_gz_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_HK_FIVEDAY, R.layout.page_gg_fiveday_fenshi_hk);
        CURVE_LAYOUTS.put(PAGE_ID_AM_FIVEDAY, R.layout.page_gg_fiveday_fenshi_am);
        CURVE_LAYOUTS.put(PAGE_ID_HK_GZ_FIVEDAY, R.layout.page_gg_fiveday_fenshi_hk_gz);
        CURVE_LAYOUTS.put(PAGE_ID_GUOZHAI_FIVEDAY, R.layout.page_gg_fiveday_fenshi_guozhai);
        CURVE_LAYOUTS.put(PAGE_ID_QIQUAN_FIVEDAY, R.layout.page_gg_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_E, R.layout.page_gjs_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_B, R.layout.page_gjs_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_C, R.layout.page_gjs_fiveday_fenshi);
        CURVE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_D, R.layout.page_gjs_fiveday_fenshi);

        HEADLINE_LAYOUTS = new SparseIntArray();
        HEADLINE_LAYOUTS.put(2233, R.layout.component_stock_fenshi_gz_headline);
        HEADLINE_LAYOUTS.put(2340, R.layout.component_stock_fenshi_gz_headline);
        HEADLINE_LAYOUTS.put(2338, R.layout.component_stock_hk_fenshi_headline);
        HEADLINE_LAYOUTS.put(2351, R.layout.component_stock_fenshi_gjs_headline);
        HEADLINE_LAYOUTS.put(2360, R.layout.component_stock_fenshi_us_headline);
        HEADLINE_LAYOUTS.put(4003, R.layout.component_stock_fenshi_ggqq_headline);
        //国债
        HEADLINE_LAYOUTS.put(2384, R.layout.component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(2205, R.layout.component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(2210, R.layout.component_stock_fenshi_gz_headline);
        HEADLINE_LAYOUTS.put(2376, R.layout.component_stock_fenshi_gz_headline);
        //横屏
        HEADLINE_LAYOUTS.put(2234, R.layout.land_component_stock_fenshi_gz_headline);
        HEADLINE_LAYOUTS.put(2341, R.layout.land_component_stock_fenshi_gz_headline);
        HEADLINE_LAYOUTS.put(2339, R.layout.land_component_stock_hk_fenshi_headline);
        HEADLINE_LAYOUTS.put(2354, R.layout.component_stock_fenshi_gjs_headline);
        HEADLINE_LAYOUTS.put(2363, R.layout.land_component_stock_fenshi_us_headline);
        HEADLINE_LAYOUTS.put(4007, R.layout.land_component_stock_fenshi_ggqq_headline);
        //国债
        HEADLINE_LAYOUTS.put(2385, R.layout.land_component_stock_fenshi_headline);

        HEADLINE_LAYOUTS.put(2215, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(2306, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(2224, R.layout.land_component_stock_fenshi_gz_headline);

        //五日横屏布局
        HEADLINE_LAYOUTS.put(PAGE_ID_GG_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_HK_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GZ_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_AM_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GUOZHAI_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_HK_GZ_FIVEDAY, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_QIQUAN_FIVEDAY, R.layout.land_component_stock_fenshi_ggqq_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_E, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_B, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_C, R.layout.land_component_stock_fenshi_headline);
        HEADLINE_LAYOUTS.put(PAGE_ID_GJS_FIVEDAY_D, R.layout.land_component_stock_fenshi_headline);
    }

    /**
     * Picks one element of the market's triple by index and looks it up in CURVE_LAYOUTS. An index
     * outside 0 to 2 throws ArrayIndexOutOfBoundsException, and an unmapped key returns 0.
     * Example: market 176 gives {2341, 2345, 2415}; INDEX_PAGE reads 2415 and returns
     * page_gg_fiveday_fenshi_hk_gz, and INDEX_CURVE reads 2345 and returns
     * curveview_hk_dp_kline_h.
     */
    public static int getCurveLayoutId(int marketid, int index) {
        int id = getMarketLayoutKeys(marketid)[index];
        return CURVE_LAYOUTS.get(id);
    }

    /**
     * Takes the triple from getMarketLayoutKeys, not getLayoutKeys, so it resolves keys such as
     * 2339 and 2215, which mostly map to land_ layouts. Example: market 41 gives 2354, which maps
     * to component_stock_fenshi_gjs_headline. An unlisted market falls to 2215, which maps to
     * land_component_stock_fenshi_headline.
     */
    public static int getHeadlineLayoutId(int marketid) {
        int id = getMarketLayoutKeys(marketid)[INDEX_HEADLINE];
        return HEADLINE_LAYOUTS.get(id);
    }

    /**
     * Has the same shape as getMarketLayoutKeys but covers fewer markets and uses other headline
     * keys (2205, 2210, 2233, 2338, 2340, 2351, 2360 and 2384), whose HEADLINE_LAYOUTS entries are
     * all non-land_ layouts. Markets it lacks, such as 57, 88 or 147, take the default {2205,
     * 2217, 2410}. Each call builds a new array, so callers can change the result without
     * affecting later calls.
     */
    public static int[] getLayoutKeys(int marketid) {
        int[] keys;
        switch (marketid) {
            case 16:
            case 24:
            case 32:
            case 48:
            case 49:
            case 120:
            case 208:
            case 216:
                keys = new int[] {2210, 2226, 2412};
                break;
            case 19:
            case 35:
                keys = new int[] {2384, 2387, 2416};
                break;
            case 41:
                keys = new int[] {2351, 2355, 2411};
                break;
            case 92:
            case 217:
                keys = new int[] {2233, 2226, 2418};
                break;
            case 129:
            case 160:
                keys = new int[] {2205, 2217, 2410};
                break;
            case 161:
            case 162:
            case 169:
            case 170:
            case 171:
            case 185:
            case 186:
            case 188:
            case 189:
                keys = new int[] {2360, 2364, 2414};
                break;
            case 176:
                keys = new int[] {2340, 2345, 2415};
                break;
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
                keys = new int[] {2338, 2343, 2413};
                break;
            case 182:
                keys = new int[] {2338, 2355, 2413};
                break;
            case 65:
            case 66:
            case 67:
                keys = new int[] {2205, 2217, 2421};
                break;
            default:
                keys = new int[] {2205, 2217, 2410};
                break;
        }
        return keys;
    }

    /**
     * Switches on the numeric market id to get the {headline, curve, page} keys. Any unlisted id,
     * including the -1 of INVALID_MARKET_ID, gets the default {2215, 2217, 2410}. Groups can share
     * keys while differing elsewhere. For example, 182 gives {2339, 2355, 2413}: the same headline
     * and page as 177 to 181, but curve key 2355 (curveview_metal_dp_kline_h) instead of 2343.
     */
    public static int[] getMarketLayoutKeys(int marketid) {
        int[] keys;
        switch (marketid) {

            case 16:
            case 24:
            case 48:
            case 32:
            case 49:
            case 88:
            case 89:
            case 90:
            case 120:
            case 144:
            case 208:
            case 216:
            case 266:
            case 267:
                keys = new int[] {2224, 2226, 2412};
                break;
            case 19:
            case 35:
            case 147:
                keys = new int[] {2385, 2387, 2416};
                break;
            case 41:
                keys = new int[] {2354, 2355, 2411};
                break;
            case 76:
            case 153:
            case 156:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
                keys = new int[] {2339, 2343, 2413};
                break;
            case 176:
                keys = new int[] {2341, 2345, 2415};
                break;
            case 92:
            case 217:
            case 219:
                keys = new int[] {2234, 2226, 2418};
                break;
            case 161:
            case 162:
            case 169:
            case 170:
            case 171:
            case 185:
            case 186:
            case 188:
            case 189:
                keys = new int[] {2363, 2364, 2414};
                break;
            case 182:
                keys = new int[] {2339, 2355, 2413};
                break;
            case 129:
            case 160:
                keys = new int[] {2215, 2217, 2410};
                break;
            case 65:
            case 66:
            case 67:
                keys = new int[] {2215, 2217, 2421};
                break;
            // This is the only group that uses the 4007/4008 keys and page 2417, the qiquan
            // layouts.
            case 57:
            case 233:
                keys = new int[] {4007, 4008, 2417};
                break;
            // Market 73 gives the same triple as the 177 to 181 group.
            case 73:
                keys = new int[] {2339, 2343, 2413};
                break;
            default:
                keys = new int[] {2215, 2217, 2410};
                break;
        }
        return keys;
    }

    /**
     * Returns true only when neither exclusion check fires and mMarket equals one of the five
     * codes exactly. The comparison is plain string equality, so "022" or " 22" is rejected. A
     * NumberFormatException from the helper calls is swallowed and turned into false; other
     * exceptions propagate.
     */
    public static boolean isCurveSupported(EQBasicStockInfo stockInfo) {
        try {
            String[] paperType = {"22", "18", "17", "33", "34"};
            // The two exclusion checks run before the list match, so they override it.
            if(StockMarketUtils.isMarket17And651Stock(stockInfo)){
                return false;
            }
            if (StockMarketUtils.isEmptyMarket(stockInfo.mMarket)) {
                return false;
            }
            for (String info : paperType) {
                if (TextUtils.equals(info, stockInfo.mMarket))
                    return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * Delegates to CurveUtils.isSupportedMarket and does no lookup of its own.
     */
    public static boolean isCurveMarket(String marketId) {
        return CurveUtils.isSupportedMarket(marketId);
    }


    /**
     * 将错误的市场设置为-1
     */
    public static void resetInvalidMarket(EQBasicStockInfo stockInfo) {
        // A null stockInfo is left alone and nothing happens.
        if (stockInfo == null) {
            return;
        }
        // A null, empty, non-numeric or out-of-int-range mMarket is replaced by "-1". Because "-1"
        // is valid, a second call leaves it unchanged.
        if (!isValidMarketId(stockInfo.mMarket)) {
            stockInfo.mMarket = INVALID_MARKET_ID;
        }
    }

    /**
     * 判断两个序列中，所有元素的ID是否都相同
     */
    public static boolean isSameTechList(List<TechNameMap> newTechList, List<TechNameMap> pastTechList) {
        // Both lists must be non-null, because size() is called on each. Two empty lists count as
        // the same.
        if (newTechList.size() != pastTechList.size()) {
            return false;
        }
        // Compares by position, so the same ids in a different order return false. Only techId is
        // compared; other fields are ignored.
        for (int i = 0; i < newTechList.size(); ++i) {
            if (newTechList.get(i).techId != pastTechList.get(i).techId) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据marketId返回市场类型对应的Int值
     */
    public static int getMarketType(EQBasicStockInfo stockInfo) {
        // 1 is the result for a null stockInfo, a market failing isMarketIdValiable, a non-numeric
        // market and any id not listed below.
        int marketType = 1;
        if (null == stockInfo || !stockInfo.isMarketIdValiable()) {
            return marketType;
        }
        if (RegexUtils.isNumeric(stockInfo.mMarket)) {
            int marketId = Integer.parseInt(stockInfo.mMarket);
            // This classification does not follow the layout switches. For example, 161 and 162
            // get US-style layout keys {2363, 2364, 2414} there but type 1 here, while 168 and 184
            // get type 3 here but the default layout keys there. Other examples: "176" gives 13
            // and "182" gives 2.
            switch (marketId) {
                case 16:
                case 32:
                case 48:
                case 49:
                    marketType = 4;
                    break;
                case 57:
                case 233:
                    marketType = 6;
                    break;
                case 88:
                case 216:
                    marketType = 12;
                    break;
                case 92:
                case 217:
                case 219:
                    marketType = 8;
                    break;
                case 120:
                    marketType = 11;
                    break;
                case 129:
                    marketType = 9;
                    break;
                case 145:
                case 146:
                case 150:
                    marketType = 10;
                    break;
                case 19:
                case 20:
                case 35:
                case 36:
                    marketType = 5;
                    break;
                case 168:
                case 169:
                case 170:
                case 171:
                case 184:
                case 185:
                case 186:
                case 188:
                case 189:
                    marketType = 3;
                    break;
                case 176:
                    marketType = 13;
                    break;
                case 177:
                case 178:
                case 179:
                case 180:
                case 181:
                case 182:
                    marketType = 2;
                    break;
                default:
                    marketType = 1;
                    break;
            }
        }
        return marketType;
    }

    /**
     * Valid means Integer.parseInt accepts the string. A leading '+' or '-' is allowed, so "-1"
     * passes, while "", "1.0" and values beyond the int range fail. Only parse failures are
     * logged; null returns false without logging.
     */
    public static boolean isValidMarketId(String marketid) {
        if (marketid == null) {
            return false;
        }
        try {
            Integer.parseInt(marketid);
        } catch (NumberFormatException ex) {
            Logger.log("UnitiveCurveUtils", "the marketid is invalid :" + marketid);
            return false;
        }
        return true;
    }
}
