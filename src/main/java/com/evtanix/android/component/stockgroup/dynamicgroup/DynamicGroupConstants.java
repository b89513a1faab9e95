/*
 * Fixed values for the dynamic stock group feature: URL fragments, size, batch and timing limits,
 * a time format, an ordered table of preset queries, and the preset group list.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态股票分组常量
 */

public class DynamicGroupConstants {
    public static final String YMTZ_URL_PREFIX = "client.html?action=ymtz^url=";
    public static final String NEW_MODE_SUFFIX = "^webid=4222^mode=new";
    public static final String FONT_ZOOM_SUFFIX = "^webid=4222^fontzoom=no";
    public static final String NO_CACHE_TIP = "No dynamic group cache";
    public static final int MAX_LIST_SIZE = 500;
    public static final int BATCH_SIZE = 350;
    /**
     * Both values are in milliseconds, as the _MS suffix shows: 10_000 is ten seconds and 1_000 is
     * one second.
     */
    public static final int REQUEST_TIMEOUT_MS = 10_000;
    public static final int RETRY_INTERVAL_MS =  1_000;
    // 查询语句匹配时检查的前几个动态分组数量
    public static final int TOP_QUERY_COUNT = 9;
    // 时间格式
    public static final String TIME_FORMAT_PATTERN = "MM-dd HH:mm";

    // 预设的查询语句
    public static final Map<String, String> presetQueries = new LinkedHashMap<>();
    static {
        // The LinkedHashMap keeps insertion order, and each key equals its value, so iterating the
        // keys or the values yields the same eight strings in this order.
        presetQueries.put("涨幅大于5%的非新股", "涨幅大于5%的非新股");
        presetQueries.put("昨天涨停不含新股", "昨天涨停不含新股");
        presetQueries.put("均线多头排列的股票","均线多头排列的股票");
        presetQueries.put("MACD与KDJ双金叉","MACD与KDJ双金叉");
        presetQueries.put("今天的新股上市","今天的新股上市");
        presetQueries.put("今天的新股开板","今天的新股开板");
        presetQueries.put("最近10天有2次涨停","最近10天有2次涨停");
        presetQueries.put("市盈率小于15的股票","市盈率小于15的股票");
    }

    /**
     * Built once when the class initializes, after the static block has filled presetQueries,
     * because static initializers run in textual order. DynamicGroupManager reads this list for
     * preset lookups and for the query stocks it saves for guest users.
     */
    public static final List<BanKuaiModel> presetGroups = DynamicGroupUtils.getDynamicGroupModels();

}
