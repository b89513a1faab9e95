/*
 * Maps a market id string, sometimes together with a stock code, to a short label and a label
 * color for search results. Each market predicate returns false for an empty id or "--" and
 * otherwise compares the id with the decimal text of each entry in its int array. buildStockLabel
 * runs stock-level StockMarketUtils checks first, then a fixed chain of predicates, and falls back
 * to getMarketLabel, which matches single market-code constants; getLabelColor runs its own
 * shorter chain. Several arrays overlap (GG_TYPES holds HK_TYPES plus both HK-link arrays,
 * GUI_TYPES repeats GJS_TYPES, MG_TYPES repeats US_TYPES), so the order of the branches decides
 * which label or color wins. The color fields are read from resources through Utils.getContext()
 * when the class is initialized.
 */
package com.evtanix.android.component.stocksearch;

import android.text.TextUtils;

import com.evtanix.android.util.HexinUtils;
import com.evtanix.android.util.StockClassifyProvider;
import com.evtanix.android.util.StockMarketConfigManager;
import com.evtanix.android.util.StockMarketUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 按市场代码获取搜索结果的标签文字与颜色
 */
public class FundSearchUtil {
    /**
     * Market ids here are strings compared by exact text with TextUtils.equals in getMarketLabel,
     * unlike the int arrays below, which the predicates turn into decimal text first.
     */
    public static final String MARKET_CODE_ST = "22";
    public static final String MARKET_CODE_SH_B = "18";
    public static final String MARKET_CODE_SH_BOND = "19";
    public static final String MARKET_CODE_SH_FUND = "20";
    public static final String MARKET_CODE_SZ_B = "34";
    public static final String MARKET_CODE_SZ_BOND = "35";
    public static final String MARKET_CODE_SZ_FUND = "36";
    public static final String MARKET_CODE_H_SHARE = "38";
    public static final String MARKET_CODE_INDEX_FUTURES = "113";
    public static final String MARKET_CODE_BOND = "137";
    public static final String MARKET_CODE_BOND_ALT = "147";
    public static final String MARKET_CODE_WARRANT = "179";
    public static final String MARKET_CODE_HK_FUND = "180";
    public static final String MARKET_CODE_HK_BOND = "181";

    public static final String LABEL_SH_A = "沪A";
    public static final String LABEL_SH_B_ALT = "沪B";
    public static final String LABEL_SH_BOND = "沪债";
    public static final String LABEL_SH_FUND = "沪基";
    public static final String LABEL_SZ_A = "深A";
    public static final String LABEL_SZ_B = "深B";
    public static final String LABEL_SZ_BOND = "深债";
    public static final String LABEL_SZ_FUND = "深基";
    public static final String LABEL_H_SHARE = "H股";
    public static final String LABEL_INDEX_FUTURES = "指期";
    public static final String LABEL_BOND = "债券";
    public static final String LABEL_HK_BOND = "港债";
    public static final String LABEL_DELISTED = "退市";
    public static final String LABEL_ST = "ST";
    public static final String LABEL_SH_HK = "沪HK";
    public static final String LABEL_SZ_HK = "深HK";

    /**
     * Every color is resolved once during class initialization, so Utils.getContext() must already
     * return a context the first time the class is touched, and the stored ints do not change
     * afterwards.
     */
    public static final int COLOR_LABEL_DEFAULT = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_default); //没有颜色的标注
    public static final int COLOR_LABEL_HS = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_hs);//沪深
    public static final int COLOR_LABEL_FUND = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_fund);//基金及类基金
    public static final int COLOR_LABEL_GJS = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_gjs);
    public static final int COLOR_LABEL_GG = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_gg);
    public static final int COLOR_TRANSFORM_BLUE = Utils.getContext().getResources().getColor(R.color.hxui_common_color_transform_blue);
    public static final int COLOR_TRANSFORM_RED = Utils.getContext().getResources().getColor(R.color.hxui_common_color_transform_red);

    public static final int COLOR_LABEL_MG = Utils.getContext().getResources().getColor(R.color.hxui_common_color_search_label_mg);//美股
    public static final String LABEL_CDR = "CDR";
    public static final String LABEL_BJ_A = "京A";

    public static final int MIN_KEYWORD_LENGTH = 3;
    public static final int MAX_RESULT_COUNT = 50;
    public final static String LABEL_STAR = "科创";
    public static final String LABEL_GDR = "GDR";
    public static final String LABEL_FOREX = "外汇";
    public static final String LABEL_CHUANG = "创";
    /**
     * Read by isHsMarket; it also contains every id of SH_A_TYPES and SZ_A_TYPES, plus 18 and 34,
     * which equal MARKET_CODE_SH_B and MARKET_CODE_SZ_B.
     */
    public static final int[] HS_STOCK_TYPES = new int[]{
            17, 18,
            33, 34, 39
    };

    /**
     * Its two ids equal MARKET_CODE_SH_FUND and MARKET_CODE_SZ_FUND; isFundLike checks them before
     * falling back to the stock-code rule.
     */
    public static final int[] FUND_TYPES = new int[]{
            20,
            36,
    };

    public static final int[] GJS_TYPES = new int[]{
            41,
            81,
            218,
    };

    /**
     * Union of SH_HK_TYPES, SZ_HK_TYPES and HK_TYPES; getLabelColor splits it further with
     * StockMarketUtils checks.
     */
    public static final int[] GG_TYPES = new int[]{
            73,
            76,
            153,
            156,
            177,
            178,
            183,
    };

    /**
     * Holds the same ids as US_TYPES; getLabelColor reads this array, while buildStockLabel
     * reaches US_TYPES through isUsMarket.
     */
    public static final int[] MG_TYPES = new int[]{
            169,
            170,
            172,
            185,
            186,
            187,
            188,
            189,
            201,
            202,
    };

    /**
     * Read by isIndexMarket, which buildStockLabel checks before the A-share sets, so an id listed
     * here always gets an index-style label unless a stock-level check matched first.
     */
    public static final int[] INDEX_TYPES = new int[]{
            16, 24, 32, 48, 49,
            72, 88, 104, 120, 144,
            152, 160, 176, 216
    };

    public static final int[] SH_A_TYPES = new int[]{
            17//沪A
    };

    public static final int[] SZ_A_TYPES = new int[]{
            33, 39
    };


    /**
     * Holds the same ids as GJS_TYPES, so isGuiMarket and isGjsMarket answer alike for every id.
     */
    public static final int[] GUI_TYPES = new int[]{
            41,
            81,
            218,
    };

    //期权市场
    public static final int[] OPTION_TYPES = new int[]{
            57,
            130,
            182,
            233,
    };

    //期货市场
    public static final int[] FUTURES_TYPES = new int[]{
            65,
            66,
            67,
            68,
            69,
            70,
            106,
            114,
            129,
            171,
            217,
            219,
    };

    //港股市场
    public static final int[] HK_TYPES = new int[]{
            177,
            178,
            183,
    };


    //美股市场
    public static final int[] US_TYPES = new int[]{
            169,
            170,
            172,
            185,
            186,
            187,
            188,
            189,
            201,
            202,
    };

    //外汇市场
    public static final int[] FOREX_TYPES = new int[]{
            97,
            98,
            99,
            100,
    };

    //三板市场
    public static final int[] THREE_BOARD_TYPES = new int[]{
            145,
            146,
            150,
    };

    //退市市场
    public static final int[] DELISTED_TYPES = new int[]{
            21,
            37,
            105,
    };

    public static final int[] SH_HK_TYPES = new int[]{
            73,
            76,
    };

    public static final int[] SZ_HK_TYPES = new int[]{
            153,
            156,
    };
    public static final String LABEL_US_STOCK = "美股";
    public static final String LABEL_UK_STOCK = "英股";
    public static final String LABEL_HK_STOCK = "港股";
    public static final String LABEL_GUI = "贵";
    public static final String LABEL_OPTION = "期权";
    public static final String LABEL_FUTURES = "期货";
    public static final String LABEL_THREE_BOARD = "三板";
    /**
     * A single id, but isBjMarket also accepts ids outside this array when
     * StockMarketUtils.isBjsStock does.
     */
    public static final int[] BJ_TYPES = new int[]{151};
    public static final String LABEL_WARRANT = "权证";
    public static final String LABEL_HK_FUND = "港基";
    public static final String LABEL_INDEX = "指数";

    /**
     * Looks only at the fourth character: "150201" has '2' at index 3 and returns true, while
     * "1020" has '0' there and returns false. Codes that are empty or shorter than four characters
     * return false.
     */
    public static boolean isType2Code(String stockCode) {
        if (TextUtils.isEmpty(stockCode) || stockCode.length() < 4) {
            return false;
        }
        char[] types = stockCode.toCharArray();
        return types[3] == '2';
    }

    /**
     * An id in FUND_TYPES returns true regardless of code; any other usable id falls back to
     * isType2Code, so market "99" with code "150201" counts as fund-like.
     */
    public static boolean isFundLike(String marketId, String stockCode) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : FUND_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }
        return isType2Code(stockCode);
    }

    /**
     * Ids are compared as text, so "073" or " 73" never match the entry 73; only the plain decimal
     * form does.
     */
    public static boolean isGgMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : GG_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isShHkMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : SH_HK_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The isBjsStock call sits inside the loop, and with one BJ_TYPES entry it runs once, so any
     * id it accepts returns true even when the id is not 151.
     */
    public static boolean isBjMarket(String stockCode, String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : BJ_TYPES) {
            if (String.valueOf(current).equals(marketId) || StockMarketUtils.isBjsStock(stockCode, marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isGjsMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : GJS_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHsMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : HS_STOCK_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isShAMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : SH_A_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSzAMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : SZ_A_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isGuiMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : GUI_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isOptionMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : OPTION_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isFuturesMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : FUTURES_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHkMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : HK_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isUsMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : US_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isForexMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : FOREX_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isThreeBoardMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : THREE_BOARD_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isDelistedMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : DELISTED_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSzHkMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : SZ_HK_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isIndexMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : INDEX_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isMgMarket(String marketId) {
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (int current : MG_TYPES) {
            if (String.valueOf(current).equals(marketId)) {
                return true;
            }
        }

        return false;
    }


    /**
     * The first matching branch wins, so HS ids never reach the fund-like check; market "17" with
     * code "1002" gets COLOR_LABEL_HS even though isType2Code would accept the code. Ids rejected
     * by isMeaningfulValue get the default color.
     */
    public static int getLabelColor(String marketId, String stockCode) {
        if (!HexinUtils.isMeaningfulValue(marketId)) {
            return COLOR_LABEL_DEFAULT;
        } else if (isHsMarket(marketId)) {
            return COLOR_LABEL_HS;
        } else if (isFundLike(marketId, stockCode)) {
            return COLOR_LABEL_FUND;
        } else if (isGjsMarket(marketId)) {
            return COLOR_LABEL_GJS;
        } else if (isGgMarket(marketId)) {
            // Inside GG_TYPES, the StockMarketUtils checks choose red or blue before the plain GG
            // color; any GG id that neither check accepts gets COLOR_LABEL_GG.
            if (StockMarketUtils.isMarket73(marketId) || StockMarketUtils.isMarket76(marketId)) {
                return COLOR_TRANSFORM_RED;
            }
            if (StockMarketUtils.isMarket153(marketId) || StockMarketUtils.isMarket156(marketId)) {
                return COLOR_TRANSFORM_BLUE;
            }
            return COLOR_LABEL_GG;
        } else if (isMgMarket(marketId)) {
            return COLOR_LABEL_MG;
        }
        return COLOR_LABEL_DEFAULT;
    }

    /**
     * 获取股票的类型描述
     */
    public static String getStockLabel(EQBasicStockInfo stock) {
        // Both this method and buildStockLabel return an empty string for a null stock.
        if (stock == null) {
            return "";
        }
        return buildStockLabel(stock);
    }

    /**
     * 构建股票描述
     *
     * @param info 证券信息
     * @return 描述
     */
    public static String buildStockLabel(EQBasicStockInfo info) {
        String result = "";
        if (info == null) {
            return result;
        }
        String code = info.mStockCode;
        String market = info.mMarket;
        // A market rejected by isMeaningfulValue yields "" before any other check, so the
        // stock-level checks below never run for it.
        if (!HexinUtils.isMeaningfulValue(market)) {
            return result;
        }
        //科创板特殊处理
        if (StockMarketUtils.isKcbStock(info)) {
            result = LABEL_STAR;
        } else if (StockMarketUtils.isCyb30StockInfo(info)) { //创业板
            result = LABEL_CHUANG;
        } else if (isIndexMarket(market)) {
            // The label starts as LABEL_INDEX; a null classification, any type other than
            // BJ_INDEX, or an empty classification label keeps it.
            StockClassifyProvider.Classification classification = StockMarketConfigManager.getInstance().classify(info.mStockCode, info.mMarket);
            String bizLabel = null;
            result = LABEL_INDEX;
            if (classification != null) {
                bizLabel = classification.getLabel();
                //北交所指数使用分类给出的标签
                if (classification.getType() == StockClassifyProvider.Type.BJ_INDEX && !TextUtils.isEmpty(bizLabel)) {
                    result = bizLabel;
                }
            }
        } else if (isShAMarket(market)) {
            result = LABEL_SH_A;

        } else if (isSzAMarket(market)) {
            result = LABEL_SZ_A;
        } else if (isGuiMarket(market)) {
            result = LABEL_GUI;

        } else if (isOptionMarket(market)) {
            result = LABEL_OPTION;

        } else if (isFuturesMarket(market)) {
            result = LABEL_FUTURES;

        } else if (isHkMarket(market)) {
            result = LABEL_HK_STOCK;

        } else if (isUsMarket(market)) {
            result = LABEL_US_STOCK;

        } else if (isForexMarket(market)) {
            result = LABEL_FOREX;

        } else if (isThreeBoardMarket(market)) {
            result = LABEL_THREE_BOARD;

        } else if (isDelistedMarket(market)) {
            result = LABEL_DELISTED;

        } else if (isBjMarket(code, market)) {
            result = LABEL_BJ_A;

        }  else {
            // Ids that match none of the sets fall through to here; for example "18" is in
            // HS_STOCK_TYPES but not in SH_A_TYPES, so it ends up with LABEL_SH_B_ALT.
            result = getMarketLabel(market);
        }

        return result;
    }

    /**
     * Returns "" for ids rejected by isMeaningfulValue and for any id matching no branch;
     * MARKET_CODE_BOND and MARKET_CODE_BOND_ALT both map to LABEL_BOND, and the two HK-link sets
     * are tried after every single-code match.
     */
    public static String getMarketLabel(String market) {
        if (!HexinUtils.isMeaningfulValue(market)) {
            return "";
        }
        String result = "";
        if (TextUtils.equals(market, MARKET_CODE_SH_B)) {
            result = LABEL_SH_B_ALT;
        } else if (TextUtils.equals(market, MARKET_CODE_SH_BOND)) {
            result = LABEL_SH_BOND;
        } else if (TextUtils.equals(market, MARKET_CODE_SH_FUND)) {
            result = LABEL_SH_FUND;
        } else if (TextUtils.equals(market, MARKET_CODE_SZ_B)) {
            result = LABEL_SZ_B;
        } else if (TextUtils.equals(market, MARKET_CODE_SZ_BOND)) {
            result = LABEL_SZ_BOND;
        } else if (TextUtils.equals(market, MARKET_CODE_SZ_FUND)) {
            result = LABEL_SZ_FUND;
        } else if (TextUtils.equals(market, MARKET_CODE_H_SHARE)) {
            result = LABEL_H_SHARE;
        } else if (TextUtils.equals(market, MARKET_CODE_INDEX_FUTURES)) {
            result = LABEL_INDEX_FUTURES;
        } else if (TextUtils.equals(market, MARKET_CODE_BOND)) {
            result = LABEL_BOND;
        } else if (TextUtils.equals(market, MARKET_CODE_WARRANT)) {
            result = LABEL_WARRANT;
        } else if (TextUtils.equals(market, MARKET_CODE_HK_FUND)) {
            result = LABEL_HK_FUND;
        } else if (TextUtils.equals(market, MARKET_CODE_HK_BOND)) {
            result = LABEL_HK_BOND;
        } else if (TextUtils.equals(market, MARKET_CODE_ST)) {
            result = LABEL_ST;
        } else if (isShHkMarket(market)) {
            result = LABEL_SH_HK;
        } else if (isSzHkMarket(market)) {
            result = LABEL_SZ_HK;
        } else if (TextUtils.equals(market, MARKET_CODE_BOND_ALT)) {
            result = LABEL_BOND;
        }
        return result;
    }

}
