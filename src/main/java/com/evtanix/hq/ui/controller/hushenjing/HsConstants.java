/*
 * Static tables behind the list screens: tab label lists, option-to-resource maps, paired
 * column-title and field-ID arrays for each tab, and the key names and separators used to build
 * requests. Each type list has as many entries as its SparseIntArray map has OPTION keys (8, 4, 4
 * and 3), so a tab's list position can key its map. Every ID array opens with 55, 10 and ends with
 * 4, 34338, 34393, and holds more entries than its title array. All values are set during class
 * initialization.
 */
package com.evtanix.hq.ui.controller.hushenjing;

import android.util.SparseIntArray;

import java.util.Arrays;
import java.util.List;

public class HsConstants {
    /*请求分页数据长度*/
    public static final int COUNT_10 = 10;
    public static final int COUNT_50 = 50;

    /**
     * String.contains(SEPARATOR_DASH) is also true for SEPARATOR_DOUBLE_DASH, so where both can
     * occur the longer one has to be tested first.
     */
    public static final String SEPARATOR_COMMA =",";
    public static final String SEPARATOR_DASH ="-";
    public static final String SEPARATOR_DOUBLE_DASH ="--";
    public static final String SEPARATOR_PIPE ="|";
    public static final String SEPARATOR_UNDERSCORE ="_";
    public static final String PERCENT_ZERO ="0%";
    // 请求类型key
    public static final String REQUEST_TYPE_KEY = "reqtype";


    /************** 沪深京相关 开始 *****************/
    public static final int FIELD_ID_LIMIT_UP_REASON = 34824;
    /**
     * Labels and field IDs are interleaved here. Many of these texts are repeated as literals in
     * the type lists and title arrays below, so editing a constant here does not change those
     * tables.
     */
    public static final String TITLE_INDUSTRY_NAME = "行业名称";
    /**
     * Each of the field IDs 34824 to 34827 sits at index 3 of one RECOMMEND_*_IDS array and its
     * FULL form, under the title at index 3. For example, FIELD_ID_MARGIN_BUY_AMOUNT 34827 lines
     * up with 融资买入额 in RECOMMEND_MARGIN_TITLES.
     */
    public static final int FIELD_ID_LIMIT_UP_COUNT = 34825;
    public static final String TITLE_RESEARCH_REPORT = "研报";
    public static final int FIELD_ID_ATTENTION = 34826;
    public static final String TAB_INSTITUTION_BULLISH = "机构看多";
    public static final int FIELD_ID_MARGIN_BUY_AMOUNT = 34827;
    public static final String TAB_CAPITAL_FLOW = "资金流向";
    public static final String TITLE_INSTITUTION_ATTENTION = "机构关注度";
    public static final String TAB_RECOMMEND_ATTENTION = "推荐关注";
    public static final String TITLE_RATING_COUNT = "评级家数";
    public static final String TAB_MARGIN_BUY = "融资买入";
    public static final String TITLE_BULLISH_COUNT = "看多家数";
    public static final String TAB_YESTERDAY_LIMIT_UP = "昨日涨停";
    public static final String TITLE_SECTOR_NAME = "板块名称";
    public static final String TAB_MULTI_LIMIT_UP = "5天2次以上涨停";
    public static final String TITLE_SECTOR_CHANGE = "板块涨幅";
    public static final String TITLE_ATTENTION = "关注度";
    public static final String TITLE_UP_DOWN_RATIO = "涨跌家数比";
    public static final String TITLE_MARGIN_BUY_AMOUNT = "融资买入额";
    public static final String TAB_BROKER_ATTENTION = "券商关注";
    public static final String TITLE_LIMIT_UP_REASON = "涨停原因";
    public static final String TITLE_LIMIT_UP_COUNT = "涨停次数";
    public static final String TITLE_CHANGE_PERCENT = "涨幅";
    public static final String TITLE_CHANGE = "涨跌";
    public static final String TITLE_SPEED = "涨速";
    public static final String TITLE_TURNOVER = "换手";
    public static final String TITLE_AMOUNT = "金额";
    public static final String TITLE_AMPLITUDE = "振幅";
    public static final String TITLE_VOLUME_RATIO = "量比";
    public static final String TITLE_BIG_ORDER_NET = "大单净量";
    public static final String TITLE_TOTAL_VOLUME = "总手";
    public static final String TITLE_CURRENT_VOLUME = "现手";
    public static final String TITLE_CODE = "代码";
    public static final String TAB_TODAY = "今日";
    public static final String TITLE_MAIN_NET_INFLOW = "主力净流入";
    public static final String TAB_3_DAYS = "3日";
    public static final String TITLE_PE_DYNAMIC = "市盈(动)";
    public static final String TAB_5_DAYS = "5日";
    public static final String TITLE_PB = "市净率";
    public static final String TAB_10_DAYS = "10日";
    public static final String TITLE_TOTAL_MARKET_VALUE = "总市值";
    public static final String TITLE_3_DAYS_CHANGE = "3日涨幅";
    public static final String TITLE_NAME_CODE = "名称代码";
    public static final String TITLE_LATEST_PRICE = "最新价";
    public static final String TITLE_LATEST = "最新";
    public static final String TITLE_FLOAT_MARKET_VALUE = "流通市值";
    public static final String TITLE_5_DAYS_CHANGE = "5日涨幅";
    public static final String TITLE_10_DAYS_CHANGE = "10日涨幅";
    public static final String TITLE_3_DAYS_NET_INFLOW = "3日净流入";
    public static final String TITLE_5_DAYS_NET_INFLOW = "5日净流入";
    public static final String TITLE_10_DAYS_NET_INFLOW = "10日净流入";
    public static final int CODE_5 = 5;

    /**
     * 34314 sits at index 11 of PERIOD_TODAY_IDS, under 振幅 at index 11 of PERIOD_TODAY_TITLES. The
     * FULL recommend arrays put 34819 under that same title instead, at index 7.
     */
    public static final int FIELD_ID_AMPLITUDE = 34314;
    public static final int CODE_1 = 1;

    public static final String TAB_RISE_RANKING = "涨幅榜";
    public static final int CODE_2 = 2;


    public static final String TAB_FALL_RANKING = "跌幅榜";
    public static final int CODE_3 = 3;

    public static final String TAB_FAST_RISE = "快速涨幅";
    public static final int CODE_4 = 4;

    public static final String TAB_TURNOVER_RANKING = "换手率榜";
    public static final int CODE_0 = 0;

    public static final String TAB_AMOUNT_RANKING = "成交额榜";
    /**
     * CODE_ONE has the same value as CODE_1, so a switch cannot use both as case labels.
     */
    public static final int CODE_ONE = 1;

    public static final String TAB_VOLUME_RATIO_RANKING = "量比榜";
    public static final double RATIO_HALF = 0.5D;


    public static final String REQUEST_START_ROW_KEY = "startrow";
    public static final String REQUEST_ROW_COUNT_KEY = "rowcount";

    public static final String REQUEST_MARKET_LIST_KEY = "marketlist";
    public static final String REQUEST_STOCK_LIST_KEY = "stocklist";
    public static final String REQUEST_SORT_ID_KEY = "sortid";
    public static final String REQUEST_SORT_ORDER_KEY = "sortorder";
    public static final String REQUEST_MARKET_ID_KEY = "marketid";

    /**
     * Eight entries, one for each key OPTION_0 to OPTION_7 of RANKING_TYPE_RES_MAP. The first six
     * repeat the TAB_* ranking texts, and the last two repeat TITLE_BIG_ORDER_NET and
     * TITLE_MAIN_NET_INFLOW. Arrays.asList gives a fixed-size list, so add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> RANKING_TYPES = Arrays.asList("涨幅榜","跌幅榜","快速涨幅","换手率榜","成交额榜","量比榜","大单净量","主力净流入");

    /**
     * OPTION_n equals n, so a list index can be used directly as a key into the resource maps.
     */
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    public static final int OPTION_7 = 7;

    public static final int VALUE_12 = 12;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;

    // 榜单类型对应的资源ID
    public static SparseIntArray RANKING_TYPE_RES_MAP;
    static {
        RANKING_TYPE_RES_MAP = new SparseIntArray();
        // SparseIntArray.get returns 0 for a key never put. For example,
        // RANKING_TYPE_RES_MAP.get(8) gives 0, not a resource ID, while get(8, fallback) returns
        // the fallback.
        RANKING_TYPE_RES_MAP.put(OPTION_0, 6619);
        RANKING_TYPE_RES_MAP.put(OPTION_1, 6620);
        RANKING_TYPE_RES_MAP.put(OPTION_2, 6621);
        RANKING_TYPE_RES_MAP.put(OPTION_3, 6622);
        RANKING_TYPE_RES_MAP.put(OPTION_4, 6623);
        RANKING_TYPE_RES_MAP.put(OPTION_5,
            6624);
        RANKING_TYPE_RES_MAP.put(OPTION_6,
            6625);
        RANKING_TYPE_RES_MAP.put(OPTION_7,
            6626);
    }

    /**
     * Each ranking TITLES array has three headers and its IDS array has six entries. The seven ID
     * arrays differ only at index 2 (34818, 48, 34312, 19, 34311, 34370 and 34391), and the titles
     * differ only at index 2 as well.
     */
    public static final String[] RANKING_CHANGE_TITLES = new String[]{"名称代码", "最新价", "涨幅"};
    public static final int[] RANKING_CHANGE_IDS = new int[]{55, 10, 34818, 4, 34338, 34393};

    public static final String[] RANKING_SPEED_TITLES = new String[]{"名称代码", "最新价", "涨速"};
    public static final int[] RANKING_SPEED_IDS = new int[]{55, 10, 48, 4, 34338, 34393};

    public static final String[] RANKING_TURNOVER_TITLES = new String[]{"名称代码", "最新价", "换手"};
    public static final int[] RANKING_TURNOVER_IDS = new int[]{55, 10, 34312, 4, 34338, 34393};

    public static final String[] RANKING_AMOUNT_TITLES = new String[]{"名称代码", "最新价", "金额"};
    public static final int[] RANKING_AMOUNT_IDS = new int[]{55, 10, 19, 4, 34338, 34393};

    public static final String[] RANKING_VOLUME_RATIO_TITLES = new String[]{"名称代码", "最新价", "量比"};
    public static final int[] RANKING_VOLUME_RATIO_IDS = new int[]{55, 10, 34311, 4, 34338, 34393};

    public static final String[] RANKING_BIG_ORDER_TITLES = new String[]{"名称代码", "最新价", "大单净量"};
    public static final int[] RANKING_BIG_ORDER_IDS = new int[]{55, 10, 34370, 4, 34338, 34393};

    public static final String[] RANKING_MAIN_INFLOW_TITLES = new String[]{"名称代码", "最新价", "主力净流入"};
    public static final int[] RANKING_MAIN_INFLOW_IDS = new int[]{55, 10, 34391, 4, 34338, 34393};

    /**
     * Four entries repeating TAB_RECOMMEND_ATTENTION, TAB_MARGIN_BUY, TAB_YESTERDAY_LIMIT_UP and
     * TAB_MULTI_LIMIT_UP as literals, one for each of the four keys in RECOMMEND_TYPE_RES_MAP.
     */
    public static final List<String> RECOMMEND_TYPES = Arrays.asList("推荐关注", "融资买入", "昨日涨停", "5天2次以上涨停");
    // 推荐类型对应的资源ID
    public static SparseIntArray RECOMMEND_TYPE_RES_MAP;
    static {
        RECOMMEND_TYPE_RES_MAP = new SparseIntArray();
        // Only OPTION_0 to OPTION_3 are keys here, so get(OPTION_4) returns 0.
        RECOMMEND_TYPE_RES_MAP.put(OPTION_0, 6627);
        RECOMMEND_TYPE_RES_MAP.put(OPTION_1, 6628);
        RECOMMEND_TYPE_RES_MAP.put(OPTION_2, 6629);
        RECOMMEND_TYPE_RES_MAP.put(OPTION_3, 6630);
    }

    /**
     * Each short recommend table has four titles against seven IDs. The four tables differ only at
     * index 3, where the ID is the matching FIELD_ID constant and the title is its TITLE_* text.
     */
    public static final String[] RECOMMEND_ATTENTION_TITLES = new String[]{"名称代码", "最新价", "涨幅", "关注度"};
    public static final int[] RECOMMEND_ATTENTION_IDS = new int[]{55, 10, 34818, 34826, 4, 34338, 34393};

    public static final String[] RECOMMEND_MARGIN_TITLES = new String[]{"名称代码", "最新价", "涨幅", "融资买入额"};
    public static final int[] RECOMMEND_MARGIN_IDS = new int[]{55, 10, 34818, 34827, 4, 34338, 34393};

    public static final String[] RECOMMEND_LIMIT_UP_REASON_TITLES = new String[]{"名称代码", "最新价", "涨幅", "涨停原因"};
    public static final int[] RECOMMEND_LIMIT_UP_REASON_IDS = new int[]{55, 10, 34818, 34824, 4, 34338, 34393};

    public static final String[] RECOMMEND_LIMIT_UP_COUNT_TITLES = new String[]{"名称代码", "最新价", "涨幅", "涨停次数"};
    public static final int[] RECOMMEND_LIMIT_UP_COUNT_IDS = new int[]{55, 10, 34818, 34825, 4, 34338, 34393};

    /**
     * Four entries matching TAB_TODAY, TAB_3_DAYS, TAB_5_DAYS and TAB_10_DAYS, one for each key in
     * PERIOD_TYPE_RES_MAP.
     */
    public static final List<String> PERIOD_TYPES = Arrays.asList("今日", "3日", "5日", "10日");

    // 时间段类型对应的资源ID
    public static SparseIntArray PERIOD_TYPE_RES_MAP;
    static {
        PERIOD_TYPE_RES_MAP = new SparseIntArray();
        // Keys OPTION_0 to OPTION_3 only; any other key returns 0 from get.
        PERIOD_TYPE_RES_MAP.put(OPTION_0, 6631);
        PERIOD_TYPE_RES_MAP.put(OPTION_1, 6632);
        PERIOD_TYPE_RES_MAP.put(OPTION_2, 6633);
        PERIOD_TYPE_RES_MAP.put(OPTION_3, 6634);
    }

    /**
     * 18 titles against 20 IDs. Titles and IDs share an index up to 17 (代码 over 4), after which
     * 34338 and 34393 have no title. The 涨幅 column here uses 34313, while the ranking and
     * recommend arrays use 34818 under the same title.
     */
    public static final String[] PERIOD_TODAY_TITLES = new String[]{"名称代码","最新","涨幅","涨跌","涨速","总手","换手","量比","现手","市盈(动)","市净率","振幅","金额","总市值","流通市值","大单净量","主力净流入","代码"};
    public static final int[] PERIOD_TODAY_IDS = new int[]{55,10,34313,34387,48,13,34312,34311,49,34304,34305,34314,19,34307,34306,34370,34391,4,34338,34393};

    /**
     * The 3-, 5- and 10-day tables are identical except at indices 2 and 3, the period change and
     * net-inflow columns. Each has 7 titles and 9 IDs, with 代码 at index 6 over ID 4.
     */
    public static final String[] PERIOD_3_DAYS_TITLES = new String[]{"名称代码","最新","3日涨幅","3日净流入","流通市值","总市值","代码"};
    public static final int[] PERIOD_3_DAYS_IDS = new int[]{55,10,34362,34360,34306,34307,4,34338,34393};

    public static final String[] PERIOD_5_DAYS_TITLES = new String[]{"名称代码","最新","5日涨幅","5日净流入","流通市值","总市值","代码"};
    public static final int[] PERIOD_5_DAYS_IDS = new int[]{55,10,34376,34361,34306,34307,4,34338,34393};

    public static final String[] PERIOD_10_DAYS_TITLES = new String[]{"名称代码","最新","10日涨幅","10日净流入","流通市值","总市值","代码"};
    public static final int[] PERIOD_10_DAYS_IDS = new int[]{55,10,34377,34363,34306,34307,4,34338,34393};

    /**
     * 17 titles and 19 IDs, the same across the four recommend tabs except at index 3. That index
     * holds the same field ID as the tab's short table. 代码 sits at index 16 over ID 4.
     */
    public static final String[] RECOMMEND_ATTENTION_FULL_TITLES = new String[]{"名称代码","最新","涨幅","关注度","涨跌","换手","量比","振幅","涨速","市盈(动)","市净率","流通市值","总市值","金额","总手","现手","代码"};
    public static final int[] RECOMMEND_ATTENTION_FULL_IDS = new int[]{55,10,34818,34826,34821,34312,34311,34819,48,34304,34305,34306,34307,19,13,49,4,34338,34393};

    public static final String[] RECOMMEND_MARGIN_FULL_TITLES = new String[]{"名称代码","最新","涨幅","融资买入额","涨跌","换手","量比","振幅","涨速","市盈(动)","市净率","流通市值","总市值","金额","总手","现手","代码"};
    public static final int[] RECOMMEND_MARGIN_FULL_IDS = new int[]{55,10,34818,34827,34821,34312,34311,34819,48,34304,34305,34306,34307,19,13,49,4,34338,34393};

    public static final String[] RECOMMEND_LIMIT_UP_REASON_FULL_TITLES = new String[]{"名称代码","最新","涨幅","涨停原因","涨跌","换手","量比","振幅","涨速","市盈(动)","市净率","流通市值","总市值","金额","总手","现手","代码"};
    public static final int[] RECOMMEND_LIMIT_UP_REASON_FULL_IDS = new int[]{55,10,34818,34824,34821,34312,34311,34819,48,34304,34305,34306,34307,19,13,49,4,34338,34393};

    public static final String[] RECOMMEND_LIMIT_UP_COUNT_FULL_TITLES = new String[]{"名称代码","最新","涨幅","涨停次数","涨跌","换手","量比","振幅","涨速","市盈(动)","市净率","流通市值","总市值","金额","总手","现手","代码"};
    public static final int[] RECOMMEND_LIMIT_UP_COUNT_FULL_IDS = new int[]{55,10,34818,34825,34821,34312,34311,34819,48,34304,34305,34306,34307,19,13,49,4,34338,34393};

    /**
     * Unlike the other type lists, this one is built from the TAB_* constants, so editing one of
     * them updates it. It has three entries for the three keys of INSTITUTION_TYPE_RES_MAP.
     */
    public static final List<String> INSTITUTION_TYPES  =  Arrays.asList(TAB_BROKER_ATTENTION, TAB_INSTITUTION_BULLISH, TAB_CAPITAL_FLOW);
    // 机构类型对应的资源ID
    public static SparseIntArray INSTITUTION_TYPE_RES_MAP;
    static {
        INSTITUTION_TYPE_RES_MAP = new SparseIntArray();
        INSTITUTION_TYPE_RES_MAP.put(OPTION_0, 6635);
        INSTITUTION_TYPE_RES_MAP.put(OPTION_1, 6636);
        INSTITUTION_TYPE_RES_MAP.put(OPTION_2, 6637);
    }
    /**
     * Only title arrays are declared for these three tables. INDUSTRY_TITLES repeats
     * TITLE_INDUSTRY_NAME, TITLE_RESEARCH_REPORT and TITLE_INSTITUTION_ATTENTION as literals, and
     * SECTOR_TITLES ends with the TITLE_MAIN_NET_INFLOW text.
     */
    public static final String[] INDUSTRY_TITLES = new String[]{"行业名称", "研报", "机构关注度"};
    public static final String[] RATING_TITLES = new String[]{"名称代码", "最新","评级家数", "看多家数"};
    public static final String[] SECTOR_TITLES = new String[]{"板块名称", "板块涨幅","涨跌家数比", "主力净流入"};
    /************** 沪深京相关 结束 *****************/

}
