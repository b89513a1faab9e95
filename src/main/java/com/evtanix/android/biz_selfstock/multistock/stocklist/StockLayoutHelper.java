/*
 * Chooses which list-item layout shows a stock in the multi-chart list. getMarketViewType sorts a
 * market id into a family by checking the market-code arrays in a fixed order. It returns an
 * intraday type (0 to 12) or a K-line type (100 to 109), depending on isFenshi. getLayoutResId
 * turns either kind of type into a layout resource.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import com.evtanix.base.StockMarketUtils;
import com.evtanix.plat.android.R;

/**
 * 多图列表布局与视图对应关系
 */
public class StockLayoutHelper {
    /**
     * Intraday view types; no constant has the value 6. These values and the K-line ones below
     * must stay distinct, because getLayoutResId switches over both sets in one switch.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_DP = 1;
    public static final int VIEW_TYPE_A50 = 2;
    public static final int VIEW_TYPE_JJS = 3;
    public static final int VIEW_TYPE_LD_GOLD = 4;
    public static final int VIEW_TYPE_HK = 5;
    public static final int VIEW_TYPE_GOLD = 7;
    public static final int VIEW_TYPE_US = 8;
    public static final int VIEW_TYPE_OVERSEA = 9;
    public static final int VIEW_TYPE_ZQ = 10;
    public static final int VIEW_TYPE_FUND = 11;
    public static final int VIEW_TYPE_OPTION = 12;

    /**
     * K-line view types; no constant has the value 105. There are fewer of them than intraday
     * types because several market families share one K-line type in getMarketViewType.
     */
    public static final int KLINE_TYPE_DEFAULT = 100;
    public static final int KLINE_TYPE_DP = 101;
    public static final int KLINE_TYPE_JJS = 102;
    public static final int KLINE_TYPE_LD_GOLD = 103;
    public static final int KLINE_TYPE_HK = 104;
    public static final int KLINE_TYPE_GOLD = 106;
    public static final int KLINE_TYPE_ZQ = 107;
    public static final int KLINE_TYPE_FUND = 108;
    public static final int KLINE_TYPE_OPTION = 109;

    /**
     * Market ids for each family, matched by StockMarketUtils.contains. No id appears in two
     * arrays, so the order of the checks below decides no current result; a duplicated id would go
     * to the earlier family.
     */
    public static final String[] INDEX_MARKET_CODES = {
            "16", "24", "32", "48", "49", "89", "90", "120", "208", "216", "UZXI"
    };
    public static final String[] A50_MARKET_CODES = {
            "92", "217", "219"
    };
    public static final String[] JJS_MARKET_CODES = {"81"};
    public static final String[] LD_GOLD_MARKET_CODES = {"218"};
    public static final String[] HK_MARKET_CODES = {
            "73", "176", "177", "178", "179", "180", "181", "182"
    };
    public static final String[] GOLD_MARKET_CODES = {"41"};
    public static final String[] US_MARKET_CODES = {
            "161", "162", "169", "170", "171", "185", "186", "188", "189", "UOCC"
    };
    public static final String[] OVERSEA_MARKET_CODES = {
            "88", "UNSI"
    };
    public static final String[] ZQ_MARKET_CODES = {"19", "35", "147"};
    public static final String[] FUND_MARKET_CODES = {"20", "36"};
    public static final String[] OPTION_MARKET_CODES = {"57", "233"};

    /**
     * The first array that holds marketId decides the family, and an id found in none gets the
     * default types. For example, "176" with isFenshi false gives KLINE_TYPE_HK (104), and "999"
     * with isFenshi true gives VIEW_TYPE_DEFAULT (0).
     */
    public static int getMarketViewType(String marketId, boolean isFenshi){
        int viewType;
        if (StockMarketUtils.contains(INDEX_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_DP : KLINE_TYPE_DP;
        } else if (StockMarketUtils.contains(A50_MARKET_CODES, marketId)) {
            // A50 has its own intraday type but reuses the index K-line type, as OVERSEA does.
            viewType = isFenshi ? VIEW_TYPE_A50 : KLINE_TYPE_DP;
        } else if (StockMarketUtils.contains(JJS_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_JJS : KLINE_TYPE_JJS;
        } else if (StockMarketUtils.contains(LD_GOLD_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_LD_GOLD : KLINE_TYPE_LD_GOLD;
        } else if (StockMarketUtils.contains(HK_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_HK : KLINE_TYPE_HK;
        } else if (StockMarketUtils.contains(GOLD_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_GOLD : KLINE_TYPE_GOLD;
        } else if (StockMarketUtils.contains(US_MARKET_CODES, marketId)) {
            // US markets get their own intraday type but the default K-line type.
            viewType = isFenshi ? VIEW_TYPE_US : KLINE_TYPE_DEFAULT;
        } else if (StockMarketUtils.contains(OVERSEA_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_OVERSEA : KLINE_TYPE_DP;
        } else if (StockMarketUtils.contains(ZQ_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_ZQ : KLINE_TYPE_ZQ;
        } else if (StockMarketUtils.contains(FUND_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_FUND : KLINE_TYPE_FUND;
        } else if (StockMarketUtils.contains(OPTION_MARKET_CODES, marketId)) {
            viewType = isFenshi ? VIEW_TYPE_OPTION : KLINE_TYPE_OPTION;
        } else {
            viewType = isFenshi ? VIEW_TYPE_DEFAULT : KLINE_TYPE_DEFAULT;
        }
        return viewType;
    }

    /**
     * Maps a type from getMarketViewType to a layout; "176" as K-line, for example, goes 104 to
     * the kline_hk layout.
     */
    public static int getLayoutResId(int viewType){
        int resId;
        switch (viewType){
            case VIEW_TYPE_DP:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_dp;
                break;
            case VIEW_TYPE_A50:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_a50;
                break;
            case VIEW_TYPE_JJS:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_jjs;
                break;
            case VIEW_TYPE_LD_GOLD:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_ld_gold;
                break;
            case VIEW_TYPE_HK:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_hk;
                break;
            case VIEW_TYPE_GOLD:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_gold;
                break;
            case VIEW_TYPE_US:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_us;
                break;
            case VIEW_TYPE_OVERSEA:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_oversea;
                break;
            case VIEW_TYPE_ZQ:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_zq;
                break;
            case VIEW_TYPE_FUND:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_fund;
                break;
            case VIEW_TYPE_OPTION:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_option;
                break;
            case KLINE_TYPE_DEFAULT:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_a;
                break;
            case KLINE_TYPE_DP:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_dp;
                break;
            case KLINE_TYPE_JJS:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_jjs;
                break;
            case KLINE_TYPE_LD_GOLD:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_ld_gold;
                break;
            case KLINE_TYPE_HK:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_hk;
                break;
            case KLINE_TYPE_GOLD:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_gold;
                break;
            case KLINE_TYPE_ZQ:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_zq;
                break;
            case KLINE_TYPE_FUND:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_fund;
                break;
            case KLINE_TYPE_OPTION:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_kline_option;
                break;
            // This branch also covers VIEW_TYPE_DEFAULT (0), which has no case of its own, so any
            // unrecognized type gets the fenshi_a layout as well.
            default:
                resId = R.layout.hx_hangqing_layout_item_multi_stock_fenshi_a;
        }
        return resId;
    }
}
