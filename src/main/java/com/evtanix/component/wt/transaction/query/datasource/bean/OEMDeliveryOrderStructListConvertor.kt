/*
 * Builds OEMDeliveryOrder objects from a StuffTableStruct. convertList needs a non-empty
 * tableHeadId, a dataTable and column 2102, and returns an empty list if any of these is missing;
 * other columns fall back to empty arrays. For each row index of column 2102, it copies every
 * header column's text into a per-row ArrayMap and parses a few columns into typed fields. Fields
 * the table does not provide are filled with empty strings, 0 or NaN.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getHexinIntAt
import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getStringAt
import androidx.collection.ArrayMap

import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMDeliveryOrderStructListConvertor : TableStructListConvertor<AbsDeliveryOrder> {
    override fun convertList(struct: StuffTableStruct): List<AbsDeliveryOrder> {
        // An absent or empty header list leaves nothing to show, so the method returns early.
        val columnIds = struct.tableHeadId ?: return emptyList()
        if (columnIds.isEmpty()) {
            return emptyList()
        }
        val dataTable = struct.dataTable ?: return emptyList()
        // The trade date is read through struct.getData rather than the dataTable map, and a null
        // result is handled per row below.
        val tradeDateList = struct.getData(2141)
        // Column 2102 sets the row count, so without it there are no rows.
        val codeList = dataTable[2102]
            ?: return emptyList<AbsDeliveryOrder>()
        val nameList = dataTable[2103] ?: emptyArray()
        val transactionDirectionDescList = dataTable[2109]
            ?: emptyArray()
        val tradeQuantityList = dataTable[2128] ?: emptyArray()
        val tradePriceList = dataTable[2129] ?: emptyArray()
        val tradeAmountList = dataTable[2131] ?: emptyArray()
        val orderNoList = dataTable[2130] ?: emptyArray()
        val marketList = dataTable[2108] ?: emptyArray()
        val commissionFeesList = dataTable[2132] ?: emptyArray()
        val stampTaxList = dataTable[2133] ?: emptyArray()

        val result = mutableListOf<AbsDeliveryOrder>()
        // Row colours are keyed by the first header column id, and missing entries fall back to
        // -1.
        val colorIds = struct.colorTable?.get(columnIds[0]) ?: intArrayOf()
        for (index in codeList.indices) {
            // A new map is made for each row because each OEMDeliveryOrder keeps its own. The
            // header ids are filled twice, first from getData and then from dataTable, and the
            // second put wins for any id that both return.
            val rowData = ArrayMap<Int, String>()
            struct.tableHeadId?.forEach {
                val list = struct.getData(it) ?: emptyArray()
                rowData.put(it, getStringAt(list, index))
            }
            columnIds.forEach {
                val list = dataTable[it] ?: emptyArray()
                rowData.put(it, getStringAt(list, index))
            }
            val displayColorInt = getHexinIntAt(colorIds, index, -1)
            val tradeDate = getStringAt(tradeDateList ?: emptyArray(), index)
            val stockCode = getStringAt(codeList, index)
            val stockName = getStringAt(nameList, index)
            val transactionDirectionDesc = getStringAt(transactionDirectionDescList, index)
            // Only 买 is tested, so any other text, including empty text, becomes SELL; this
            // differs from the commission convertor, which falls back to UNDEFINED.
            val transactionDirection = if (transactionDirectionDesc.contains('买')) {
                TransactionDirection.BUY
            } else {
                TransactionDirection.SELL
            }
            val tradeQuantity = getStringAt(tradeQuantityList, index)
            val tradePrice = getStringAt(tradePriceList, index)
            val tradeAmount = getStringAt(tradeAmountList, index)
            val orderNo = getStringAt(orderNoList, index)
            val market = getStringAt(marketList, index)
            val marketBean = TransactionMarketUtils.fromTradeMarket(market)
            val commissionFees = getStringAt(commissionFeesList, index)
            val stampTax = getStringAt(stampTaxList, index)

            // Unparseable numbers become NaN, and tradeQuantity becomes 0. For example, a price of
            // "12.5" gives 12.5, while "" gives NaN. tradeTime, commissionDate and stockHolder are
            // empty. commissionAmount, transferFees and otherFees stay NaN, so netAmount is NaN.
            result += OEMDeliveryOrder(
                rowData,
                tradeDate = tradeDate,
                tradeTime = "",
                commissionDate = "",
                transactionDirection = transactionDirection,
                transactionDirectionDesc = transactionDirectionDesc,
                tradePrice = tradePrice.toDoubleOrNull() ?: Double.NaN,
                tradeQuantity = tradeQuantity.toLongOrNull() ?: 0,
                tradeAmount = tradeAmount.toDoubleOrNull() ?: Double.NaN,
                commissionQuantity = 0,
                commissionAmount = Double.NaN,
                transferFees = Double.NaN,
                stampTax = stampTax.toDoubleOrNull() ?: Double.NaN,
                otherFees = Double.NaN,
                commissionFees = commissionFees.toDoubleOrNull() ?: Double.NaN,
                orderNo = orderNo,
                stockHolder = "",
                stockCode = stockCode,
                stockName = stockName,
                displayColorInt = displayColorInt,
            )
        }

        return result
    }
}
