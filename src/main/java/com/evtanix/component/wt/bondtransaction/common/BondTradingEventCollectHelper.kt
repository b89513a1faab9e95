/*
 * Maps page paths, frame ids, flags and enum values onto bond-trading event codes and reports each
 * code as a click event tagged COMPONENT_BONDTRANSACTION through EventManager. Each report method
 * picks one code and sends at most one event, and a path or value with no mapping returns without
 * reporting. The get*EventCode methods are pure lookups shared by the report methods:
 * getQuoteEventCode serves reportBuySellEvent, while getOfferEventCode serves reportAddDealEvent.
 * No state is kept between calls.
 */
package com.evtanix.component.wt.bondtransaction.common

import com.evtanix.component.eventcollect.bean.ClickEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.wt.bondtransaction.query.GeneralQueryHelper

/**
 * 事件采集助手
 *
 */
fun String.createClickEvent(
    eventParam: EventParam = EventParam()
) = ClickEvent(this, eventParam = eventParam, eventTag = EventTag.COMPONENT_BONDTRANSACTION)

/**
 * Every report method builds its event through the private createClickEvent below, so all events
 * carry the same tag.
 */
object BondTradingEventCollectHelper {

    // Lets report methods pass the code as an argument, and an omitted eventParam becomes a fresh
    // empty EventParam.
    private fun createClickEvent(eventName: String, eventParam: EventParam = EventParam()) =
        eventName.createClickEvent(eventParam)

    /**
     * 上报页面进入事件。
     *
     * 优先按子页面匹配，未匹配时再按页面路径匹配。
     */
    fun reportFragmentEvent(path: String, fragment: String? = null) {
        // Fragment checks run before path checks, so a matching fragment wins whatever the path.
        // For example, path "jiaoyi_zq_djcj" with fragment "jiaoyi_zq_ppcj_chedan" reports
        // tr_8_1_1_3. A null fragment can only match the path checks, and an unknown pair reports
        // nothing.
        if (fragment == "jiaoyi_zq_ppcj_mairu") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_1"))
            return
        }
        if (fragment == "jiaoyi_zq_ppcj_maichu") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_2"))
            return
        }
        if (fragment == "jiaoyi_zq_ppcj_chedan") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_3"))
            return
        }
        if (fragment == "jiaoyi_zq_ppcj_chicang") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_4"))
            return
        }
        if (fragment == "jiaoyi_zq_ppcj_chaxun") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_5"))
            return
        }
        // Paths are compared as whole strings, so sub-page paths such as jiaoyi_zq_djcj_baojia
        // report nothing here.
        if (path == "jiaoyi_zq_djcj") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_6"))
            return
        }
        if (path == "jiaoyi_zq_xjcj") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_7"))
            return
        }
        if (path == "jiaoyi_zq_xscj") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_8"))
            return
        }
        if (path == "jiaoyi_zq_jmcj") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_9"))
            return
        }
        if (path == "jiaoyi_zq_jyjc") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_10"))
            return
        }
        if (path == "jiaoyi_zq_jyyxx") {
            EventManager.onEvent(createClickEvent("tr_8_1_1_11"))
            return
        }
    }

    /**
     * 上报数据相关事件。
     *
     * data 包含 "B" 时使用确认事件编码，否则使用应答事件编码。
     */
    fun reportDataEvent(path: String, data: String) {
        // Any "B" in data selects the confirm map. For jiaoyi_zq_djcj_baojia, "AB" gives
        // tr_8_1_7_7 and "A" gives tr_8_1_7_8. The match is case-sensitive.
        val eventCode = if (data.contains("B")) {
            getConfirmEventCode(path)
        } else {
            getReplyEventCode(path)
        }
        // Both maps cover the same five paths, so every other path reports nothing.
        if (eventCode == null) return

        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 映射应答事件编码，无对应页面时返回 null。
     */
    fun getReplyEventCode(path: String): String? {
        // Maps the same five paths as getConfirmEventCode, each to the item one higher, for
        // example tr_8_1_8_22 against tr_8_1_8_21.
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_22"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_8"
            "jiaoyi_zq_djcj_huifu" -> "tr_8_1_7_21"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_8"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_7"
            else -> null
        }
    }

    /**
     * 按页面路径上报对应事件。
     */
    fun reportPathEvent(path: String) {
        // The else branch returns from the whole method, so unmapped paths never reach onEvent.
        val eventCode = when (path) {
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_16"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_19"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_16"
            "jiaoyi_zq_xscj_cjsb" ->
                "tr_8_1_9_16"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 映射非新增操作的事件编码，无对应页面时返回 null。
     */
    fun getQuoteEventCode(path: String): String? {
        // reportBuySellEvent uses this when isAdd is false. Unlike getOfferEventCode, it also maps
        // jiaoyi_zq_jmcj_yysb.
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_26"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_12"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_27"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_15"
            "jiaoyi_zq_djcj_huifu" ->
                "tr_8_1_7_25"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_12"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_11"
            else -> null
        }
    }

    /**
     * 映射非新增操作的事件编码，无对应页面时返回 null。
     */
    fun getOfferEventCode(path: String): String? {
        // reportAddDealEvent uses this when isAdd is false, on pages other than jiaoyi_zq_ppcj and
        // jiaoyi_zq_jmcj_yysb.
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_24"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_10"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_25"
            "jiaoyi_zq_djcj_huifu" ->
                "tr_8_1_7_23"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_10"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_9"
            else -> null
        }
    }

    /**
     * 按页面路径上报对应事件。
     */
    fun reportStatusEvent(path: String) {
        // Covers the same seven paths as getQuoteEventCode, and anything else returns without
        // reporting.
        val eventCode = when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_27"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_15"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_30"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_18"
            "jiaoyi_zq_djcj_huifu" -> "tr_8_1_7_26"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_15"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_14"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 映射确认事件编码，无对应页面时返回 null。
     */
    fun getConfirmEventCode(path: String): String? {
        // reportDataEvent uses this when data contains "B".
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_21"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_7"
            "jiaoyi_zq_djcj_huifu" -> "tr_8_1_7_20"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_7"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_6"
            else -> null
        }
    }

    /**
     * 上报公共买卖操作相关事件。
     *
     * 撮合成交页按买卖方向和增减映射，其他页面按增减分别映射到页面专属事件编码。
     */
    fun reportBuySellEvent(path: String = "jiaoyi_zq_ppcj", isAdd: Boolean = true, isBuy: Boolean = true) {
        // jiaoyi_zq_ppcj skips the path lookups and picks one of four fixed codes from isBuy and
        // isAdd, so the defaults give tr_8_1_2_4. Other pages ignore isBuy: isAdd picks
        // getSubmitEventCode over getQuoteEventCode, and an unmapped path returns through the
        // elvis.
        val eventCode = if (path == "jiaoyi_zq_ppcj") {
            getBuyEventCode(isBuy, isAdd)
        } else if (isAdd) {
            getSubmitEventCode(path) ?: return
        } else {
            getQuoteEventCode(path) ?: return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 映射新增操作的事件编码，无对应页面时返回 null。
     */
    fun getSubmitEventCode(path: String): String? {
        // reportBuySellEvent uses this when isAdd is true. Each code is one item below
        // getQuoteEventCode's for the same path, for example tr_8_1_8_25 against tr_8_1_8_26.
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_25"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_11"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_26"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_14"
            "jiaoyi_zq_djcj_huifu" ->
                "tr_8_1_7_24"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_11"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_10"
            else -> null
        }
    }

        /**
     * 按页面路径上报对应事件，撮合成交页按买卖方向区分。
     */
    fun reportOrderEvent(path: String = "jiaoyi_zq_ppcj", isBuy: Boolean = true) {
        // Only jiaoyi_zq_ppcj reads isBuy, choosing tr_8_1_2_1 or tr_8_1_3_1. Every other mapped
        // path has a single code.
        val eventCode = when (path) {
            "jiaoyi_zq_xjcj_bjhf" -> "tr_8_1_8_31"
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_20"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_6"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_23"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_6"
            "jiaoyi_zq_ppcj" -> if (isBuy) "tr_8_1_2_1" else "tr_8_1_3_1"
            "jiaoyi_zq_djcj_huifu" -> "tr_8_1_7_19"
            "jiaoyi_zq_djcj_hangqing" -> "tr_8_1_7_28"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_6"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_5"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 根据 data 中包含的 "1"、"2"、"3" 依次匹配并上报事件。
     */
    fun reportMatchEvent(path: String, data: String) {
        // Only this path reports. The checks run in order and contains searches the whole string,
        // so data "23" reports tr_8_1_10_8 and "31" reports tr_8_1_10_7.
        if (path != "jiaoyi_zq_jmcj_yysb") return

        val buyBestIncluded = data.contains("1")
        val buyBestExcluded = data.contains("2")
        val sellBestIncluded = data.contains("3")

        val eventCode = when {
            buyBestIncluded -> "tr_8_1_10_7"
            buyBestExcluded -> "tr_8_1_10_8"
            sellBestIncluded -> "tr_8_1_10_9"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 根据 data 中包含的 "all"、"dhf"、"yhf" 依次匹配并上报事件。
     */
    fun reportHedgeEvent(path: String, data: String) {
        // Uses the same first-match order: "dhf,yhf" reports tr_8_1_9_20, and "all" wins over
        // both.
        if (path != "jiaoyi_zq_xscj_cjhf") return

        val sellOutIncluded = data.contains("all")
        val buyBackExcluded = data.contains("dhf")
        val sellOutExcluded = data.contains("yhf")

        val eventCode = when {
            sellOutIncluded -> "tr_8_1_9_19"
            buyBackExcluded -> "tr_8_1_9_20"
            sellOutExcluded -> "tr_8_1_9_21"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 上报买入、卖出比例相关事件。
     */
    fun reportRatioEvent(factor: Float, isBuy: Boolean = true) {
        // factor is compared by exact Float equality, so only the literal values 1f, 0.5f, 1f/3f
        // and 1f/4f report. A value such as 0.33f reports nothing.
        val eventCode = if (isBuy) {
            when (factor) {
                1f -> "tr_8_1_2_6"
                0.5f -> "tr_8_1_2_7"
                1f / 3f -> "tr_8_1_2_8"
                1f / 4f -> "tr_8_1_2_9"
                else -> return
            }
        } else {
            when (factor) {
                1f -> "tr_8_1_3_6"
                0.5f -> "tr_8_1_3_7"
                1f / 3f -> "tr_8_1_3_8"
                1f / 4f -> "tr_8_1_3_9"
                else -> return
            }
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 上报买入、卖出类型相关事件。
     */
    fun reportOperateEvent(param: EventParamTradeOperate) {
        // The code depends only on isBuy, and the trade details built by toEventParam travel with
        // the event.
        val eventCode = if (param.isBuy) {
            "tr_8_1_2_10"
        } else {
            "tr_8_1_3_10"
        }
        EventManager.onEvent(createClickEvent(eventCode, param.toEventParam()))
    }

    /**
     * 上报状态相关事件。
     */
    fun reportStateEvent(path: String = "jiaoyi_zq_ppcj", isBuy: Boolean = true) {
        // Also maps four ..._chedan paths and jiaoyi_zq_jyjc_jcwt. Only jiaoyi_zq_ppcj reads
        // isBuy.
        val eventCode = when (path) {
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_19"
            "jiaoyi_zq_jmcj_yysb" -> "tr_8_1_10_21"
            "jiaoyi_zq_ppcj" -> if (isBuy)
                "tr_8_1_2_11" else "tr_8_1_3_11"
            "jiaoyi_zq_ppcj_chicang" -> "tr_8_1_5_1"
            "jiaoyi_zq_xjcj_chedan" -> "tr_8_1_8_36"
            "jiaoyi_zq_jyjc_jcwt" -> "tr_8_1_11_6"
            "jiaoyi_zq_djcj_hangqing" -> "tr_8_1_7_31"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_18"
            "jiaoyi_zq_jyjc_chedan" -> "tr_8_1_11_10"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_18"
            "jiaoyi_zq_xscj_chedan" -> "tr_8_1_9_25"
            "jiaoyi_zq_jmcj_chedan" -> "tr_8_1_10_35"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 上报增加、减少操作相关事件。
     */
    fun reportAddDealEvent(path: String = "jiaoyi_zq_ppcj", isAdd: Boolean = true, isBuy: Boolean = true) {
        // jiaoyi_zq_ppcj uses getSellEventCode and jiaoyi_zq_jmcj_yysb uses getToggleEventCode,
        // both four-way on isBuy and isAdd. For example, buy with add gives tr_8_1_2_2 and
        // tr_8_1_10_12 respectively. Other paths choose getDealEventCode or getOfferEventCode by
        // isAdd and ignore isBuy.
        val eventCode = if (path == "jiaoyi_zq_ppcj") {
            getSellEventCode(isBuy, isAdd)
        } else if (path == "jiaoyi_zq_jmcj_yysb") {
            getToggleEventCode(isBuy, isAdd)
        } else if (isAdd) {
            getDealEventCode(path) ?: return
        } else {
            getOfferEventCode(path) ?: return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    // Buy maps to items 12 and 13 and sell to items 10 and 11, with isAdd picking the first of
    // each pair.
    fun getToggleEventCode(isBuy: Boolean, isAdd: Boolean): String {
        return if (isBuy) {
            if (isAdd) "tr_8_1_10_12" else "tr_8_1_10_13"
        } else {
            if (isAdd) "tr_8_1_10_10" else "tr_8_1_10_11"
        }
    }

    /**
     * 映射新增操作的事件编码，无对应页面时返回 null。
     */
    fun getDealEventCode(path: String): String? {
        // Each code is one item below getOfferEventCode's for the same path, for example
        // tr_8_1_9_8 against tr_8_1_9_9.
        return when (path) {
            "jiaoyi_zq_xjcj_bjsb" -> "tr_8_1_8_23"
            "jiaoyi_zq_xjcj_xjsb" -> "tr_8_1_8_9"
            "jiaoyi_zq_jmcj_yjsb" -> "tr_8_1_10_24"
            "jiaoyi_zq_djcj_huifu" ->
                "tr_8_1_7_22"
            "jiaoyi_zq_djcj_baojia" -> "tr_8_1_7_9"
            "jiaoyi_zq_xscj_cjsb" -> "tr_8_1_9_8"
            else -> null
        }
    }

        /**
     * 上报撤单相关事件。
     *
     * 附带被操作项的参数，未传入时使用空参数。
     */
    fun reportCancelEvent(path: String, param: EventParamTradeOperate? = null) {
        // Only two paths report. A null param sends an empty EventParam instead of trade details.
        val eventCode = when (path) {
            "jiaoyi_zq_ppcj_chedan" -> "tr_8_1_4_1"
            "jiaoyi_zq_djcj_chedan" -> "tr_8_1_7_32"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode, param?.toEventParam() ?: EventParam()))
    }

    /**
     * 按事件类型上报对应事件。
     */
    fun reportTypeEvent(type: BondTradingEventCollectType) {
        // Any type not listed here reaches else and reports nothing.
        val eventCode = when (type) {
            BondTradingEventCollectType.HOLDING_BUY -> "tr_8_1_5_2"
            BondTradingEventCollectType.HOLDING_SELL -> "tr_8_1_5_3"
            BondTradingEventCollectType.HOLDING_HQ -> "tr_8_1_5_4"
            BondTradingEventCollectType.CLICK_QUOTATION_QUOTATION -> "tr_8_1_7_17"
            BondTradingEventCollectType.CLICK_REPLY_REPLY -> "tr_8_1_7_27"
            BondTradingEventCollectType.CLICK_MARKET_BUY -> "tr_8_1_7_29"
            BondTradingEventCollectType.CLICK_MARKET_SELL -> "tr_8_1_7_30"
            BondTradingEventCollectType.INQUIRY_ADD_OPPONENT_INFO -> "tr_8_1_8_17"
            BondTradingEventCollectType.INQUIRY_INQUIRY_DECLARATION -> "tr_8_1_8_18"
            BondTradingEventCollectType.INQUIRY_QUOTATION_DECLARATION -> "tr_8_1_8_28"
            BondTradingEventCollectType.INQUIRY_QUOTATION_QUERY_BUY -> "tr_8_1_8_29"
            BondTradingEventCollectType.INQUIRY_QUOTATION_QUERY_SELL -> "tr_8_1_8_30"
            BondTradingEventCollectType.INQUIRY_REPLY_SELECT_ALL -> "tr_8_1_8_32"
            BondTradingEventCollectType.INQUIRY_REPLY_REPLY -> "tr_8_1_8_33"
            BondTradingEventCollectType.INQUIRY_WITHDRAWAL_INQUIRY -> "tr_8_1_8_34"
            BondTradingEventCollectType.INQUIRY_WITHDRAWAL_QUOTATION -> "tr_8_1_8_35"
            BondTradingEventCollectType.NEGOTIATE_DEAL_OPPONENT_INFO -> "tr_8_1_9_15"
            BondTradingEventCollectType.NEGOTIATE_DEAL_DECLARATION -> "tr_8_1_9_17"
            BondTradingEventCollectType.NEGOTIATE_REPLY_QUERY -> "tr_8_1_9_22"
            BondTradingEventCollectType.NEGOTIATE_REPLY_BUY -> "tr_8_1_9_23"
            BondTradingEventCollectType.NEGOTIATE_REPLY_SELL -> "tr_8_1_9_24"
            BondTradingEventCollectType.PURCHASE_ORDER_DECLARE -> "tr_8_1_10_20"
            BondTradingEventCollectType.PURCHASE_PURCHASE_DECLARE -> "tr_8_1_10_22"
            BondTradingEventCollectType.PURCHASE_RES_DECLARE -> "tr_8_1_10_31"
            BondTradingEventCollectType.PURCHASE_WITHDRAWAL_ORDER -> "tr_8_1_10_32"
            BondTradingEventCollectType.PURCHASE_WITHDRAWAL_PURCHASE -> "tr_8_1_10_33"
            BondTradingEventCollectType.PURCHASE_WITHDRAWAL_RES -> "tr_8_1_10_34"
            BondTradingEventCollectType.CANCEL_CANCEL_ORDER -> "tr_8_1_11_5"
            BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY -> "tr_8_1_11_7"
            BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY_BUY -> "tr_8_1_11_8"
            BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY_SELL -> "tr_8_1_11_9"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    /**
     * 仅对 25006、25007、25031、25032 这几个查询页上报查询事件。
     */
    fun reportFrameEvent(frameId: Int, type: Int) {
        // Frames other than 25006, 25007, 25031 and 25032 stop here.
        if (isUntrackedFrame(frameId)) return
        val isDeal = GeneralQueryHelper.isDeal(type)
        val isCommission = GeneralQueryHelper.isCommission(type)
        // Only 25006 and 25007 set these flags, so 25031 and 25032 never get a tr_8_1_6 code and
        // go straight to the fallback chain.
        val isToday = frameId == 25006 //当日
        val isHistory = frameId == 25007

        // Match-query codes win when isMatch holds and a flag pair fits. Otherwise the branches
        // run top to bottom: for frame 25031, a type that is click and commission reports
        // tr_8_1_7_33 before the frame check would give tr_8_1_10_36. Because the frame checks sit
        // above the bidding branches, bidding codes are reached only from 25006 or 25007.
        val eventCode = getQueryEventCode(GeneralQueryHelper.isMatch(type), isToday, isHistory, isCommission, isDeal) ?:when {
            GeneralQueryHelper.isClick(type) && isCommission -> "tr_8_1_7_33"
            GeneralQueryHelper.isClick(type) && isDeal -> "tr_8_1_7_34"
            GeneralQueryHelper.isInquiry(type) && isCommission -> "tr_8_1_8_37"
            GeneralQueryHelper.isInquiry(type) && isDeal -> "tr_8_1_8_38"
            GeneralQueryHelper.isNegotiation(type) && isCommission -> "tr_8_1_9_26"
            GeneralQueryHelper.isNegotiation(type) && isDeal -> "tr_8_1_9_27"
            frameId == 25031 -> "tr_8_1_10_36"
            frameId == 25032 -> "tr_8_1_10_37"
            GeneralQueryHelper.isBidding(type) && isCommission -> "tr_8_1_10_38"
            GeneralQueryHelper.isBidding(type) && isDeal -> "tr_8_1_10_39"
            GeneralQueryHelper.isOther(type) && isCommission -> "tr_8_1_11_11"
            GeneralQueryHelper.isOther(type) && isDeal -> "tr_8_1_11_12"
            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    // Returns null unless isMatchDeal holds. After that, today outranks history and commission
    // outranks deal, so (true, true, false, true, false) gives tr_8_1_6_1.
    fun getQueryEventCode(
        isMatchDeal: Boolean,
        isToday: Boolean,
        isHistory: Boolean,
        isCommission: Boolean,
        isDeal: Boolean
    ): String? {
        if (!isMatchDeal) {
            return null
        }

        return when {
            isToday && isCommission -> "tr_8_1_6_1"
            isToday && isDeal -> "tr_8_1_6_2"
            isHistory && isCommission -> "tr_8_1_6_3"
            isHistory && isDeal -> "tr_8_1_6_4"
            else -> null
        }
    }

    /**
     * 根据 data 是否包含 "1" 上报不同事件。
     */
    fun reportSwitchEvent(path: String, data: String) {
        // isOn is true when "1" appears anywhere in data, as in "10" or "01". Unmapped paths
        // report nothing.
        val isOn = data.contains("1")
        val eventCode = when (path) {
            "jiaoyi_zq_xjcj_xjsb" -> {
                if (isOn) {
                    "tr_8_1_8_13"
                } else {
                    "tr_8_1_8_14"
                }
            }

            "jiaoyi_zq_jmcj_yjsb" -> {
                if (isOn) {
                    "tr_8_1_10_28"
                } else {
                    "tr_8_1_10_29"
                }
            }

            "jiaoyi_zq_jmcj_yysb" -> {
                if (isOn) {
                    "tr_8_1_10_16"
                } else {
                    "tr_8_1_10_17"
                }
            }

            "jiaoyi_zq_djcj_baojia" -> {
                if (isOn) {
                    "tr_8_1_7_13"
                } else {
                    "tr_8_1_7_14"
                }
            }

            else -> return
        }
        EventManager.onEvent(createClickEvent(eventCode))
    }

    // True for every frame id except the four query frames that reportFrameEvent handles.
    fun isUntrackedFrame(frameId: Int): Boolean {
        return frameId != 25006 &&
                frameId != 25007 &&
                frameId != 25031 &&
                frameId != 25032
    }
 // reportBuySellEvent uses this for jiaoyi_zq_ppcj. It returns items 4 and 5 of group 2 for buy or
 // group 3 for sell, with isAdd taking the lower item.
 fun getBuyEventCode(isBuy: Boolean, isAdd: Boolean): String {
        return if (isBuy) {
            if (isAdd) "tr_8_1_2_4" else "tr_8_1_2_5"
        } else {
            if (isAdd) "tr_8_1_3_4" else "tr_8_1_3_5"
        }
    }
     // reportAddDealEvent uses this for jiaoyi_zq_ppcj, with the same pattern on items 2 and 3.
     fun getSellEventCode(isBuy: Boolean, isAdd: Boolean): String {
        return if (isBuy) {
            if (isAdd) "tr_8_1_2_2" else "tr_8_1_2_3"
        } else {
            if (isAdd) "tr_8_1_3_2" else "tr_8_1_3_3"
        }
    }

}
