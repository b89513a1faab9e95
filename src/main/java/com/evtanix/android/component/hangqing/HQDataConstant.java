/*
 * Static lookup tables for the quote (hangqing) screens, held as public constants. Per-section
 * data is indexed by a SECTION_* value and then by a tab position, giving a page id, frame ids,
 * server request strings and tab titles. Field ids name columns of server data and recur as
 * entries of the *_COLUMNS arrays and as sortid values inside the request strings. Plain int codes
 * cover sort order, market, row and item types, tab positions and open or closed state.
 */
package com.evtanix.android.component.hangqing;

public class HQDataConstant {

    /**
     * These values, 0 and 1, are the same numbers written as sortorder=0 and sortorder=1 in the
     * request strings further down.
     */
    public static final int SORT_ORDER_DESC = 0;

    public static final int SORT_ORDER_ASC = 1;

    public static final int MARKET_TYPE_HS = 1;

    public static final int MARKET_TYPE_HK = 2;

    public static final int MARKET_TYPE_US = 3;

    /**
     * LIST_ROW_COUNT and SUMMARY_ROW_COUNT match the rowcount=10 and rowcount=6 values used in
     * SECTION_REQUEST_PARAMS. For example, every ranking request asks for 10 rows and every plate
     * request asks for 6.
     */
    public static final int LIST_ROW_COUNT = 10;

    public static final int SUMMARY_ROW_COUNT = 6;

    public static final int ITEM_TYPE_TITLE = 0;

    public static final int ITEM_TYPE_CONTENT = 1;

    /**
     * Row types run from 1 to 5, with no row type 0, and ROW_TYPE_COUNT is 5. The REQUEST_FLAG_*
     * constants are declared in between them.
     */
    public static final int ROW_TYPE_INDEX = 1;

    public static final int ROW_TYPE_RANKING = 2;

    /**
     * REQUEST_FLAG_HK and REQUEST_FLAG_US (1 and 2) share their numbers with ROW_TYPE_INDEX and
     * ROW_TYPE_RANKING. A bare int therefore does not show which of the two sets it belongs to.
     */
    public static final int REQUEST_FLAG_HK = 1;

    public static final int ROW_TYPE_PLATE = 3;

    public static final int REQUEST_FLAG_US = 2;

    public static final int ROW_TYPE_BOARD = 4;

    public static final int ROW_TYPE_GLOBAL = 5;

    public static final int ROW_TYPE_COUNT = 5;

    public static final int GRID_COLUMN_COUNT = 2;

    public static final int SCROLL_STATE_IDLE = 0;

    public static final int SCROLL_STATE_MOVING = 1;

    public static final int DEFAULT_SELECTED_TAB = 0;

    public static final String MARKET_HK = "HK";
    public static final String MARKET_USA = "USA";

    public static final int DEFAULT_SORT_TYPE = 6;

    public static final int FIELD_STOCK_NAME = 55;//名称列
    public static final int FIELD_STOCK_CODE = 4;//代码

    /**
     * FIELD_* ids are the numbers that appear in the *_COLUMNS arrays and as sortid= in the
     * request strings. For example, 34818 (FIELD_CHANGE_PERCENT) is the sortid of most ranking and
     * market requests.
     */
    public static final int FIELD_MARKET_ID = 34338;//市场id
    public static final int FIELD_PRICE = 10;//最新价
    public static final int FIELD_AVG_PRICE = 34821;
    public static final int FIELD_CHANGE_PERCENT = 34818;

    public static final int FIELD_VOLUME_RATIO = 48;
    public static final int FIELD_TURNOVER_RATE = 34312;
    public static final int FIELD_AMOUNT = 34311;
    public static final int FIELD_RISE_SPEED = 19;
    public static final int FIELD_STOCK_STATUS = 34393;

    public static final int FIELD_PRE_CLOSE = 34307;
    public static final int FIELD_HOLDER_COUNT = 35284;
    public static final int FIELD_LAST_CLOSE = 13;
    public static final int FIELD_PE_RATIO = 34325;
    public static final int FIELD_EXTENDED_CHANGE = 36103;
    public static final int FIELD_H_STOCK_NAME = 35354;//H股名称
    public static final int FIELD_H_STOCK_CODE = 35350;//H股代码
    public static final int FIELD_H_PRICE = 35351;//H股现价
    public static final int FIELD_H_CHANGE_PERCENT = 35352;//H股涨幅
    public static final int FIELD_CHANGE_VALUE = 34385;
    /**
     * TOP_ROW_COUNT equals the rowcount=3 in TOP_CHANGE_REQUEST. DEFAULT_PAGE_ID 2371 is the same
     * page id that SECTION_PAGE_IDS gives both SECTION_HK and SECTION_US.
     */
    public static final int TOP_ROW_COUNT = 3;
    public static final int DEFAULT_PAGE_ID = 2371;

    /**
     * SECTION_* values 0 to 8 are row indexes into SECTION_PAGE_IDS, SECTION_FRAME_IDS,
     * SECTION_REQUEST_PARAMS and SECTION_TAB_TITLES, each of which has nine rows.
     */
    public static final int SECTION_INDEX = 0;

    public static final int SECTION_RANKING = 1;

    public static final int SECTION_PLATE = 2;

    public static final int SECTION_GLOBAL = 3;

    public static final int SECTION_BOARD = 4;

    public static final int SECTION_HK = 5;

    public static final int SECTION_US = 6;

    public static final int SECTION_HK_CONNECT = 7;

    public static final int SECTION_HK_CONNECT_SH_SZ = 8;

    /**
     * The INDEX, RANKING, PLATE and BOARD tab counts (4, 6, 4 and 2) equal the lengths of the
     * SECTION_REQUEST_PARAMS rows for SECTION_INDEX, SECTION_RANKING, SECTION_PLATE and
     * SECTION_BOARD.
     */
    public static final int INDEX_TAB_COUNT = 4;

    public static final int INDEX_TAB_DOMESTIC = 0;

    public static final int INDEX_TAB_FUTURES = 1;

    public static final int INDEX_TAB_OTHER = 2;

    public static final int INDEX_TAB_A50 = 3;

    public static final int RANKING_TAB_COUNT = 6;

    public static final int RANKING_TAB_RISE = 0;

    public static final int RANKING_TAB_FALL = 1;

    public static final int RANKING_TAB_FAST_RISE = 2;

    public static final int RANKING_TAB_TURNOVER = 3;

    public static final int RANKING_TAB_VOLUME_RATIO = 4;

    public static final int RANKING_TAB_AMOUNT = 5;

    public static final int BOARD_TAB_COUNT = 2;

    public static final int BOARD_TAB_MAIN = 0;

    public static final int BOARD_TAB_GEM = 1;

    public static final int PLATE_TAB_COUNT = 4;

    public static final int HK_TAB_COUNT = 4;

    public static final int HK_TAB_INDUSTRY = 0;

    public static final int HK_TAB_AH = 1;

    public static final int HK_TAB_MAIN_BOARD = 2;

    public static final int HK_TAB_GEM = 3;

    public static final int STATE_OPEN = 1;

    public static final int STATE_CLOSED = 0;

    public static final int MAX_VISIBLE_TABS = 4;
    
    /**
     * One page id per section, indexed by SECTION_*. SECTION_PAGE_IDS[SECTION_HK] and
     * SECTION_PAGE_IDS[SECTION_US] are both 2371, and SECTION_BOARD and SECTION_HK_CONNECT share
     * 2335.
     */
    public static final int[] SECTION_PAGE_IDS = {2311, 2312, 2313, 2314, 2335, 2371, 2371, 2335, 2394};

    /**
     * The first index is a SECTION_* value and the second is a tab position. Each row has exactly
     * as many entries as the matching SECTION_REQUEST_PARAMS row, for example 7 for SECTION_HK.
     * The SECTION_GLOBAL row is empty in both tables.
     */
    public static final int[][] SECTION_FRAME_IDS = {{1206, 1206, 1206, 1206},
        {1208, 1208, 1208, 1208, 1208, 1208}, {1209, 1297, 1359, 1337},
        {}, {21208, 21208}, {1355, 21266, 21208, 21208, 21208, 21208, 21208},
        {1352, 21208, 21208, 1282, 21208, 21208}, {1208, 1208}, {1208, 1208}};

    /**
     * Each request is a set of key=value lines joined by CRLF, with rowcount and startrow giving
     * the page size and offset. In the SECTION_RANKING row, tabs 0 and 1 differ only in sortorder
     * (0 versus 1) on sortid 34818. The other four tabs keep sortorder 0 and sort by 48, 34312,
     * 34311 and 19, which are the FIELD_VOLUME_RATIO, FIELD_TURNOVER_RATE, FIELD_AMOUNT and
     * FIELD_RISE_SPEED ids.
     */
    public static final String[][] SECTION_REQUEST_PARAMS = {
            {"classifyId=0\r\nrowcount=6\r\nstartrow=0",
                    "classifyId=6\r\nrowcount=15\r\nstartrow=0",
                    "classifyId=1\r\nrowcount=15\r\nstartrow=0",
                    "classifyId=3\r\nrowcount=7\r\nstartrow=0"}, // 国内指数
            {"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=91\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nmarketid=91\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=91\r\nsortid=48",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=91\r\nsortid=34312",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=91\r\nsortid=34311",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=91\r\nsortid=19"},
            {"rowcount=6\r\nstartrow=0\r\nadddata=1",
                    "rowcount=6\r\nstartrow=0\r\nadddata=1",
                    "rowcount=6\r\nstartrow=0\r\nsortorder=0\r\nsortid=34325\r\nadddata=1",
                    "rowcount=6\r\nstartrow=0\r\nadddata=1"},
            {},
            {"rowcount=10\r\nstartrow=0\r\nmarketid=24\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=27\r\nsortid=34818"},
            {"rowcount=6\r\nstartrow=0\r\nsortorder=0\r\nsortid=34313",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=0\r\nsortid=2597",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=24\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=27\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=32\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=26\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=25\r\nsortid=34818"},
            {"rowcount=6\r\nstartrow=0\r\nsortorder=0\r\nsortid=34313",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=34\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=33\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=36\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=35\r\nsortid=34818",
                    "rowcount=10\r\nsortorder=1\r\nstartrow=0\r\nmarketid=35\r\nsortid=34818"},
            {
                    "rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nmarketid=31\r\nsortid=34818",
                    "rowcount=10\r\nstartrow=0\r\nmarketid=27\r\nsortid=34818"},
            {"rowcount=10\r\nsortorder=0\r\nsortid=34818\r\nmarketId=31",
                    "rowcount=10\r\nsortorder=0\r\nsortid=34818\r\nmarketId=41"}};

    public static final int[] INDEX_COLUMNS = {34338, 55, 10, 34818, 34821, 4, 34338};

    /**
     * Each ranking column set has the same shape: price, then the ranked field, then name, code,
     * market id and status. Only the second slot changes, so RISE_RANK_COLUMNS and
     * FALL_RANK_COLUMNS are identical.
     */
    public static final int[] RISE_RANK_COLUMNS = {10, 34818, 55, 4, 34338, 34393};

    public static final int[] FALL_RANK_COLUMNS = {10, 34818, 55, 4, 34338, 34393};

    public static final int[] VOLUME_RATIO_COLUMNS = {10, 48, 55, 4, 34338, 34393};

    public static final int[] TURNOVER_COLUMNS = {10, 34312, 55, 4, 34338, 34393};

    public static final int[] AMOUNT_COLUMNS = {10, 34311, 55, 4, 34338, 34393};

    public static final int[] RISE_SPEED_COLUMNS = {10, 19, 55, 4, 34338, 34393};

    public static final int[] PLATE_COLUMNS = {34818, 55, 4, 35284, 34325, 34338};

    public static final int[] HK_COLUMNS = {34313, 55, 4, 35284, 34338};

    public static final int[] US_COLUMNS = {55, 34313, 35284, 4, 34338};

    public static final int[] HK_CONNECT_COLUMNS = {55, 10, 34818, 4, 34338};

    /**
     * Holds the H-share fields (price, change, name, code) plus 35353, the column HangQingAHTable
     * reads as the H-share market id.
     */
    public static final int[] AH_H_COLUMNS = {35351, 35352, 35354, 35350, 35353};

    public static final int[] BOARD_COLUMNS = {10, 34818, 55, 4, 34338};

    public static final int[] GLOBAL_COLUMNS = {55, 10, 34818, 34821, 34338, 4, 34393};

    public static final int[] EMPTY_COLUMNS = {};

    /**
     * 各分区的标签标题
     */
    public static final String[][] SECTION_TAB_TITLES = {{"国内指数", "股指期货", "其他指数", "富时A50指数期货"},
            {"涨幅榜", "跌幅榜", "快速涨幅", "换手率", "量比", "成交额"}, {"行业板块", "概念板块", "快速涨幅", "地域板块"},
            {"创新企业股票和存托凭证", "全球市场", "基金", "个股", "债券"}, {"主板", "创业板"}, {"行业板块", "AH股", "港股主板", "港股创业板"},
            {"行业板块", "热点中概股", "热点美股", "热点ETF", "中概股涨幅榜", "中概股跌幅榜"}, {"港股通", "创业板"},
            {"港股通(沪)", "港股通(深)"}};

    /**
     * Equals INDEX_COLUMNS with its leading 34338 (FIELD_MARKET_ID) dropped. The trailing market
     * id is still present.
     */
    public static final int[] HOME_INDEX_COLUMNS = {55, 10, 34818, 34821, 4, 34338};

    public static final String HQ_INFO_KEY = "hqinfo";
    public static final String TOP_CHANGE_REQUEST = "rowcount=3\r\n" +
            "startrow=0\r\n" +
            "sortorder=0\r\n" +
            "sortid=34313";
    public static final String NEED_MASK_MARKET_PARAM = "needmaskmarket=0";
    /**
     * Equals TOP_CHANGE_REQUEST followed by CRLF and NEED_MASK_MARKET_PARAM. It asks for the same
     * 3 rows sorted descending on 34313.
     */
    public static final String TOP_CHANGE_MASK_REQUEST = "rowcount=3\r\n" +
            "startrow=0\r\n" +
            "sortorder=0\r\n" +
            "sortid=34313\r\n" +
            "needmaskmarket=0";

    public static final String NEW_REALTIME_PARAM = "newrealtime=1";

    /**
     * CBAS (click statistics) name prefixes of the quote pages; GuzhiPage reads index 0 for its
     * "more" entries. The tree gives no values for these names.
     */
    public static final String[] CBAS_PREFIXES = {"guzhi"};
}
