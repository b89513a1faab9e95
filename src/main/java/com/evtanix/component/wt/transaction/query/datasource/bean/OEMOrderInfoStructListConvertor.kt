/*
 * Turns a query result table into OEMOrderInfoBean rows, one per entry of the 2102 stock-code
 * column. Each row's cells are read by index from the columns chosen by the key constants, and
 * missing columns or indexes give empty strings. From these cells the loop derives a cancel flag,
 * a text colour, BUY or SELL, an optional buy/sell icon and a withdraw-all flag, using keyword
 * lists from resource string arrays loaded once per call. Bean arguments are positional, so the
 * column behind each field is set by the variable in that slot, not by the constant's name.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.wt.transaction.common.StockOrderInfoHelper
import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

class OEMOrderInfoStructListConvertor : TableStructListConvertor<AbsOrderInfoBean> {
    override fun convertList(struct: StuffTableStruct): List<AbsOrderInfoBean> {
        // No data table yields an empty list; a single missing column becomes an empty array.
        val dataTable = struct.dataTable ?: return emptyList()
        val targetNameArray = dataTable[KEY_STOCK_NAME] ?: emptyArray()
        val targetCodeArray = dataTable[KEY_STOCK_CODE] ?: emptyArray()
        val orderDateArray = dataTable[KEY_COMMISSION_TIME] ?: emptyArray()
        val entrustedPriceArray = dataTable[KEY_COMMISSION_PRICE] ?: emptyArray()
        val accountIdArray = dataTable[KEY_AVERAGE_PRICE] ?: emptyArray()
        val entrustedNumArray = dataTable[KEY_COMMISSION_QUANTITY] ?: emptyArray()
        val exchangeTypeArray = dataTable[KEY_TRADED_QUANTITY] ?: emptyArray()
        val directionArray = dataTable[KEY_DIRECTION] ?: emptyArray()
        val rejectReasonArray = dataTable[KEY_COMMISSION_TYPE] ?: emptyArray()
        val orderNoteArray = dataTable[KEY_ORDER_STATUS] ?: emptyArray()
        val exchangeNameArray = dataTable[KEY_ORDER_NO] ?: emptyArray()
        val businessTypeArray = dataTable[KEY_STOCK_HOLDER] ?: emptyArray()
        val marketArray = dataTable[KEY_MARKET] ?: emptyArray()
        val remarkArray = dataTable[KEY_BUSINESS_NAME] ?: emptyArray()

        // Only the stock-name column's colours are read.
        val targetNameColorArray = struct.colorTable?.get(KEY_STOCK_NAME) ?: intArrayOf()
        val orderList: MutableList<OEMOrderInfoBean> = mutableListOf()
        // saleArray decides SELL; buyTypeArray and saleTypeArray only choose the icon.
        val saleArray = Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_withdrawal_sale_status)
        val buyTypeArray =
            Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_withdrawal_show_buy_icon_status)
        val saleTypeArray =
            Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_withdrawal_show_sale_icon_status)

        val unsupportWithdrawalAllMarket = Utils.getApp().resources.getStringArray(R.array.hx_wt_transaction_withdrawal_unsupport_withdrawal_all_trade_market)
        // Row count follows the stock-code column alone; extra cells elsewhere are ignored and
        // short columns read as empty.
        for (index in targetCodeArray.indices) {
            // The status text used for the cancel and traded flags comes from column 4001.
            val orderStatus = businessTypeArray.getItemAt(index)
            val cancelable = StockOrderInfoHelper.isFinishedStatusIncludeReported(orderStatus)
            // Only cancelable rows take their colour from the table, with text3 passed to
            // getColor; other rows are fixed at text3.
            val status = if (cancelable == true) {
                with(TableStructListConvertor) {
                    targetNameColorArray.getColor(index, R.color.hxui_common_color_text3)
                }
            } else {
                R.color.hxui_common_color_text3
            }
            val targetDirection = directionArray.getItemAt(index)
            val targetCode = targetCodeArray.getItemAt(index)
            // SELL when the direction text contains any sale keyword or isRepoStock accepts the
            // code with "3"; all other rows, an empty direction included, are BUY.
            val direction = if (targetDirection.containsAny(*saleArray) ||
                StockMarketUtils.isRepoStock(targetCode, "3")
            ) {
                TransactionDirection.SELL
            } else {
                TransactionDirection.BUY
            }

            // Buy keywords are tested first, so text matching both sets gets a buy icon, and text
            // matching neither leaves the icon null. Non-cancelable rows get the disabled variant.
            val batchNo: Int? = if (targetDirection.containsAny(*buyTypeArray)) {
                if (cancelable == true) {
                    R.drawable.hx_wt_transaction_icon_opt_buy
                } else {
                    R.drawable.hx_wt_transaction_icon_opt_buy_disable
                }
            } else if (targetDirection.containsAny(*saleTypeArray)) {
                if (cancelable == true) {
                    R.drawable.hx_wt_transaction_icon_opt_sell
                } else {
                    R.drawable.hx_wt_transaction_icon_opt_sell_disable
                }
            } else {
                null
            }

            // The market text is taken from column 2167 (KEY_ORDER_NO).
            val market = exchangeNameArray.getItemAt(index)
            val tradeMarket = TransactionMarketUtils.fromTradeMarket(market)
            // Listed markets, and those that fromTradeMarket resolves to Undefine or UNRECOGNIZED,
            // clear this flag, which feeds isSupportWithdrawalAll rather than isCancelable.
            var isCancelable1 = !(market in unsupportWithdrawalAllMarket)
            if (tradeMarket == TransactionMarket.Undefine || tradeMarket == TransactionMarket.UNRECOGNIZED) {
                isCancelable1 = false
            }

            // For example, column 2105 fills orderStatus, 2135 fills orderNo and 2106 fills
            // stockHolder.
            orderList.add(
                OEMOrderInfoBean(
                    targetNameArray.getItemAt(index),
                    targetCodeArray.getItemAt(index),
                    orderDateArray.getItemAt(index),
                    entrustedPriceArray.getItemAt(index),
                    accountIdArray.getItemAt(index),
                    entrustedNumArray.getItemAt(index),
                    exchangeTypeArray.getItemAt(index),
                    targetDirection,
                    rejectReasonArray.getItemAt(index),
                    orderNoteArray.getItemAt(index),
                    cancelable,
                    StockOrderInfoHelper.isReportedStatus(orderStatus),
                    tradeMarket,
                    direction,
                    status,
                    batchNo,
                    marketArray.getItemAt(index),
                    isCancelable1,
                    remarkArray.getItemAt(index)
                )
            )
        }
        return orderList
    }

    /**
     * True once any element is a substring of the text; no elements gives false, and an empty
     * element matches every text.
     */
    fun String.containsAny(vararg elements: String): Boolean {
        return elements.any { element ->
            this.contains(element)
        }
    }

    /**
     * 越界时返回空字符串
     */
    private fun Array<String>.getItemAt(index: Int): String {
        if (index < 0 || index >= this.size) {
            return ""
        }
        return this[index]
    }

    companion object {
        const val KEY_STOCK_NAME = 2103

        const val KEY_STOCK_CODE = 2102

        // 委托日期
        const val KEY_COMMISSION_TIME = 2140

        // 委托价格
        const val KEY_COMMISSION_PRICE = 2127

        // 成交均价
        const val KEY_AVERAGE_PRICE = 2129

        // 委托数量
        const val KEY_COMMISSION_QUANTITY = 2126

        // 成交数量
        const val KEY_TRADED_QUANTITY = 2128

        // 委托类型 买卖方向
        const val KEY_DIRECTION = 2109

        // 委托状态
        const val KEY_COMMISSION_TYPE = 2105

        // 委托编号
        const val KEY_ORDER_STATUS = 2135

        // 交易所
        const val KEY_ORDER_NO = 2167

        // 委托状态
        const val KEY_STOCK_HOLDER = 4001

        // 股东账号
        const val KEY_MARKET = 2106

        // 业务名称
        const val KEY_BUSINESS_NAME = 2201
    }
}
