package com.obdatro.imaster.quotation.config;

/**
 * Keys for Intent extras shared by the screen that writes them and the screen that reads them. The
 * string value is the real key, and several values differ from the constant names
 * (INTENT_MULTI_SORT_BY_KEY is "SORT_BY_KEY"). Changing a value breaks any reader still using the
 * old string.
 */
public class IntentKeyConfig {

    /**
     * 新接口 sort by key
     */
    public static final String INTENT_MULTI_SORT_BY_KEY = "SORT_BY_KEY";
    /**
     * 新接口 type clazz key
     */
    public static final String INTENT_MULTI_TYPE_CLAZZ_KEY = "TYPE_CLAZZ_KEY";
    /**
     * 新接口 type clazz key data
     */
    public static final String INTENT_MULTI_TYPE_CLAZZ_DATA = "TYPE_CLAZZ_KEY_DATA";

    /**
     * 新接口 type clazz key adapter
     */
    public static final String INTENT_MULTI_TYPE_CLAZZ_ADAPTER = "INTENT_MULTI_TYPE_CLAZZ_ADAPTER";

    /**
     * 新接口 type key
     */
    public static final String INTENT_MULTI_TYPE_KEY = "TYPE_KEY";

    /**
     * 新接口 title
     */
    public static final String INTENT_MULTI_TITLE_KEY = "TITLE_KEY";

    /**
     * 新接口 order
     */
    public static final String INTENT_MULTI_SORT_ORDER_KEY = "SORT_ORDER_KEY";

    /**
     * 新接口 init number
     */
    public static final String INTENT_MULTI_INIT_NUMBER_KEY = "INIT_NUMBER_KEY";

    /**
     * 新接口 显示更多
     */
    public static final String INTENT_MULTI_SHOW_MORE = "INTENT_MULTI_SHOW_MORE";

    /**
     * 新接口 type是否能排序
     */
    public static final String INTENT_MULTI_TYPE_ENABLE_SORT = "TYPE_ENABLE_SORT";

    /**
     * 新接口 多条数据查询每一个 total item
     */
    public static final String INTENT_MULTI_TOTAL_ITEM_KEY = "TOTAL_ITEM_KEY";

    /**
     * 新接口 初始化数据加载
     */
    public static final String INTENT_MULTI_LAZY_LOAD = "INTENT_MULTI_LAZY_LOAD";

    /**
     * Page-size extra key. Unlike most keys here, its value repeats the constant's own name.
     */
    public static final String INTENT_MULTI_PAGE_SIZE = "INTENT_MULTI_PAGE_SIZE";


    /**
     * 代码
     */
    public static final String INTENT_MULTI_STOCK_CODE = "INTENT_MULTI_STOCK_CODE";

    /**
     * market
     */
    public static final String INTENT_MULTI_STOCK_MARKET = "INTENT_MULTI_STOCK_MARKET";
}
