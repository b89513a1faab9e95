/*
 * Turns block-trade page identifiers, page type strings and a buy/sell flag into fixed event
 * names, and passes each resulting event to EventManager.onEvent tagged COMPONENT_BLOCK_TRADE.
 * Click events that take caller parameters go through sendEvent, which runs the caller's builder
 * lambda on a new EventParam. Page events go through trackPageEvent, which sets only page_status
 * from the foreground flag. Combinations that match no branch send nothing, and no state is kept
 * between calls, so the methods can be called in any order.
 */
package com.evtanix.component.wt.blocktrade.event

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType
import com.evtanix.component.eventcollect.core.EventManager

object BlockTradeEventManager {

    /**
     * tr_11_1_1 子页面点击事件上报
     * subPageId 为 -1 时使用 pageId 判断。
     *  - 3877：yx → tr_11_1_1_1，cjqr → tr_11_1_1_3
     *  - 3878：yx → tr_11_1_1_2，cjqr → tr_11_1_1_4
     *  - 3885 → tr_11_1_1_5
     *  - 3887 → tr_11_1_1_6
     *  - 3888 → tr_11_1_1_7
     * 不匹配时静默忽略，不做任何打点
     * @param subPageId 子页面 ID
     * @param pageType  当前页面类型：yx / dj / cjqr / pdcjqr，仅 3877、3878 时使用
     */
    fun trackSubPageClick(pageId: Int, subPageId: Int, pageType: String) {
        // -1 means "no sub-page", so pageId is used instead: pageId 3885 with subPageId -1
        // resolves to 3885 and sends tr_11_1_1_5. Any other subPageId replaces pageId entirely,
        // even when it matches no branch below.
        val resolvedSubPageId = if (subPageId == -1) pageId else subPageId
        // The when yields a nullable String, and null stands for "no event for this combination".
        val eventName = when (resolvedSubPageId) {
            // For 3877 only yx and cjqr produce a name. For example, 3877 with "dj" gives null and
            // nothing is reported.
            3877 -> when (pageType) {
                "yx" -> "tr_11_1_1_1"
                "dj" -> null
                "cjqr" -> "tr_11_1_1_3"
                "pdcjqr" -> null
                else -> null
            }

            3878 -> when (pageType) {
                "yx" -> "tr_11_1_1_2"
                "dj" -> null
                "cjqr" -> "tr_11_1_1_4"
                "pdcjqr" -> null
                else -> null
            }

            // These three ids ignore pageType completely.
            3885 -> "tr_11_1_1_5"
            3887 -> "tr_11_1_1_6"
            3888 -> "tr_11_1_1_7"
            else -> null
        }
        // Drops unmatched combinations without logging or throwing.
        if (eventName != null) {
            // This path passes null as the event parameters, while sendEvent always passes an
            // EventParam, even an empty one.
            EventManager.onEvent(
                BlockTradeEvent(
                    EventType.CLICK_EVENT,
                    eventName,
                    null,
                    EventTag.COMPONENT_BLOCK_TRADE
                )
            )
        }
    }

    /**
     * 大宗交易点击事件1
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick1(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        // The when is a statement, so an unknown pageType also does nothing. The third name
        // segment comes from page type and side (yx buy 2, yx sell 3, cjqr buy 4, cjqr sell 5),
        // and the last segment is this method's number. For dj and pdcjqr, paramsBuilder is never
        // run.
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_1", paramsBuilder) else sendEvent("tr_11_1_3_1", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_1", paramsBuilder) else sendEvent("tr_11_1_5_1", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易点击事件2
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick2(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        // Same mapping with suffix 2. For example, sell on yx gives tr_11_1_3_2.
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_2", paramsBuilder) else sendEvent("tr_11_1_3_2", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_2", paramsBuilder) else sendEvent("tr_11_1_5_2", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易点击事件3
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick3(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_3", paramsBuilder) else sendEvent("tr_11_1_3_3", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_3", paramsBuilder) else sendEvent("tr_11_1_5_3", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件4
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick4(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_4", paramsBuilder) else sendEvent("tr_11_1_3_4", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_4", paramsBuilder) else sendEvent("tr_11_1_5_4", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件5
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick5(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        // Same mapping with suffix 5. For example, buy on cjqr gives tr_11_1_4_5.
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_5", paramsBuilder) else sendEvent("tr_11_1_3_5", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_5", paramsBuilder) else sendEvent("tr_11_1_5_5", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件6
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick6(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_6", paramsBuilder) else sendEvent("tr_11_1_3_6", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_6", paramsBuilder) else sendEvent("tr_11_1_5_6", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件7
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick7(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_7", paramsBuilder) else sendEvent("tr_11_1_3_7", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_7", paramsBuilder) else sendEvent("tr_11_1_5_7", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件8
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick8(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_8", paramsBuilder) else sendEvent("tr_11_1_3_8", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_8", paramsBuilder) else sendEvent("tr_11_1_5_8", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件9
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick9(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_9", paramsBuilder) else sendEvent("tr_11_1_3_9", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_9", paramsBuilder) else sendEvent("tr_11_1_5_9", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件10
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick10(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        // The suffix has two digits here, so sell on cjqr gives tr_11_1_5_10.
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_10", paramsBuilder) else sendEvent("tr_11_1_3_10", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_10", paramsBuilder) else sendEvent("tr_11_1_5_10", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * 大宗交易页面点击事件11
     * @param pageType 页面类型：yx / dj / pdcjqr / cjqr
     * @param paramsBuilder 填充事件参数
     */
    fun trackBlockTradeClick11(
        isBuy: Boolean,
        pageType: String,
        paramsBuilder: EventParam.() -> Unit
    ) {
        // This is the last numbered variant, and it still ignores dj and pdcjqr.
        when (pageType) {
            "yx" -> if (isBuy) sendEvent("tr_11_1_2_11", paramsBuilder) else sendEvent("tr_11_1_3_11", paramsBuilder)
            "cjqr" -> if (isBuy) sendEvent("tr_11_1_4_11", paramsBuilder) else sendEvent("tr_11_1_5_11", paramsBuilder)
            "dj", "pdcjqr" -> {}
        }
    }

    /**
     * @param pageType 页面类型：yx / dj / cjqr / pdcjqr
     * @param foreground 页面是否处于前台
     */
    fun trackPageEventByType(pageType: String, isBuy: Boolean, foreground: Boolean) {
        // Unlike the click methods, all four page types report here: yx 2/3, cjqr 4/5, dj 9/10,
        // pdcjqr 11/12 for buy/sell. For example, "dj" with isBuy false and foreground false sends
        // tr_11_1_10 with page_status backward_page. Any other string sends nothing.
        when (pageType) {
            "yx" -> if (isBuy) trackPageEvent("tr_11_1_2", foreground) else trackPageEvent(
                "tr_11_1_3",
                foreground
            )
            "cjqr" -> if (isBuy) trackPageEvent("tr_11_1_4", foreground) else trackPageEvent(
                "tr_11_1_5",
                foreground
            )
            "dj" -> if (isBuy) trackPageEvent("tr_11_1_9", foreground) else trackPageEvent(
                "tr_11_1_10",
                foreground
            )
            "pdcjqr" -> if (isBuy) trackPageEvent("tr_11_1_11", foreground) else trackPageEvent(
                "tr_11_1_12",
                foreground
            )
        }
    }

    /**
     * 大宗交易点击事件 tr_11_1_6_1
     * @param paramsBuilder 填充事件参数
     */
    fun trackTradeClickFirst(paramsBuilder: EventParam.() -> Unit) {
        // The event is sent on every call, with no page type or side check.
        sendEvent("tr_11_1_6_1", paramsBuilder)
    }

    /**
     * 大宗交易点击事件 tr_11_1_6_2
     * @param paramsBuilder 填充事件参数
     */
    fun trackTradeClickSecond(paramsBuilder: EventParam.() -> Unit) {
        // Also unconditional. Only the event name differs from trackTradeClickFirst.
        sendEvent("tr_11_1_6_2", paramsBuilder)
    }

    // ---- 公共工具 ----

    fun trackPageEvent(eventName: String, foreground: Boolean) {
        // The same two strings are used by the pageForegroundStatusParam extension, so both must
        // change together.
        val status = if (foreground) "forward_page" else "backward_page"
        // This is a PAGE_EVENT whose parameters are built here, so callers cannot add fields
        // beyond page_status.
        EventManager.onEvent(
            BlockTradeEvent(
                EventType.PAGE_EVENT,
                eventName,
                EventParam().put("page_status", status),
                EventTag.COMPONENT_BLOCK_TRADE
            )
        )
    }

    /**
     * 构造页面前台/后台状态打点参数
     */
    fun Boolean.pageForegroundStatusParam(): EventParam = EventParam().put(
        "page_status",
        if (this) "forward_page" else "backward_page"
    )

    /**
     * The builder runs synchronously on a new EventParam before onEvent is called. An empty lambda
     * gives an empty parameter set, and an exception thrown by the builder propagates, so no event
     * is sent.
     */
    private fun sendEvent(eventName: String, paramsBuilder: EventParam.() -> Unit) {
        // Every event from this helper is a CLICK_EVENT with the block-trade tag, whatever the
        // calling method.
        EventManager.onEvent(
            BlockTradeEvent(
                EventType.CLICK_EVENT,
                eventName,
                EventParam().apply(paramsBuilder),
                EventTag.COMPONENT_BLOCK_TRADE
            )
        )
    }

    /**
     * Passes all four constructor values unchanged to BaseEvent, and adds only the copy override.
     */
    class BlockTradeEvent(
        eventType: EventType,
        eventName: String,
        eventParam: EventParam?,
        eventTag: EventTag
    ) : BaseEvent(eventType, eventName, eventParam, eventTag) {
        /**
         * The copy keeps type, name, parameters and tag, and also carries over isReported. Without
         * that carry-over, the copy would hold whatever default BaseEvent gives it.
         */
        override fun copy(): BaseEvent {
            // Inside apply, plain this is the new event, so this@BlockTradeEvent is needed to read
            // the original's flag. A bare isReported would just assign the new object's own value
            // to itself.
            return BlockTradeEvent(eventType, eventName, eventParam, eventTag)
                .apply { isReported = this@BlockTradeEvent.isReported }
        }
    }
}
