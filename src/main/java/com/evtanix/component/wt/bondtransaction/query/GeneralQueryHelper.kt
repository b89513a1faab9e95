/*
 * Maps integer bond-trading query type codes to screen titles, tab labels, request parameters and
 * list adapters. The tens digit of a code picks the trading category (1 match up to 6 other) and
 * the units digit picks the commission (0) or deal (1) list, so every predicate works by dividing
 * or taking modulo 10. Text values are read lazily from application resources through Utils.e()
 * and then cached for the life of the process. For categories with tabs, callers pass a tab index
 * that selects the same position in the request-type, header, ids and keys arrays, so those arrays
 * must stay in the same order as the tab labels. Unknown codes fall back to an empty tab list, the
 * general titles, a null or type-less request, and a plain common adapter.
 */
package com.evtanix.component.wt.bondtransaction.query

import android.content.Context
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.addBondAccountFlag
import com.evtanix.component.wt.bondtransaction.addPagingParams
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object GeneralQueryHelper {

    /**
     * Example: 41 gives 41 / 10 % 10 = 4, which is bidding, and 41 % 10 = 1, which is deal. Any
     * new code must follow the same two-digit scheme for the predicates to classify it.
     */
    const val TYPE_MATCH_COMMISSION = 10
    const val TYPE_MATCH_DEAL = 11
    const val TYPE_CLICK_COMMISSION = 20
    const val TYPE_CLICK_DEAL = 21
    const val TYPE_INQUIRY_COMMISSION = 30
    const val TYPE_INQUIRY_DEAL = 31
    const val TYPE_BIDDING_COMMISSION = 40
    const val TYPE_BIDDING_DEAL = 41
    const val TYPE_NEGOTIATION_COMMISSION = 50
    const val TYPE_NEGOTIATION_DEAL = 51
    const val TYPE_OTHER_COMMISSION = 60
    const val TYPE_OTHER_DEAL = 61

    /**
     * Resolved once on first read, so a resource or locale change after that point is not
     * reflected in the cached string.
     */
    private val TITLE_PREFIX_TODAY by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_query_title_prefix_today)
    }

    private val TITLE_PREFIX_HISTORY by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_query_title_prefix_history)
    }

    private val TITLE_MATCH_COMMISSION by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_query_title_match_commission)
    }

    private val TITLE_MATCH_DEAL by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_query_title_match_deal)
    }

    private val TITLE_QUERY by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_query)
    }

    private val TITLE_GENERAL_COMMISSION by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_commission_query)
    }

    private val TITLE_GENERAL_DEAL by lazy {
        Utils.e().resources.getString(R.string.hx_wt_bond_trading_deal_query)
    }

    /**
     * Label order must match REQ_PARAM_TYPE_CLICK, because the selected tab's index is used
     * directly as an index into that array.
     */
    private val TABS_CLICK_DEAL by lazy {
        Utils.e().resources.run {
            arrayOf(getString(R.string.hx_wt_bond_trading_quotation), getString(R.string.hx_wt_bond_trading_reply))
        }
    }

    /**
     * Three labels; their order lines up with REQ_PARAM_TYPE_INQUIRY and the three
     * ADAPTER_*_INQUIRY arrays.
     */
    private val TABS_INQUIRY_DEAL by lazy {
        Utils.e().resources.run {
            arrayOf(getString(R.string.hx_wt_bond_trading_inquiry_declaration),
                    getString(R.string.hx_wt_bond_trading_quotation_declaration),
                    getString(R.string.hx_wt_bond_trading_quotation_reply))
        }
    }

    private val TABS_BIDDING_DEAL by lazy {
        Utils.e().resources.run {
            arrayOf(getString(R.string.hx_wt_bond_trading_book_declaration),
                    getString(R.string.hx_wt_bond_trading_request_declaration),
                    getString(R.string.hx_wt_bond_trading_offer_declaration))
        }
    }

    private val TABS_NEGOTIATION_DEAL by lazy {
        Utils.e().resources.run {
            arrayOf(getString(R.string.hx_wt_bond_trading_deal_quotation),
                    getString(R.string.hx_wt_bond_trading_deal_reply))
        }
    }

    /**
     * Indexed by the tab index in buildRequestParam for TYPE_CLICK_COMMISSION; the length must
     * equal the click tab count.
     */
    private val REQ_PARAM_TYPE_CLICK by lazy { arrayOf("zq_djcj", "zq_djcjhf") }

    private val REQ_PARAM_TYPE_INQUIRY by lazy { arrayOf("zq_xj", "zq_xjbj", "zq_xjbjhf") }

    private val REQ_PARAM_TYPE_BIDDING by lazy { arrayOf("zq_jmcjyy", "zq_jmcjfq", "zq_jmcjyj") }

    private val REQ_PARAM_TYPE_NEGOTIATION by lazy { arrayOf("zq_xscj", "zq_xscjhf") }

    /**
     * Resource ids of string arrays, not strings; createQueryAdapter indexes this and the ids and
     * keys arrays below with the same tab index.
     */
    private val ADAPTER_HEADER_INQUIRY by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_inquiry_declaration_header,
                R.array.hx_wt_bond_trading_query_quotation_declaration_header,
                R.array.hx_wt_bond_trading_query_quotation_reply_header)
    }

    private val ADAPTER_IDS_INQUIRY by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_inquiry_declaration_ids,
                R.array.hx_wt_bond_trading_query_quotation_declaration_ids,
                R.array.hx_wt_bond_trading_query_quotation_reply_ids)
    }

    private val ADAPTER_KEYS_INQUIRY by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_inquiry_declaration_keys,
                R.array.hx_wt_bond_trading_query_quotation_declaration_keys,
                R.array.hx_wt_bond_trading_query_quotation_reply_keys)
    }

    /**
     * Parallel to TABS_BIDDING_DEAL and REQ_PARAM_TYPE_BIDDING: position 0, 1 and 2 describe the
     * same tab in all of them.
     */
    private val ADAPTER_HEADER_BIDDING by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_bidding_commission_appointment_header,
                R.array.hx_wt_bond_trading_query_bidding_commission_initiate_header,
                R.array.hx_wt_bond_trading_query_bidding_commission_declaration_header)
    }

    private val ADAPTER_IDS_BIDDING by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_bidding_commission_appointment_ids,
                R.array.hx_wt_bond_trading_query_bidding_commission_initiate_ids,
                R.array.hx_wt_bond_trading_query_bidding_commission_declaration_ids)
    }

    private val ADAPTER_KEYS_BIDDING by lazy {
        arrayOf(R.array.hx_wt_bond_trading_query_bidding_commission_appointment_keys,
                R.array.hx_wt_bond_trading_query_bidding_commission_initiate_keys,
                R.array.hx_wt_bond_trading_query_bidding_commission_declaration_keys)
    }

    /**
     * Each getter only forwards to its lazy field, so the first call is what triggers the resource
     * lookup.
     */
    fun getTitlePrefixToday(): String = TITLE_PREFIX_TODAY

    fun getTitlePrefixHistory(): String = TITLE_PREFIX_HISTORY

    fun getTitleMatchCommission(): String = TITLE_MATCH_COMMISSION

    fun getTitleMatchDeal(): String = TITLE_MATCH_DEAL

    fun getTitleQuery(): String = TITLE_QUERY

    fun getTitleGeneralCommission(): String = TITLE_GENERAL_COMMISSION

    fun getTitleGeneralDeal(): String = TITLE_GENERAL_DEAL

    fun getTabsClickDeal(): Array<String> = TABS_CLICK_DEAL

    fun getTabsInquiryDeal(): Array<String> = TABS_INQUIRY_DEAL

    fun getTabsBiddingDeal(): Array<String> = TABS_BIDDING_DEAL

    fun getTabsNegotiationDeal(): Array<String> = TABS_NEGOTIATION_DEAL

    fun getReqParamTypeClick(): Array<String> = REQ_PARAM_TYPE_CLICK

    fun getReqParamTypeInquiry(): Array<String> = REQ_PARAM_TYPE_INQUIRY

    fun getReqParamTypeBidding(): Array<String> = REQ_PARAM_TYPE_BIDDING

    fun getReqParamTypeNegotiation(): Array<String> = REQ_PARAM_TYPE_NEGOTIATION

    fun getAdapterHeaderInquiry(): Array<Int> = ADAPTER_HEADER_INQUIRY

    fun getAdapterIdsInquiry(): Array<Int> = ADAPTER_IDS_INQUIRY

    fun getAdapterKeysInquiry(): Array<Int> = ADAPTER_KEYS_INQUIRY

    fun getAdapterHeaderBidding(): Array<Int> = ADAPTER_HEADER_BIDDING

    fun getAdapterIdsBidding(): Array<Int> = ADAPTER_IDS_BIDDING

    fun getAdapterKeysBidding(): Array<Int> = ADAPTER_KEYS_BIDDING

    /**
     * 是否是匹配类
     */
    fun isMatch(type: Int): Boolean = type / 10 % 10 == 1

    /**
     * 是否是点击成交类
     */
    fun isClick(type: Int): Boolean = type / 10 % 10 == 2

    /**
     * 是否是询价成交类
     */
    fun isInquiry(type: Int): Boolean = type / 10 % 10 == 3

    /**
     * 是否是竞买成交类
     */
    fun isBidding(type: Int): Boolean = type / 10 % 10 == 4

    /**
     * 是否是协商成交类
     */
    fun isNegotiation(type: Int): Boolean = type / 10 % 10 == 5

    /**
     * 是否是其它成交类
     */
    fun isOther(type: Int): Boolean = type / 10 % 10 == 6

    /**
     * 是否是委托列表
     */
    fun isCommission(type: Int): Boolean = type % 10 == 0

    /**
     * 是否是成交列表
     */
    fun isDeal(type: Int): Boolean = type % 10 == 1

    /**
     * Commission and deal codes of one category share the same labels, so both 20 and 21 get the
     * two click labels. Match and other codes, and unknown ones, get an empty array, which means
     * no tabs.
     */
    fun getTabTitles(type: Int): Array<String> {
        return when {
            isClick(type) -> getTabsClickDeal()
            isInquiry(type) -> getTabsInquiryDeal()
            isBidding(type) -> getTabsBiddingDeal()
            isNegotiation(type) -> getTabsNegotiationDeal()
            else -> emptyArray()
        }
    }

    /**
     * Only match codes get a today or history prefix. For example, 10 with isToday true gives the
     * today prefix followed by the match-commission title, and a code like 12 falls to the
     * prefixed generic query title. Every other code uses the units digit, so any code not ending
     * in 0, unknown ones included, gets the general deal title.
     */
    fun buildTitle(type: Int, isToday: Boolean = true): String = when {
        isMatch(type) -> (when (type) {
            TYPE_MATCH_COMMISSION -> getTitleMatchCommission()
            TYPE_MATCH_DEAL -> getTitleMatchDeal()
            else -> getTitleQuery()
        }).run { (if (isToday) getTitlePrefixToday() else getTitlePrefixHistory()) + this }
        isCommission(type) -> getTitleGeneralCommission()
        else -> getTitleGeneralDeal()
    }

    /**
     * Only a units digit of 1 selects 24018. Commission codes and any other code, including
     * unknown ones, get 24017.
     */
    fun getFunctionId(type: Int): Int {
        return if (isDeal(type)) {
            24018
        } else {
            24017
        }
    }

    /**
     * For the four tabbed commission types, index must be within that category's request-type
     * array, or the array access throws. Deal types map to a single value ending in _all and
     * ignore index.
     */
    fun buildRequestParam(type: Int,
                          index: Int = 0,
                          startRow: Int = -1,
                          rowCount: Int = -1,
                          isBjs: Boolean = false): RequestParam? {
        // Other types send one request type whatever the commission or deal digit is. The index
        // argument is not used for them.
        val typeJson = when (type) {
            // Match commission and match deal share one request type; isBjs only chooses between
            // two variants of it.
            TYPE_MATCH_COMMISSION, TYPE_MATCH_DEAL -> if (isBjs) "zqbjs_ppcj" else "zq_ppcj"
            TYPE_CLICK_COMMISSION -> getReqParamTypeClick()[index]
            TYPE_CLICK_DEAL -> "zq_djcj_all"
            TYPE_INQUIRY_COMMISSION -> getReqParamTypeInquiry()[index]
            TYPE_INQUIRY_DEAL -> "zq_xjcj_all"
            TYPE_BIDDING_COMMISSION -> getReqParamTypeBidding()[index]
            TYPE_BIDDING_DEAL -> "zq_jmcj_all"
            TYPE_NEGOTIATION_COMMISSION -> getReqParamTypeNegotiation()[index]
            TYPE_NEGOTIATION_DEAL -> "zq_xscj_all"
            TYPE_OTHER_COMMISSION, TYPE_OTHER_DEAL -> "zq_jyjc"
            else -> ""
        }
        // Null is returned only when there is no type string and no paging at all. An unknown code
        // with paging still produces a parameter that carries the account flag and paging fields.
        return if (typeJson.isEmpty() && startRow == -1 && rowCount == -1) {
            null
        } else {
            // The bond account flag is added first, on every parameter this method returns, before
            // any type, paging or bjs fields.
            ConnectionHelper.newRequestParam().addBondAccountFlag().apply {
                if (typeJson.isNotEmpty()) {
                    // 根据type设置请求参数中的type字段
                    addParam(2219, typeJson)
                }
                // 请求参数中增加分页参数
                if (startRow != -1 && rowCount != -1) {
                    // Paging is sent only when both values are set. For example, startRow 0 with
                    // rowCount -1 sends no paging fields.
                    addPagingParams(startRow, rowCount)
                }
                // Field 2022 is added whenever isBjs is true, whatever the type, and not only for
                // the match codes that switch their type string.
                if (isBjs) {
                    addParam(2022, "bjs")
                }
            }
        }
    }

    /**
     * Three parallel lookups pick the header, ids and keys array resources for the same type.
     * Other codes (60, 61) and unknown codes get -1 from all three.
     */
    fun createQueryAdapter(context: Context, type: Int, index: Int = 0): HXBaseQueryAdapter {
        val headerRes = when (type) {
            TYPE_MATCH_COMMISSION -> R.array.hx_wt_bond_trading_query_match_commission_header
            TYPE_MATCH_DEAL -> R.array.hx_wt_bond_trading_query_match_deal_header
            TYPE_CLICK_COMMISSION -> R.array.hx_wt_bond_trading_query_click_commission_header
            TYPE_CLICK_DEAL -> R.array.hx_wt_bond_trading_query_click_deal_header
            // Only the inquiry and bidding commission lists change layout per tab; index must be 0
            // to 2 here, or the access throws.
            TYPE_INQUIRY_COMMISSION -> getAdapterHeaderInquiry()[index]
            TYPE_INQUIRY_DEAL -> R.array.hx_wt_bond_trading_query_inquiry_deal_header
            TYPE_BIDDING_COMMISSION -> getAdapterHeaderBidding()[index]
            TYPE_BIDDING_DEAL -> R.array.hx_wt_bond_trading_query_bidding_deal_header
            // Negotiation commission uses one layout for every tab, even though its request type
            // changes with the index. Click commission does the same.
            TYPE_NEGOTIATION_COMMISSION -> R.array.hx_wt_bond_trading_query_negotiation_commission_header
            TYPE_NEGOTIATION_DEAL -> R.array.hx_wt_bond_trading_query_negotiation_deal_header
            else -> -1
        }
        val idsRes = when (type) {
            TYPE_MATCH_COMMISSION -> R.array.hx_wt_bond_trading_query_match_commission_ids
            TYPE_MATCH_DEAL -> R.array.hx_wt_bond_trading_query_match_deal_ids
            TYPE_CLICK_COMMISSION -> R.array.hx_wt_bond_trading_query_click_commission_ids
            TYPE_CLICK_DEAL -> R.array.hx_wt_bond_trading_query_click_deal_ids
            TYPE_INQUIRY_COMMISSION -> getAdapterIdsInquiry()[index]
            TYPE_INQUIRY_DEAL -> R.array.hx_wt_bond_trading_query_inquiry_deal_ids
            TYPE_BIDDING_COMMISSION -> getAdapterIdsBidding()[index]
            TYPE_BIDDING_DEAL -> R.array.hx_wt_bond_trading_query_bidding_deal_ids
            TYPE_NEGOTIATION_COMMISSION -> R.array.hx_wt_bond_trading_query_negotiation_commission_ids
            TYPE_NEGOTIATION_DEAL -> R.array.hx_wt_bond_trading_query_negotiation_deal_ids
            else -> -1
        }
        val contentsRes = when (type) {
            TYPE_MATCH_COMMISSION -> R.array.hx_wt_bond_trading_query_match_commission_keys
            TYPE_MATCH_DEAL -> R.array.hx_wt_bond_trading_query_match_deal_keys
            TYPE_CLICK_COMMISSION -> R.array.hx_wt_bond_trading_query_click_commission_keys
            TYPE_CLICK_DEAL -> R.array.hx_wt_bond_trading_query_click_deal_keys
            TYPE_INQUIRY_COMMISSION -> getAdapterKeysInquiry()[index]
            TYPE_INQUIRY_DEAL -> R.array.hx_wt_bond_trading_query_inquiry_deal_keys
            TYPE_BIDDING_COMMISSION -> getAdapterKeysBidding()[index]
            TYPE_BIDDING_DEAL -> R.array.hx_wt_bond_trading_query_bidding_deal_keys
            TYPE_NEGOTIATION_COMMISSION -> R.array.hx_wt_bond_trading_query_negotiation_commission_keys
            TYPE_NEGOTIATION_DEAL -> R.array.hx_wt_bond_trading_query_negotiation_deal_keys
            else -> -1
        }
        // The specific adapter needs a header and at least one of ids or keys. Every listed type
        // sets all three, so in practice this splits known layouts from the rest. The boolean is
        // passed positionally and the keys by name, and the adapter's defaults cover the remaining
        // arguments.
        return if (headerRes != -1 && (idsRes != -1 || contentsRes != -1)) {
            // 其余参数使用适配器的默认值
            HXUIBondTradingCommonQueryAdapter(context, headerRes, idsRes, false, keyRes = contentsRes)
        } else {
            // Fallback for the other category and for unknown codes, which have no header
            // resource.
            HXCommonQueryAdapter(context)
        }
    }

}
