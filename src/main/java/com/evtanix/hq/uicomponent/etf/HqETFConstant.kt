/*
 * Holds the shared ids and strings for the ETF market screens. Frame and page ids drive
 * navigation. Market ids and sort names go into data requests. Header (column) ids name the fields
 * of a row, and string keys carry selection state between screens. The header ids tie the pieces
 * together: the FILTER_HEAD_ID lists choose which columns a screen asks for, and the rank list
 * adapter later reads each row's colors out by those same ids.
 */
package com.evtanix.hq.uicomponent.etf

/**
 * As a Kotlin object there is one shared instance; the const vals are inlined where they are used,
 * but the array and the three lists are real fields, so any change to their contents is seen by
 * every caller. The lists differ on purpose: the all-rank list uses HEADER_ID_ALL_ETF_ZHANGFU and
 * HEADER_ID_ZHENFU, while the popular and gold lists use HEADER_ID_ZHANGFU and
 * HEADER_ID_ZHENFU_34819, and only the gold list adds HEADER_ID_GOLD_JINGZHI.
 */
object HqETFConstant {
    /**
     * Has the same value, 2205, as FRAME_ID_STOCK_GG_PRICE below and as the frame literal used in
     * the rank adapter's jump to a stock.
     */
    const val FRAME_ID_HOME = 2205
    // 个股页
    const val FRAME_ID_STOCK_GG_PRICE = 2205
    // 大盘页
    const val FRAME_ID_STOCK_DAPAN_PRICE = 2210
    // 最新溢价
    const val PAGE_ID_MARKET_OVER_LATEST = 1006
    // 最新申购和赎回
    const val FRAME_ID_MARKET_OVER_SUBSCRIBE = 6002
    /**
     * Page id used together with FRAME_ID_MARKET_OVER_SUBSCRIBE on the line above.
     */
    const val PAGE_ID_MARKET_OVER_SUBSCRIBE = 1007
    // ETF 热点板块列表
    const val FRAME_ID_POPULAR_PLATES = 28001
    // 查看更多热点列表
    const val PAGE_ID_POPULAR_PLATES_MORE = 4087
    /**
     * Shares the value 4087 with PAGE_ID_POPULAR_PLATES_MORE, so a check on the value alone
     * matches both names.
     */
    const val PAGE_ID_GOLD_ETF_RANK = 4087
    // 全市场 ETF 排行
    const val FRAME_ID_ALL_ETF_RANK = 28002
    /**
     * Page id used together with FRAME_ID_ALL_ETF_RANK on the line above.
     */
    const val PAGE_ID_ALL_ETF_RANK = 4111
    // 主题投资
    const val FRAME_ID_THEMATIC_INVESTMENT = 28003
    // 披露时点
    const val FRAME_ID_DISCLOSURE = 28004
    // 大盘指数市场id
    const val PARAM_POPULAR_INDEX_MARKET_ID = 1100
    // 全市场的市场id
    const val PARAM_POPULAR_PLATES_POINT_MARKET_ID = 1101
    // 高溢价排行的市场id
    const val PARAM_POPULAR_HIGH_PREMIUM_RATE_MARKET_ID = 1109
    // 当前跟踪指数选中下标
    const val PARAM_KEY_CURRENT_TRACK_INDEX_ON = "current_track_index_on"
    // 当前选中排序标签
    const val PARAM_KEY_CURRENT_SORT_ID = "current_sort_id"
    // 当前选中的 etf type 下标
    const val PARAM_KEY_CURRENT_ETF_TYPE_INDEX = "current_etf_type"
    /**
     * Column id of the stock code; it is the first entry in each of the three FILTER lists below.
     */
    const val HEADER_ID_SYMBOL = 4
    // 名称
    const val HEADER_ID_SYMBOL_NAME = 55
    // 最新价格
    const val HEADER_ID_LAST_PRICE = 10
    // 涨幅，折溢价
    const val HEADER_ID_PERRISE = 48
    // 数量
    const val HEADER_ID_XIANSHOU = 49
    // 市场id
    const val HEADER_ID_MARTET_ID = 34338
    // 涨跌
    const val HEADER_ID_ZHANGDIE = 34387
    // 成交额
    const val HEADER_ID_AMOUNT = 19
    /**
     * Column id included in all three FILTER lists below.
     */
    const val HEADER_ID_DEALNUM = 13
    // 黄金净值
    const val HEADER_ID_GOLD_JINGZHI = 1468
    // 折溢价率
    const val HEADER_ID_DISCOUNT_RATE = 33004
    // 三日涨幅
    const val HEADER_ID_DAY_3_ZHANGFU = 34362
    // 全部ETF涨幅
    const val HEADER_ID_ALL_ETF_ZHANGFU = 33001
    // 涨幅
    const val HEADER_ID_ZHANGFU = 34818
    // 溢价率
    const val HEADER_ID_PREMIUM_RATE = 36111
    // 总市值
    const val HEADER_ID_TOTAL_MARKET_VALUE = 34307
    // 净值
    const val HEADER_ID_JINGZHI = 3397
    // 标签
    const val HEADER_ID_FLAG_TAG = 34393
    // 跟踪指数
    const val HEADER_ID_TRACE_ZHISHU = 36150
    // 换手
    const val HEADER_ID_TURNOVER_RATE = 34312
    // 委比
    const val HEADER_ID_QUANTITY_RELATIVE = 34311
    // 振幅
    const val HEADER_ID_ZHENFU = 34314
    // 振幅
    const val HEADER_ID_ZHENFU_34819 = 34819

    /**
     * Route prefix that ends with the url query key, so the target address is appended directly
     * after the equals sign.
     */
    const val HX_HQ_ETF_JUMP_BROWSER = "client://hxsecurity.frame.router/browser?url="

    // 分类类型 value
    // 全部
    const val SORT_TYPE_ALL_ETF = "all"
    // 股票指数
    const val SORT_TYPE_INDEX_ETF = "index"
    // 行业主题
    const val SORT_TYPE_INDUSTRY_ETF = "industry"
    // T+0
    const val SORT_TYPE_T0_ETF = "t0"
    // 债券
    const val SORT_TYPE_BOND_ETF = "bond"
    // 货币
    const val SORT_TYPE_CURRENCY_ETF = "currency"
    // 商品
    const val SORT_TYPE_GOLD_ETF = "goods"
    // QDII
    const val SORT_TYPE_QDII_ETF = "qdii"
    // 跟踪指数的所有二级的 type 值扩展需要拼接固定字符串
    const val SORT_TYPE_ETF_EXT_TRACK_INDEX = "-trackindex"

    /**
     * Fixes the order of the ETF categories, so a category index maps to its type value through
     * this array: index 0 is all, 3 is t0, 6 is goods and 7 is qdii. A track-index subtype adds
     * the suffix below, for example index followed by -trackindex.
     */
    val SORT_TYPE_ARRAY = arrayOf(SORT_TYPE_ALL_ETF, SORT_TYPE_INDEX_ETF, SORT_TYPE_INDUSTRY_ETF, SORT_TYPE_T0_ETF,
        SORT_TYPE_BOND_ETF, SORT_TYPE_CURRENCY_ETF, SORT_TYPE_GOLD_ETF, SORT_TYPE_QDII_ETF)

    // 全部ETF 排行榜 需要的cid
    val FILTER_HEAD_ID_ALL_RANK = mutableListOf(HEADER_ID_SYMBOL, HEADER_ID_SYMBOL_NAME,
        HEADER_ID_LAST_PRICE, HEADER_ID_ALL_ETF_ZHANGFU, HEADER_ID_AMOUNT, 407,
        HEADER_ID_DISCOUNT_RATE, HEADER_ID_TOTAL_MARKET_VALUE, HEADER_ID_JINGZHI, HEADER_ID_TURNOVER_RATE,
        HEADER_ID_ZHANGDIE, HEADER_ID_QUANTITY_RELATIVE, HEADER_ID_ZHENFU, HEADER_ID_TRACE_ZHISHU, HEADER_ID_MARTET_ID,
        HEADER_ID_PERRISE, HEADER_ID_DEALNUM, HEADER_ID_XIANSHOU, HEADER_ID_FLAG_TAG)
    // 热点板块 需要的cid
    val FILTER_HEAD_ID_POPULAR = mutableListOf(HEADER_ID_SYMBOL, HEADER_ID_SYMBOL_NAME,
        HEADER_ID_LAST_PRICE, HEADER_ID_ZHANGFU, HEADER_ID_AMOUNT, HEADER_ID_PREMIUM_RATE,
        HEADER_ID_TOTAL_MARKET_VALUE, HEADER_ID_TURNOVER_RATE, HEADER_ID_QUANTITY_RELATIVE, HEADER_ID_ZHENFU_34819,
        HEADER_ID_MARTET_ID, HEADER_ID_PERRISE, HEADER_ID_DEALNUM, HEADER_ID_XIANSHOU, HEADER_ID_FLAG_TAG)

    // 黄金 需要的cid
    val FILTER_HEAD_ID_GOLD_ETF = mutableListOf(HEADER_ID_SYMBOL, HEADER_ID_SYMBOL_NAME,
        HEADER_ID_LAST_PRICE, HEADER_ID_ZHANGFU, HEADER_ID_AMOUNT, HEADER_ID_PREMIUM_RATE,
        HEADER_ID_TOTAL_MARKET_VALUE, HEADER_ID_GOLD_JINGZHI, HEADER_ID_TURNOVER_RATE, HEADER_ID_ZHANGDIE,
        HEADER_ID_QUANTITY_RELATIVE, HEADER_ID_ZHENFU_34819, HEADER_ID_MARTET_ID, HEADER_ID_PERRISE,
        HEADER_ID_DEALNUM, HEADER_ID_XIANSHOU, HEADER_ID_FLAG_TAG)

    // 请求 ETF 排行一日涨幅数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_ZHANG_FU_5 = "etfdayzhangfu5"
    // 请求 ETF 排行一日跌幅数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_DIE_FU_5 = "etfdaydiefu5"
    // 请求 ETF 排行三日涨幅数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_3_ZHANG_FU_14 = "etf3dayzhangfu14"
    // 请求 ETF 排行三日跌幅数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_3_DIE_FU_14 = "etf3daydiefu14"
    // 请求 ETF 排行振幅数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_ZHEN_FU_7 = "etfdayzhenfu7"
    // 请求 ETF 排行换手数据的排序名
    const val REQUEST_VALUE_SORT_NAME_DAY_HUAN_SHOU_20 = "etfdayhuanshou20"

    // 请求数据的行数
    const val REQUEST_DATA_ROW_COUNT = 20

    const val KEY_ROW_DATA = "KEY_ROW_DATA"

    // 披露时点 key
    const val PAGE_DISCLOSURE_KEY_NAME_TYPE_NAME = "type_name"
    /**
     * Used together with PAGE_DISCLOSURE_KEY_NAME_TYPE_NAME; these two are the only keys under the
     * disclosure heading.
     */
    const val PAGE_DISCLOSURE_KEY_NAME_TYPE_SORT = "type_sort"

    // 无效 id
    const val INVALID_ID = -1
}
