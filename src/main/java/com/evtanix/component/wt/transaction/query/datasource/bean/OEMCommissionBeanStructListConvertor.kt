/*
 * Turns a StuffTableStruct result table into a list of OEMCommissionBean rows. convertList looks
 * up each known column in the struct's dataTable by its numeric id and uses an empty array for any
 * column that is absent. It then reads every other column at the same row index through
 * getStringAt. Direction is inferred from text, and the icon follows from the direction. The
 * queryToday flag given to the constructor is stamped on every bean.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getHexinIntAt
import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getStringAt
import com.evtanix.component.wt.transaction.common.StockOrderInfoHelper
import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

/**
 * queryToday is copied into every bean's isTodayRecorder, so one instance serves either today's
 * query or a historical one, not both.
 */
open class OEMCommissionBeanStructListConvertor(val queryToday: Boolean) : TableStructListConvertor<AbsCommissionBean> {

    /**
     * Column ids used as keys into dataTable; they are public constants, so other code can address
     * the same columns.
     */
    companion object {
        const val symbolNameKey = 2103
        const val commissionDateKey = 2139
        const val commissionTimeKey = 2140
        const val priceKey = 2127
        const val averagePriceKey = 2129
        const val commissionQuantityKey = 2126
        const val tradedQuantityKey = 2128
        const val statusDescKey = 2109
        const val tradeAmountKey = 2105
        const val symbolCodeKey = 2102
        const val cancelableKey = 4001
        const val marketKey = 2130
        const val contractNoKey = 2135
        const val actionTextKey = 2131
        const val businessNameKey = 2201
    }

    private val columnIds = intArrayOf(symbolNameKey, symbolCodeKey, statusDescKey)

    override fun convertList(struct: StuffTableStruct): List<AbsCommissionBean> {
        // Without a data table there are no rows. A single missing column becomes an empty array
        // instead, so a sparse response still produces beans.
        val dataTable = struct.dataTable ?: return emptyList()
        val codeList = dataTable[symbolCodeKey] ?: emptyArray<String>()
        val nameList = dataTable[symbolNameKey] ?: emptyArray<String>()
        val commissionTimeList = dataTable[commissionTimeKey] ?: emptyArray<String>()
        val commissionDateList = dataTable[commissionDateKey] ?: emptyArray<String>()
        val priceList = dataTable[priceKey] ?: emptyArray<String>()
        val averagePriceList = dataTable[averagePriceKey] ?: emptyArray<String>()
        val commissionQuaList = dataTable[commissionQuantityKey] ?: emptyArray<String>()
        val tradedQuaList = dataTable[tradedQuantityKey] ?: emptyArray<String>()
        val statusDescList = dataTable[statusDescKey] ?: emptyArray<String>()
        // This column is read under tradeAmountKey and becomes each row's commissionStatusDesc.
        val transactionDirectionList = dataTable[tradeAmountKey] ?: emptyArray<String>()
        val cancelableList = dataTable[cancelableKey] ?: emptyArray<String>()
        val marketList = dataTable[marketKey] ?: emptyArray<String>()
        val contractNoList = dataTable[contractNoKey] ?: emptyArray<String>()
        // The actionTextKey column feeds the bean's private tradeAmount, which appears only in
        // displayEntries.
        val actionTextList = dataTable[actionTextKey] ?: emptyArray<String>()
        val businessNameList = dataTable[businessNameKey] ?: emptyArray<String>()


        val result = mutableListOf<OEMCommissionBean>()
        // Colours come from the colorTable entry for the name column. If that entry is missing,
        // the empty array sends every row to the -1 fallback below.
        val colorIds = struct.colorTable?.get(symbolNameKey) ?: intArrayOf()
        // The row count comes only from the symbol code column. If that column is absent, no beans
        // are produced, even when other columns hold rows.
        for (index in codeList.indices) {
            // The status description column is also the source of the direction. Text containing 买
            // maps to BUY, otherwise text containing 卖 maps to SELL, and anything else maps to
            // UNDEFINED. Because 买 is checked first, text containing both characters yields BUY.
            val directionDesc = getStringAt(statusDescList, index)
            val direction = when {
                directionDesc.contains("买") -> TransactionDirection.BUY
                directionDesc.contains("卖") -> TransactionDirection.SELL
                else -> TransactionDirection.UNDEFINED
            }
            // -1 is used when there is no colour entry for this row.
            val color = getHexinIntAt(colorIds, index, -1)
            // Only BUY and SELL get an icon; UNDEFINED leaves it null.
            val icon = getIconResByDirection(direction)
            val marketStr = getStringAt(marketList, index)
            val market = TransactionMarketUtils.fromTradeMarket(marketStr)
            val commissionStatusDesc = getStringAt(transactionDirectionList, index)
            // The bean's isCancelable is the negation of StockOrderInfoHelper.isFinishedStatus
            // applied to this column's text.
            val isCancelableStr = getStringAt(cancelableList, index)
            // The same directionDesc text fills both transactionActionText and directionDesc. note
            // is always empty.
            val bean = OEMCommissionBean(
                symbolName = getStringAt(nameList, index),
                commissionDate = getStringAt(commissionDateList, index),
                commissionTime = getStringAt(commissionTimeList, index),
                price = getStringAt(priceList, index),
                averagePrice = getStringAt(averagePriceList, index),
                commissionQuantity = getStringAt(commissionQuaList, index),
                tradedQuantity = getStringAt(tradedQuaList, index),
                transactionDirection = direction,
                commissionStatusDesc = commissionStatusDesc,
                displayColorRes = color,
                iconRes = icon,
                symbol = getStringAt(codeList, index),
                transactionMarket = market,
                contractNo = getStringAt(contractNoList, index),
                transactionActionText = directionDesc,
                isCancelable = !StockOrderInfoHelper.isFinishedStatus(isCancelableStr),
                directionDesc = directionDesc,
                tradeAmount = getStringAt(actionTextList, index),
                note = "",
                isTodayRecorder = queryToday,
                businessName = getStringAt(businessNameList, index),
            )
            result += bean
        }
        return result
    }

    /**
     * BUY and SELL map to their drawables and every other direction returns null, which the bean
     * then exposes through rawCount.
     */
    fun getIconResByDirection(direction: TransactionDirection): Int? {
        return when (direction) {
            TransactionDirection.BUY -> R.drawable.hx_wt_transaction_icon_opt_buy
            TransactionDirection.SELL -> R.drawable.hx_wt_transaction_icon_opt_sell
            else -> null
        }
    }
}
