/*
 * Holds a typed setup for a ranked stock list. toStockListInitBean converts it into the base
 * StockListInitBean: Element values become ordinals and the HXQ SortOrder becomes the list
 * component's SortOrder. columnType and headType default to zero-filled arrays with the same size
 * as stockNames. equals and hashCode compare all three arrays by content, while the remaining
 * fields use ordinary equality.
 */
package com.evtanix.hq.uicomponent.stocklist.element

import com.evtanix.android.component.listview.stockList.StockListInitBean
import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.bean.SortOrder

/**
 * @param stockNames 表头名字
 * @param defaultSortId [Element]
 * @param defaultSortOrder [SortOrder]
 * @param stockIds [Element]
 * @param columnType 保留
 * @param headType 保留
 * @param maxRequestCount 默认请求数量
 * */
data class StockListInitBeanWithHXQ(
    val stockNames: Array<String>,
    val defaultSortId: Element,
    val defaultSortOrder: SortOrder,
    val stockIds: Array<Element>,
    val maxRequestCount: Int,
    val columnType: IntArray = IntArray(stockNames.size),
    val headType: IntArray = IntArray(stockNames.size),
) {

    /**
     * The ordinals produced here are what RankStockPresenterWithHXQ indexes back into
     * Element.values(). "stockRequestText" and -1 are passed through unchanged as positional
     * arguments.
     */
    fun toStockListInitBean(): StockListInitBean {
        return StockListInitBean(
            stockNames,
            defaultSortId.ordinal,
            convertSortOrderType(defaultSortOrder),
            "stockRequestText",
            stockIds.map {
                // Order is preserved, so the n-th Element becomes the n-th int in the array.
                it.ordinal
            }.toIntArray(),
            maxRequestCount,
            -1,
            columnType,
            headType
        )
    }

    private fun convertSortOrderType(order: SortOrder): com.evtanix.android.component.listview.stockList.SortOrder {
        // Only ASC maps to ASC; DES and any other value become the component's DES.
        return when (order) {
            SortOrder.ASC -> com.evtanix.android.component.listview.stockList.SortOrder.ASC
            else -> com.evtanix.android.component.listview.stockList.SortOrder.DES
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockListInitBeanWithHXQ

        // Arrays are compared by content, so two beans built from separate but equal arrays are
        // equal.
        if (!stockNames.contentEquals(other.stockNames)) return false
        if (defaultSortId != other.defaultSortId) return false
        if (defaultSortOrder != other.defaultSortOrder) return false
        if (!stockIds.contentEquals(other.stockIds)) return false
        if (maxRequestCount != other.maxRequestCount) return false
        if (!columnType.contentEquals(other.columnType)) return false
        if (!headType.contentEquals(other.headType)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stockNames.contentHashCode()
        result = 31 * result + defaultSortId.hashCode()
        result = 31 * result + defaultSortOrder.hashCode()
        result = 31 * result + stockIds.contentHashCode()
        // maxRequestCount is mixed in directly as its Int value, since an Int is its own hash.
        result = 31 * result + maxRequestCount
        result = 31 * result + columnType.contentHashCode()
        result = 31 * result + headType.contentHashCode()
        return result
    }
}
