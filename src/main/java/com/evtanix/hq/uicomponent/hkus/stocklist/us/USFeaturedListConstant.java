/*
 * Fixed tables for a seven-tab US stock list: the tab titles, and for each of three trading phases
 * (before, during and after trading) the header names, default sort ids and data id lists per tab,
 * plus request templates and page ids. Every outer array has seven rows that line up by position
 * with TAB_NAMES, so one tab index picks a row from each table. The class only holds static data
 * and computes nothing.
 */
package com.evtanix.hq.uicomponent.hkus.stocklist.us;

class USFeaturedListConstant {
    protected static final String[] TAB_NAMES = new String[]{"全部", "24H最热", "中概股", "低价股", "热点美股", "上市新股", "热点ETF"};
    private static final String[] BEFORE_TRADE_DEFAULT_HEADER_NAMES = new String[]{"盘前最新", "盘前涨幅", "盘前涨跌", "总量", "金额", "市盈(动)", "市净率", "总市值"};
    private static final String[] TRADING_DEFAULT_HEADER_NAMES = new String[]{"最新", "涨幅", "涨跌", "盘前涨幅", "盘前涨跌", "换手", "涨速", "总量", "金额", "市盈(动)", "市净率", "总市值"};
    private static final String[] AFTER_TRADE_DEFAULT_HEADER_NAMES = new String[]{"盘后最新", "盘后涨幅", "盘后涨跌", "总量", "金额", "市盈(动)", "市净率", "总市值"};
    /**
     * Rows 0, 2, 3 and 4 refer to the same array object, so changing an element through any of
     * them changes all four; the data id tables share their default, 24H, new-stock and ETF arrays
     * the same way.
     */
    public static final String[][] BEFORE_TRADE_HEADER_NAMES = new String[][]{
            BEFORE_TRADE_DEFAULT_HEADER_NAMES,
            new String[]{"盘前最新", "关注度", "盘前涨幅", "盘前涨跌", "总量", "金额", "市盈(动)", "市净率", "总市值"},
            BEFORE_TRADE_DEFAULT_HEADER_NAMES,
            BEFORE_TRADE_DEFAULT_HEADER_NAMES,
            BEFORE_TRADE_DEFAULT_HEADER_NAMES,
            new String[]{"盘前最新", "盘前涨幅", "盘前涨跌", "累计涨幅", "首日涨幅", "总量", "金额", "总市值"},
            new String[]{"盘前最新", "盘前涨幅", "盘前涨跌"}
    };
    /**
     * Only row 1 adds 关注度, placed as the second header, and it does so in all three phases.
     */
    public static final String[][] TRADING_HEADER_NAMES = new String[][]{
            TRADING_DEFAULT_HEADER_NAMES,
            new String[]{"最新", "关注度", "涨幅", "涨跌", "盘前涨幅", "盘前涨跌", "换手", "涨速", "成交量", "金额", "市盈(动)", "市净率", "总市值"},
            TRADING_DEFAULT_HEADER_NAMES,
            TRADING_DEFAULT_HEADER_NAMES,
            TRADING_DEFAULT_HEADER_NAMES,
            new String[]{"最新", "涨幅", "累计涨幅", "首日涨幅", "总量", "金额", "换手", "盘前涨幅", "盘前涨跌", "总市值"},
            new String[]{"最新", "涨幅", "涨跌", "盘前涨幅", "盘前涨跌", "涨速", "总量", "金额"}
    };
    public static final String[][] AFTER_TRADE_HEADER_NAMES = new String[][]{
            AFTER_TRADE_DEFAULT_HEADER_NAMES,
            new String[]{"盘后最新", "关注度", "盘后涨幅", "盘后涨跌", "总量", "金额", "市盈(动)", "市净率", "总市值"},
            AFTER_TRADE_DEFAULT_HEADER_NAMES,
            AFTER_TRADE_DEFAULT_HEADER_NAMES,
            AFTER_TRADE_DEFAULT_HEADER_NAMES,
            new String[]{"盘后最新","盘后涨幅", "盘后涨跌", "累计涨幅","首日涨幅", "总量", "金额", "总市值"},
            new String[]{"盘后最新", "盘后涨幅", "盘后涨跌"},
    };
    /**
     * All seven rows are empty, so indexing by tab gives a zero-length array, not null.
     */
    public static final int[][] NO_SORT_IDS = new int[][]{
            new int[]{},
            new int[]{},
            new int[]{},
            new int[]{},
            new int[]{},
            new int[]{},
            new int[]{}
    };
    /**
     * For every tab and phase the default sort id equals the second entry of that tab's data id
     * list: before trading, tab 0 gets 36065, second in BEFORE_TRADE_DEFAULT_DATA_IDS, and tab 1
     * gets 34822, second in BEFORE_TRADE_24HOT_DATA_IDS.
     */
    public static final int[] BEFORE_TRADE_DEFAULT_SORTIDS = new int[]{36065, 34822, 36065, 36065,36065, 36065, 36065};
    public static final int[] TRADING_DEFAULT_SORTIDS = new int[]{34818, 34822, 34818, 34818,34818, 34818, 34818};
    public static final int[] AFTER_TRADE_DEFAULT_SORTIDS = new int[]{34868, 34822, 34868, 34868,34868, 34868, 34868};
    /**
     * Each template takes four %d values in this order: start row, row count, sort order and sort
     * id, with CRLF between lines. For example, String.format(REQUEST_TEXT[0], 0, 20, 1, 36065)
     * gives the five lines startrow=0, rowcount=20, marketid=60, sortorder=1 and sortid=36065. Row
     * 1 names its market with marketkey instead of marketid.
     */
    public static final String[] REQUEST_TEXT = new String[]{
            "startrow=%d\r\nrowcount=%d\r\nmarketid=60\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketkey=USA\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketid=35\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketid=80\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketid=33\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketid=81\r\nsortorder=%d\r\nsortid=%d",
            "startrow=%d\r\nrowcount=%d\r\nmarketid=36\r\nsortorder=%d\r\nsortid=%d",
    };
    /**
     * Tab 1 has its own page id; the other six tabs share one.
     */
    public static final int[] PAGE_IDS = new int[]{21208, 4026, 21208, 21208, 21208, 21208, 21208};
    /**
     * The id lists are longer than the matching header lists (12 ids against 8 names here, 16
     * against 12 for trading), so ids cannot be matched to header names by position alone.
     */
    private static final int[] BEFORE_TRADE_DEFAULT_DATA_IDS = new int[]{
            254, 36065, 36066, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };
    private static final int[] TRADING_DEFAULT_DATA_IDS = new int[]{
            10, 34818, 34387, 36065, 36066, 34312, 48, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };
    private static final int[] AFTER_TRADE_DEFAULT_DATA_IDS = new int[]{
            278, 34868, 34869, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };

    /**
     * Each 24H list is the matching default list with 34822 inserted as its second id.
     */
    private static final int[] BEFORE_TRADE_24HOT_DATA_IDS = new int[]{
            254, 34822, 36065, 36066, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };
    private static final int[] TRADING_24HOT_DATA_IDS = new int[]{
            10, 34822, 34818, 34387, 36065, 36066, 34312, 48, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };
    private static final int[] AFTER_TRADE_24HOT_DATA_IDS = new int[]{
            278, 34822, 34868, 34869, 13, 19, 34304, 34305, 34307, 55, 4, 34338, 34393
    };

    private static final int[] BEFORE_TRADE_NEW_STOCK_DATA_IDS = new int[]{
            254,36065, 36066, 36107, 34867, 13, 19, 34307, 55, 4, 34338, 34393
    };
    private static final int[] TRADING_NEW_STOCK_DATA_IDS = new int[]{
            10,34818, 36107, 34867, 13, 19, 34312, 36065, 36066, 34307, 55, 4, 34338, 34393
    };
    private static final int[] AFTER_TRADE_NEW_STOCK_DATA_IDS = new int[]{
            278, 34868,34869, 36107, 34867, 13, 19, 34307, 55, 4, 34338, 34393
    };

    /**
     * The ETF lists drop most middle ids but keep their phase's first id and the same last four
     * ids (55, 4, 34338, 34393) that end every list in this class.
     */
    private static final int[] BEFORE_TRADE_HOTSPOT_ETF_DATA_IDS = new int[]{
            254, 36065, 36066,  55, 4, 34338, 34393
    };
    private static final int[] TRADING_HOTSPOT_ETF_DATA_IDS = new int[]{
            10, 34818, 34387, 36065, 36066, 48, 13, 19, 55, 4, 34338, 34393
    };
    private static final int[] AFTER_TRADE_HOTSPOT_ETF_DATA_IDS = new int[]{
            278,34868,34869, 55, 4, 34338, 34393
    };


    public static final int[][] BEFORE_TRADE_DATA_IDS = new int[][]{
            BEFORE_TRADE_DEFAULT_DATA_IDS,
            BEFORE_TRADE_24HOT_DATA_IDS,
            BEFORE_TRADE_DEFAULT_DATA_IDS,
            BEFORE_TRADE_DEFAULT_DATA_IDS,
            BEFORE_TRADE_DEFAULT_DATA_IDS,
            BEFORE_TRADE_NEW_STOCK_DATA_IDS,
            BEFORE_TRADE_HOTSPOT_ETF_DATA_IDS,
    };
    public static final int[][] TRADING_DATA_IDS = new int[][]{
            TRADING_DEFAULT_DATA_IDS,
            TRADING_24HOT_DATA_IDS,
            TRADING_DEFAULT_DATA_IDS,
            TRADING_DEFAULT_DATA_IDS,
            TRADING_DEFAULT_DATA_IDS,
            TRADING_NEW_STOCK_DATA_IDS,
            TRADING_HOTSPOT_ETF_DATA_IDS,
    };
    public static final int[][] AFTER_TRADE_DATA_IDS = new int[][]{
            AFTER_TRADE_DEFAULT_DATA_IDS,
            AFTER_TRADE_24HOT_DATA_IDS,
            AFTER_TRADE_DEFAULT_DATA_IDS,
            AFTER_TRADE_DEFAULT_DATA_IDS,
            AFTER_TRADE_DEFAULT_DATA_IDS,
            AFTER_TRADE_NEW_STOCK_DATA_IDS,
            AFTER_TRADE_HOTSPOT_ETF_DATA_IDS,
    };

    /**
     * The public no-argument constructor belongs to a package-private class; since all members are
     * static, an instance holds no state.
     */
    public USFeaturedListConstant() {}
}
