package com.evtanix.sdksupport

import android.util.SparseIntArray

/**
 * Maps the page ids the host app uses (six digits: 1xxxxx normal trading, 2xxxxx margin trading,
 * 3xxxxx market data) to the SDK's own frame ids, and tells which stack and which page-navi
 * container an SDK frame lives in.
 */
object SDKFrameIdMappingHelper {

    const val PT_PAGE_ID_MIN = 100000
    const val PT_PAGE_ID_MAX = 199999
    const val RZRQ_PAGE_ID_MIN = 200000
    const val RZRQ_PAGE_ID_MAX = 299999
    const val HANGQING_PAGE_ID_MIN = 300000
    const val HANGQING_PAGE_ID_MAX = 399999

    /** SDK web pages the host opens through the common interaction rather than as frames. */
    const val WEB_PAGE_ID_MIN = 26100
    const val WEB_PAGE_ID_NEEQ_QUERY_SX = 26101
    const val WEB_PAGE_ID_NEEQ_QUERY_XS = 26102

    /** Stack indexes inside the SDK container. */
    private const val STACK_HANGQING = 1
    private const val STACK_TRADE = 2

    /** Frame returned for an outside id that has no SDK page. */
    const val FRAME_ID_NONE = -1

    /** Outside page ids whose SDK page needs its own frame id passed on as a parameter. */
    @JvmField
    val NEED_PARAM_TYPE_FRAME_ID_PAGE: Set<Int> = setOf(100004, 200004)

    /** Outside page id -> SDK frame id. */
    private val outsideToFrame = SparseIntArray().apply {
        // 普通交易：买入 / 卖出（带股票信息）
        put(100001, 2682)
        put(100002, 2604)
        // 普通交易：撤单、持仓、成交、资产查询
        put(100003, 2611)
        put(100004, 2610)
        put(100005, 2612)
        // 普通交易：业务首页（大宗交易、新三板、国债逆回购、港股通）
        put(100010, 3880)
        put(100013, 3300)
        put(100017, 4010)
        put(100021, 3322)
        // 新股：中签缴款、北交所新股申购
        put(100018, 616)
        put(100020, 23350)
        // 融资融券：担保品买卖、查询
        put(200001, 2682)
        put(200002, 2604)
        put(200003, 2611)
        put(200004, 2610)
        put(200005, 2683)
        // 融资融券：债券申购（新债申购页）、中签缴款、北交所新股申购
        put(200006, 870)
        put(200015, 616)
        put(200017, 23350)
        // 证书设置（资金与融资融券登录页）
        put(300001, 4070)
        // 行情：搜索、分时、自选添加
        put(300002, 2299)
        put(300003, 2205)
        put(300004, 2289)
    }

    /** SDK frame -> the page-navi (tab container) that shows it as a sub page. */
    private val frameToPageNavi = SparseIntArray().apply {
        put(2609, 2610)
        put(2611, 2610)
        put(2612, 2610)
    }

    @JvmStatic
    fun transformOutsidePageId(pageId: Int): Int = outsideToFrame.get(pageId, FRAME_ID_NONE)

    @JvmStatic
    fun isPageNavi(frameId: Int): Boolean = frameToPageNavi.indexOfKey(frameId) >= 0

    @JvmStatic
    fun getPageNaviId(frameId: Int): Int = frameToPageNavi.get(frameId, frameId)

    /** Market-data frames live on the market stack; every frame a trade id maps to on the trade stack. */
    @JvmStatic
    fun getStack(frameId: Int): Int {
        for (i in 0 until outsideToFrame.size()) {
            if (outsideToFrame.valueAt(i) == frameId) {
                return if (outsideToFrame.keyAt(i) >= HANGQING_PAGE_ID_MIN) STACK_HANGQING else STACK_TRADE
            }
        }
        return STACK_HANGQING
    }
}
