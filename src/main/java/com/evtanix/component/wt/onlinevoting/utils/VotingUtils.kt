/*
 * Translates between the string codes exchanged with the voting service and the StockEnum and
 * TradeMarketType enums, and turns enum values into Chinese display labels. Market codes form a
 * loop. getExchangeIdByHqMarket reduces a quote-market number to an exchange id, parseMarketType
 * turns that id into a StockEnum.MarketType, and getExchangeIdByMarketType turns it back.
 * toTradeMarketType and toStockMarketType then move between the two enum families. Each parse/code
 * pair mirrors the other, so a table changed on one side must be changed on the other. Unknown
 * input never throws in the mappings; it falls to an UNDEFINED-style value or an empty string, and
 * the object itself keeps no state.
 */
package com.evtanix.component.wt.onlinevoting.utils

import android.text.TextUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.PageEvent
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.eventcollect.ext.createEventWithParam
import com.evtanix.lib.utils.DateUtil
import stock.tag.StockEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.text.contains
import kotlin.text.toIntOrNull

object VotingUtils {
    /**
     * {"1":"深圳A股","2":"上海A股","4":"深圳B股","5":"上海B股","6":"三板A股","7":"三板B股","8":"沪港通","9":"深港通",":":"北京A股"}
     */
    fun getMarketNameByExchangeId(exchangeId: String): String {
        // Any id outside the nine listed yields an empty name rather than an error, so callers can
        // show the result directly.
        return when (exchangeId) {
            "1" -> "深圳A股"
            "2" -> "上海A股"
            "4" -> "深圳B股"
            "5" -> "上海B股"
            "6" -> "三板A股"
            "7" -> "三板B股"
            "8" -> "沪港通"
            "9" -> "深港通"
            ":" -> "北京A股"
            else -> ""
        }
    }

    /**
     * 获取exchangeId
     */
    fun getExchangeIdByMarketType(marketType: StockEnum.MarketType): String {
        // Inverse of parseMarketType for the nine known markets, so "2" -> MarketType_SHA -> "2"
        // round-trips. MarketType_Undefine and any other value map to "", which parseMarketType
        // turns back into MarketType_Undefine.
        return when (marketType) {
            StockEnum.MarketType.MarketType_SZA -> "1"
            StockEnum.MarketType.MarketType_SHA -> "2"
            StockEnum.MarketType.MarketType_SHB -> "5"
            StockEnum.MarketType.MarketType_SZB -> "4"
            StockEnum.MarketType.MarketType_HGT -> "8"
            StockEnum.MarketType.MarketType_SGT -> "9"
            StockEnum.MarketType.MarketType_SBA -> "6"
            StockEnum.MarketType.MarketType_SBB -> "7"
            // This market uses the colon character rather than a digit as its id, matching the ":"
            // branches in parseMarketType and getMarketNameByExchangeId.
            StockEnum.MarketType.MarketType_BJS -> ":" //北证A股
            else -> ""
        }
    }

    /**
     * 是否是今天
     */
    fun isToday(date: String?): Boolean {
        // A null or empty date returns false without reading the clock.
        date?.let {
            if (!TextUtils.isEmpty(date)) {
                val today = Calendar.getInstance()
                today.timeInMillis = System.currentTimeMillis()
                // The comparison is on exact text, so the input must already use the pattern of
                // DateUtil.FORMAT_COMPACT_DATE. The same day written in another pattern, or with
                // extra spaces, returns false.
                val dateFormat: SimpleDateFormat = DateUtil.FORMAT_COMPACT_DATE
                return TextUtils.equals(date, dateFormat.format(today.time))
            }
        }
        return false
    }

    /**
     * 根据 market_type 判断市场类型
     */
    fun parseMarketType(marketType: String): StockEnum.MarketType {
        // Shares its code table with getExchangeIdByMarketType and getMarketNameByExchangeId. "3"
        // or any unlisted code gives MarketType_Undefine, which toTradeMarketType maps to
        // TradeMarketType.UNDEFINE.
        return when (marketType) {
            "2" -> StockEnum.MarketType.MarketType_SHA
            "5" -> StockEnum.MarketType.MarketType_SHB
            "1" -> StockEnum.MarketType.MarketType_SZA
            "4" -> StockEnum.MarketType.MarketType_SZB
            "8" -> StockEnum.MarketType.MarketType_HGT
            "9" -> StockEnum.MarketType.MarketType_SGT
            "6" -> StockEnum.MarketType.MarketType_SBA
            "7" -> StockEnum.MarketType.MarketType_SBB
            ":" -> StockEnum.MarketType.MarketType_BJS
            else -> StockEnum.MarketType.MarketType_Undefine
        }
    }

    /**
     * 提案类型 0-非累计投票，1-累计投票
     */
    fun parseProposalType(proposalType: String): StockEnum.ProposalType {
        // Reverse of getProposalTypeCode. Because "0" is a real value here, an empty or unknown
        // code gives ProposalType_UNDEFINED rather than defaulting to either kind.
        return when (proposalType) {
            "1" -> StockEnum.ProposalType.ProposalType_CUMULATIVE
            "0" -> StockEnum.ProposalType.ProposalType_NON_CUMULATIVE
            else -> StockEnum.ProposalType.ProposalType_UNDEFINED
        }
    }

    /**
     * 1-年度会议，2-临时会议
     */
    fun parseMeetingType(meetingType: String): StockEnum.MeetingType {
        // Reverse of getMeetingTypeCode; "0", "3" or "" all give MeetingType_UNDEFINED.
        return when (meetingType) {
            "1" -> StockEnum.MeetingType.MeetingType_Annual
            "2" -> StockEnum.MeetingType.MeetingType_Temp
            else -> StockEnum.MeetingType.MeetingType_UNDEFINED
        }
    }

    /**
     * 处理投票执行密码 1-密码激活，2-挂失/注销密码，3-重置密码
     */
    fun parseVotePwdServerType(votePwdServerType: String): StockEnum.VotePwdServerType? {
        // Unknown codes come back as PwdServerType_UNDEFINED, not null. getPwdServerTypeCode maps
        // the three known values back to "1" to "3".
        return when (votePwdServerType) {
            "1" -> StockEnum.VotePwdServerType.PwdServerType_Activation_Pwd //密码激活
            "2" -> StockEnum.VotePwdServerType.PwdServerType_LogOut_Or_Report_Pwd //挂失/注销密码
            "3" -> StockEnum.VotePwdServerType.PwdServerType_Reset_Pwd //重置密码
            else -> StockEnum.VotePwdServerType.PwdServerType_UNDEFINED //未定义
        }
    }

    /**
     * 投票关系 1-存在，2-不存在
     */
    fun parseVoteRelationType(voteRelationType: String): StockEnum.VoteRelation {
        // Reverse of getVoteRelationCode; unknown codes map to UNRECOGNIZED, which
        // getVoteRelationCode turns into "".
        return when (voteRelationType) {
            "1" -> StockEnum.VoteRelation.VoteRelation_EXIST
            "2" -> StockEnum.VoteRelation.VoteRelation_NOT_EXIST
            else -> StockEnum.VoteRelation.UNRECOGNIZED
        }
    }

    /**
     * 根据行情市场代码获取exchangeId
     */
    fun getExchangeIdByHqMarket(detailedHqMarket: String?): String {
        // Null or non-numeric text, including text with surrounding spaces, makes toIntOrNull
        // return null, which matches no branch. For example, "35" becomes 35 and returns "1",
        // which parseMarketType turns into MarketType_SZA.
        when (detailedHqMarket?.toIntOrNull()) {
            16, 17, 19, 20, 21, 22, 23 -> {//上海A股
                return "2"
            }
            18 -> {//上海B股
                return "5"
            }
            32, 33, 35, 36, 37, 39 -> {//深圳A股
                return "1"
            }
            34, 38 -> {//深圳B股
                return "4"
            }
            144, 145 -> {//三板A股
                return "6"
            }
            146 -> {//三板B股
                return "7"
            }
            147 -> {//北京A股
                return ":"
            }
            // Several quote-market numbers collapse onto one exchange id: 150 gives the same id as
            // 144 and 145, and 151 the same as 147.
            150 -> {//三板A股
                return "6"
            }
            151 -> {//北京A股
                return ":"
            }
            152, 153 -> {//深港通
                return "9"
            }
            72, 73, 76 -> {//沪港通
                return "8"
            }
            156 -> {//深港通
                return "9"
            }
        }
        // Reached only when no branch returned; parseMarketType turns this empty id into
        // MarketType_Undefine.
        return ""
    }

    /**
     * 处理投票执行密码 1-密码激活，2-挂失/注销密码，3-重置密码
     */
    fun getPwdServerTypeCode(votePwdServerType: StockEnum.VotePwdServerType): String {
        // Output feeds back into parseVotePwdServerType. PwdServerType_UNDEFINED and any other
        // value give "" rather than a code.
        return when (votePwdServerType) {
            StockEnum.VotePwdServerType.PwdServerType_Activation_Pwd -> "1" //密码激活
            StockEnum.VotePwdServerType.PwdServerType_LogOut_Or_Report_Pwd -> "2" //挂失/注销密码
            StockEnum.VotePwdServerType.PwdServerType_Reset_Pwd -> "3" //重置密码
            else -> ""
        }
    }

    /**
     * Wraps the name and parameters in a PageEvent tagged COMPONENT_ONLINEVOTING and hands it
     * straight to EventManager.onEvent.
     */
    fun reportEvent(eventName: String, eventParam: EventParam) {
        EventManager
            .onEvent(PageEvent(eventName, eventParam, EventTag.COMPONENT_ONLINEVOTING))
    }

    /**
     * 处理投票执行密码 1-密码激活，2-挂失/注销密码，3-重置密码
     */
    fun getPwdServerTypeDesc(votePwdServerType: StockEnum.VotePwdServerType): String {
        // Unlike getPwdServerTypeCode, UNDEFINED has its own label here; only values outside the
        // four listed give "".
        return when (votePwdServerType) {
            StockEnum.VotePwdServerType.PwdServerType_UNDEFINED -> "未定义"
            StockEnum.VotePwdServerType.PwdServerType_Activation_Pwd -> "密码激活"
            StockEnum.VotePwdServerType.PwdServerType_LogOut_Or_Report_Pwd -> "挂失/注销密码"
            StockEnum.VotePwdServerType.PwdServerType_Reset_Pwd -> "重置密码"
            else -> ""
        }
    }

    /**
     * 获取委托状态描述
     */
    fun getOrderStatusDesc(statusType: StockEnum.OrderStatusType): String {
        // Any status not listed falls to the else branch and is shown as an empty label.
        return when (statusType) {
            //ORDER_STATUS_TYPE_INIT: 未报
            StockEnum.OrderStatusType.OrderStatusType_INIT -> "未报"
            //ORDER_STATUS_TYPE_PROCESSING: 正报
            StockEnum.OrderStatusType.OrderStatusType_PROCESSING -> "正报"
            //ORDER_STATUS_TYPE_READY: 已报(未成交)
            StockEnum.OrderStatusType.OrderStatusType_READY -> "已报(未成交)"
            //ORDER_STATUS_TYPE_INVALID: 废单
            StockEnum.OrderStatusType.OrderStatusType_INVALID -> "废单"
            //ORDER_STATUS_TYPE_PART_TRADED: 部分成交
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED -> "部分成交"
            //ORDER_STATUS_TYPE_ALL_TRADED: 全部成交
            StockEnum.OrderStatusType.OrderStatusType_ALL_TRADED -> "全部成交"
            //ORDER_STATUS_TYPE_PART_CANCELLED: 部撤
            StockEnum.OrderStatusType.OrderStatusType_PART_CANCELLED -> "部撤"
            //ORDER_STATUS_TYPE_ALL_CANCELLED: 全部撤单
            StockEnum.OrderStatusType.OrderStatusType_ALL_CANCELLED -> "全部撤单"
            //ORDER_STATUS_TYPE_INTERNAL_CANCELLED: 内部撤单
            StockEnum.OrderStatusType.OrderStatusType_INTERNAL_CANCELLED -> "内部撤单"
            //ORDER_STATUS_TYPE_NotTouched: 尚未触发
            StockEnum.OrderStatusType.OrderStatusType_NotTouched -> "尚未触发"
            //ORDER_STATUS_TYPE_Touched: 已触发
            StockEnum.OrderStatusType.OrderStatusType_Touched -> "已触发"
            //ORDER_STATUS_TYPE_WAIT: 待报
            StockEnum.OrderStatusType.OrderStatusType_WAIT -> "待报"
            //ORDER_STATUS_TYPE_INIT_WAIT_CANCEL: 已报待撤
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_CANCEL -> "已报待撤"
            //ORDER_STATUS_TYPE_PART_TRADED_WAIT_CANCEL: 部成待撤
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_CANCEL -> "部成待撤"
            //ORDER_STATUS_TYPE_WAIT_REVERSAL: 待冲正
            StockEnum.OrderStatusType.OrderStatusType_WAIT_REVERSAL -> "待冲正"
            //ORDER_STATUS_TYPE_REVERSALED: 已冲正
            StockEnum.OrderStatusType.OrderStatusType_REVERSALED -> "已冲正"
            //ORDER_STATUS_TYPE_WAIT_CONFIRM: 待确认
            StockEnum.OrderStatusType.OrderStatusType_WAIT_CONFIRM -> "待确认"
            //ORDER_STATUS_TYPE_CONFIRMED: 已确认
            StockEnum.OrderStatusType.OrderStatusType_CONFIRMED -> "已确认"
            //ORDER_STATUS_TYPE_INIT_WAIT_MODIFY: 已报待改
            StockEnum.OrderStatusType.OrderStatusType_INIT_WAIT_MODIFY -> "已报待改"
            //ORDER_STATUS_TYPE_PART_TRADED_WAIT_MODIFY: 部成待改
            StockEnum.OrderStatusType.OrderStatusType_PART_TRADED_WAIT_MODIFY -> "部成待改"
            //ORDER_STATUS_TYPE_PENDING: 待审核
            StockEnum.OrderStatusType.OrderStatusType_PENDING -> "待审核"
            //ORDER_STATUS_TYPE_NOT_APPROVED: 审核未通过
            StockEnum.OrderStatusType.OrderStatusType_NOT_APPROVED -> "审核未通过"
            else -> ""
        }
    }

    /**
     * 转换日期显示样式
     */
    fun convertDateFormat(strDate: String, oldType: String, newType: String): String {
        // The parameter is shadowed by a local var so the result can be reassigned in place along
        // each path.
        var strDate = strDate
        // Text that already contains "-" is treated as formatted and returned unchanged, with no
        // check against newType. Only dash-free text is parsed with oldType and re-rendered with
        // newType.
        if (!strDate.contains("-")) {
            try {
                // Fresh SimpleDateFormat instances are built per call from the caller's patterns.
                // An invalid pattern throws IllegalArgumentException here, which the catch below
                // also absorbs.
                val oldFormat = SimpleDateFormat(oldType)
                // Parsing starts at the beginning of the text and may ignore trailing characters.
                // Text whose start does not match oldType throws ParseException.
                val date = oldFormat.parse(strDate)
                val newFormat = SimpleDateFormat(newType)
                strDate = newFormat.format(date)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any failure yields "" instead of the original text, so callers see a blank
                // rather than the unconverted value.
                strDate = ""
            }
        }
        return strDate
    }

    /**
     * Maps by matching name onto TradeMarketType. The else branch catches StockEnum values outside
     * these ten, and all of them become UNDEFINE.
     */
    fun toTradeMarketType(marketType: StockEnum.MarketType): TradeMarketType {
        return when (marketType) {
            StockEnum.MarketType.MarketType_BJS -> TradeMarketType.BJS
            StockEnum.MarketType.MarketType_SHA -> TradeMarketType.SHA
            StockEnum.MarketType.MarketType_SHB -> TradeMarketType.SHB
            StockEnum.MarketType.MarketType_Undefine -> TradeMarketType.UNDEFINE
            StockEnum.MarketType.MarketType_SZA -> TradeMarketType.SZA
            StockEnum.MarketType.MarketType_SBA -> TradeMarketType.SBA
            StockEnum.MarketType.MarketType_SBB -> TradeMarketType.SBB
            StockEnum.MarketType.MarketType_SZB -> TradeMarketType.SZB
            StockEnum.MarketType.MarketType_HGT -> TradeMarketType.HGT
            StockEnum.MarketType.MarketType_SGT -> TradeMarketType.SGT
            else -> {
                TradeMarketType.UNDEFINE
            }
        }
    }

    /**
     * Inverse of toTradeMarketType for the ten named values, so converting one way and back
     * returns the starting value. Any other TradeMarketType becomes MarketType_Undefine.
     */
    fun toStockMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        return when (marketType) {
            TradeMarketType.UNDEFINE -> StockEnum.MarketType.MarketType_Undefine
            TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
            TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
            TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
            TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
            TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
            TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
            TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
            TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
            TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
            else -> {
                StockEnum.MarketType.MarketType_Undefine
            }
        }
    }

    /**
     * Reverse of parseMeetingType: Annual gives "1", Temp gives "2", and anything else gives "".
     */
    fun getMeetingTypeCode(meetingType: StockEnum.MeetingType): String {
        return when (meetingType) {
            StockEnum.MeetingType.MeetingType_Annual -> "1"
            StockEnum.MeetingType.MeetingType_Temp -> "2"
            else -> ""
        }
    }

    /**
     * Reverse of parseVoteRelationType; UNRECOGNIZED and other values give "", which parses back
     * to UNRECOGNIZED.
     */
    fun getVoteRelationCode(voteRelationType: StockEnum.VoteRelation): String {
        return when (voteRelationType) {
            StockEnum.VoteRelation.VoteRelation_EXIST -> "1"
            StockEnum.VoteRelation.VoteRelation_NOT_EXIST -> "2"
            else -> ""
        }
    }

    /**
     * Non-cumulative is encoded as "0", so callers must not treat "0" as a missing value; only
     * other enum values give "".
     */
    fun getProposalTypeCode(proposalType: StockEnum.ProposalType): String {
        return when (proposalType) {
            StockEnum.ProposalType.ProposalType_CUMULATIVE ->  "1"
            StockEnum.ProposalType.ProposalType_NON_CUMULATIVE -> "0"
            else -> ""
        }
    }

    /**
     * Uses the same tag as reportEvent, but the event object is built by the createEventWithParam
     * extension on EventTag instead of a direct PageEvent.
     */
    fun reportExtensionEvent(eventName: String, eventParam: EventParam) {
        EventManager
            .onEvent(EventTag.COMPONENT_ONLINEVOTING.createEventWithParam(eventName, eventParam))
    }
}
