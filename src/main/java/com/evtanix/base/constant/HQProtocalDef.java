/*
 * Holds the quote-server market ids as int arrays, grouped by use. A few private family arrays are
 * the building blocks: each public group either points at one of them or is a new array made by
 * join. Code elsewhere checks an id by scanning a list for it. FlashOrderUtils, for example, walks
 * the STOCK_TYPE lists in a fixed order and takes the first list that holds the id. Several public
 * names refer to the same array object, so a write through one name shows through every alias and
 * through the family it points at.
 */
package com.evtanix.base.constant;

/**
 * 行情协议常量：按市场类别分组的行情市场 id 列表，以及几组表格数据列 id。
 * Market families (quote-server market ids): SH 16-23, SZ 32-39, BJS 151, new third board
 * 144/145/146/150, HK 176-182, US 169-171/185/186/189, London 161, options 57/130/233,
 * mainland futures 65-70/106/129, other futures 92/113-116/217/219, metals and currencies
 * 81/88/97-100/216/218, concept indexes 89-91. StockMarketUtils tests ids against these lists.
 */
public final class HQProtocalDef {

    /**
     * Everything here is static, so the class is never instantiated.
     */
    private HQProtocalDef() {
    }

    /** 港股主市场 */
    public static final int STOCK_MARKET_TYPE_HK = 176;

    // ---- market families ----
    private static final int[] INDEX = {16, 24, 32, 48, 49, 120};
    /**
     * 151 is counted as an A-share market here and also appears alone in BJS_HQ_MARKETS, so an
     * A-share check accepts it.
     */
    private static final int[] SHARE_A = {17, 21, 22, 23, 33, 37, 39, 151};
    private static final int[] SHARE_B = {18, 34};
    private static final int[] BOND = {19, 35};
    private static final int[] FUND = {20, 36};
    /**
     * SH and SZ include their index ids 16 and 32, so a list joined from SH, SZ and INDEX holds
     * those two ids twice.
     */
    private static final int[] SH = {16, 17, 18, 19, 20, 21, 22, 23};
    private static final int[] SZ = {32, 33, 34, 35, 36, 37, 39};
    private static final int[] THIRD_BOARD = {144, 145, 146, 150};
    private static final int[] HK = {176, 177, 178, 179, 180, 181, 182};
    private static final int[] US = {169, 170, 171, 185, 186, 189};
    private static final int[] LONDON = {161};
    private static final int[] OPTION = {57, 130, 233};
    private static final int[] CN_FUTURE = {65, 66, 67, 68, 69, 70, 106, 129};
    private static final int[] GLOBAL_FUTURE = {92, 113, 114, 115, 116, 217, 219};
    private static final int[] METAL_CURRENCY = {81, 88, 97, 98, 99, 100, 216, 218};
    private static final int[] CONCEPT = {89, 90, 91};

    /**
     * Static fields are initialised in the order they are written. Every family array must
     * therefore be declared above the groups that join it; a family declared further down would
     * still be null at that point, and join would throw a NullPointerException.
     */
    private static int[] join(int[]... parts) {
        // The first pass sums the part lengths so the result is sized once. The second pass copies
        // each part at a running offset, so the order is kept and duplicates stay. With no parts,
        // the result is an empty array.
        int n = 0;
        for (int[] p : parts) {
            n += p.length;
        }
        int[] out = new int[n];
        int i = 0;
        for (int[] p : parts) {
            System.arraycopy(p, 0, out, i, p.length);
            i += p.length;
        }
        return out;
    }

    // ---- exchange groups ----
    public static final int[] SH_HQ_MARKETS = SH;
    public static final int[] SZ_HQ_MARKETS = SZ;
    public static final int[] BJS_HQ_MARKETS = {151};
    /** 交易市场代码：2 沪A，5 沪B；1 深A，4 深B；":" 北交所 */
    public static final int[] SH_TRADE_MARKETS = {2, 5};
    public static final int[] SZ_TRADE_MARKETS = {1, 4};
    public static final String[] BJS_TRADE_MARKETS = {":"};
    /**
     * Each of these four calls join on its own, so they are separate arrays with the same ids,
     * unlike SH_HQ_MARKETS, which is SH itself.
     */
    public static final int[] MAIN_MARKETS = join(SH, SZ);
    public static final int[] BASIC_MARKETS = join(SH, SZ);
    public static final int[] STANDARD_MARKETS = join(SH, SZ);
    public static final int[] INTERNAL_MARKETS = join(SH, SZ);
    public static final int[] UNIFIED_MARKETS = join(SH, SZ, new int[]{151});
    public static final int[] LOCAL_MARKETS = join(SH, SZ, new int[]{151});
    /**
     * Has 8+7+6+1+4 = 26 entries, with 16 and 32 each appearing twice, because INDEX repeats ids
     * from SH and SZ.
     */
    public static final int[] WIDE_MARKETS = join(SH, SZ, INDEX, new int[]{151}, THIRD_BOARD);
    /** 可交易的行情市场 */
    public static final int[] TRADABLE_MARKETS = {17, 18, 20, 22, 23, 33, 34, 36, 39, 144, 145, 146, 150, 151};

    // ---- shares ----
    public static final int[] LISTED_MARKETS = join(SHARE_A, SHARE_B);
    public static final int[] NORMAL_MARKETS = join(SHARE_A, SHARE_B);
    public static final int[] ORDINARY_MARKETS = join(SHARE_A, SHARE_B);
    public static final int[] REGULATED_MARKETS = SHARE_A;
    public static final int[] CORE_MARKETS = SHARE_A;
    public static final int[] BASE_MARKETS = SHARE_A;
    public static final int[] VARIANT_MARKETS = SHARE_B;
    public static final int[] INITIAL_MARKETS = {17, 33};
    /**
     * Holds the same ids as SHARE_A, but as strings; when either list changes, the other must be
     * changed to match.
     */
    public static final String[] SQJZ_SUPPORT_MARKETS = {"17", "21", "22", "23", "33", "37", "39", "151"};
    public static final int[] ZIJIN_MARKET_IDS = SHARE_A;
    public static final int[] KEY_ENABLE_MARKETS = join(SHARE_A, INDEX);
    public static final int[] GENERAL_MARKETS = join(SHARE_A, SHARE_B, BOND, FUND);
    public static final int[] DETAIL_ENABLE_MARKETS = join(SHARE_A, SHARE_B, BOND, FUND);

    // ---- funds and bonds ----
    public static final int[] ADDITIONAL_MARKETS = join(BOND, FUND);
    public static final int[] BOND_MARKET_IDS = BOND;
    public static final int[] CONVERTIBLE_BOND_MARKETS = BOND;
    /** 价格保留三位小数的市场（基金、债券） */
    public static final int[] THREE_DECIMAL_MARKETS = join(FUND, BOND);

    // ---- indexes ----
    public static final int[] COMPOSITE_MARKETS = INDEX;
    public static final int[] HIGHLIGHT_MARKETS = INDEX;
    /**
     * INDEX without 16 and 32, the ids it shares with SH and SZ.
     */
    public static final int[] FLEX_MARKETS = {24, 48, 49, 120};
    public static final int[] AUXILIARY_MARKETS = CONCEPT;
    public static final int[] FEATURED_MARKETS = CONCEPT;

    // ---- new third board ----
    public static final int[] EXTENDED_MARKETS = THIRD_BOARD;
    public static final int[] EXTENDED_ENABLE_MARKETS = join(THIRD_BOARD, new int[]{151});
    public static final int[] ALTERNATIVE_MARKETS = THIRD_BOARD;
    public static final int[] TIERED_MARKETS = THIRD_BOARD;
    public static final int[] RESTRICTED_MARKETS = THIRD_BOARD;
    public static final int[] LEGACY_MARKETS = {145, 146};

    // ---- HK, US and other overseas ----
    public static final int[] HK_STOCK_MARKETS = HK;
    public static final int[] HK_MARKETS = HK;
    public static final int[] ZONE_MARKETS = HK;
    public static final int[] CROSS_LISTED_MARKETS = HK;
    /** 沪/深港通 */
    public static final int[] HK_RELATED_MARKETS = {73, 153};
    public static final int[] LINKED_MARKETS = {72, 152};
    public static final int[] CODE_ENCODED_MARKETS = {STOCK_MARKET_TYPE_HK};
    public static final int[] SECONDARY_MARKETS = US;
    public static final int[] FOREIGN_MARKETS = join(US, LONDON);
    public static final int[] SINGLE_MARKETS = LONDON;
    public static final int[] OVERSEAS_MARKETS = join(US, LONDON, HK);
    public static final int[] REGIONAL_MARKETS = join(HK, US);
    public static final int[] EXTRA_QUOTE_MARKETS = join(HK, US);
    public static final int[] INFO_ENABLE_MARKETS = join(SHARE_A, SHARE_B, THIRD_BOARD, HK, US);
    public static final int[] GLOBAL_ENABLE_MARKETS = join(US, LONDON, HK, METAL_CURRENCY, GLOBAL_FUTURE);
    public static final int[] SPECIAL_MARKETS = METAL_CURRENCY;

    // ---- derivatives ----
    public static final int[] OPTION_MARKETS = OPTION;
    public static final int[] OPTION_EXTENDED_MARKETS = OPTION;
    public static final int[] DERIVED_MARKETS = join(OPTION, CN_FUTURE);
    public static final int[] NATIONAL_MARKETS = CN_FUTURE;
    public static final int[] EXCHANGE_MARKETS = join(CN_FUTURE, GLOBAL_FUTURE);

    // ---- chart settings (StockMarketUtils.getStockTypeCode) ----
    public static final int[] STOCK_TYPE_1_MARKETS = SHARE_A;
    public static final int[] STOCK_TYPE_2_MARKETS = SHARE_B;
    public static final int[] STOCK_TYPE_2_EXTRA_MARKETS = FUND;
    public static final int[] STOCK_TYPE_3_MARKETS = join(INDEX, CONCEPT);
    public static final int[] STOCK_TYPE_4_MARKETS = HK;
    public static final int[] STOCK_TYPE_5_MARKETS = join(US, LONDON, METAL_CURRENCY, GLOBAL_FUTURE);
    /** 可转债、回购所在的债券市场 */
    public static final int[] STOCK_TYPE_6_MARKETS = BOND;
    public static final int[] STOCK_TYPE_7_MARKETS = join(OPTION, CN_FUTURE);
    /**
     * Joins 13 parts into 69 entries. It has no separate bond or fund part, because those ids
     * already come in through SH and SZ.
     */
    public static final int[] CHART_MARKETS = join(SH, SZ, INDEX, new int[]{151}, THIRD_BOARD, HK, US, LONDON,
            METAL_CURRENCY, CN_FUTURE, GLOBAL_FUTURE, CONCEPT, OPTION);
    public static final int[] OVERLAP_MARKETS = join(SHARE_A, INDEX, FUND);
    public static final int[] NON_OVERLAP_MARKETS = join(HK, US);

    // ---- overlay options hidden by market (OverlapDialog) ----
    public static final int[] INDEX_HIDDEN_MARKETS = INDEX;
    public static final int[] INDUSTRY_HIDDEN_MARKETS = join(FUND, BOND);
    public static final int[] INDUSTRY_HIDDEN_MARKETS_PRIMARY = SHARE_B;
    public static final int[] INDUSTRY_HIDDEN_MARKETS_SECONDARY = THIRD_BOARD;

    // ---- table column ids ----
    /** 美股列表：4 个数值列（最新、涨幅、涨跌、涨速）后接名称、代码、市场、标志 */
    public static final int[] MEIGU_COLUMN_IDS = {10, 34818, 34822, 48, 55, 4, 34338, 34393};
    /** 指数卡片：名称、代码、最新、涨幅、涨跌、市场 */
    public static final int[] INDEX_CARD_DATA_IDS = {55, 4, 10, 34818, 34821, 34338};
    /**
     * Holds the same ids as INDEX_CARD_DATA_IDS, but as its own array, so either one can be
     * changed without touching the other.
     */
    public static final int[] HK_GUZHI_INDEX_IDS = {55, 4, 10, 34818, 34821, 34338};
}
