/*
 * Carries the column types, the ids and one list response to StockAdapterWithHXQ. equals and
 * hashCode are written by hand so that columnType is compared by content.
 */
package com.evtanix.hq.uicomponent.stocklist.element

import com.evtanix.android.hangqing.base.data.bean.Element
import com.evtanix.android.hangqing.base.data.request.HXQListResponse

data class StockAdapterWithHXQBean(
    val columnType: IntArray,
    val ids: List<Element>,
    val listResponse: HXQListResponse<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StockAdapterWithHXQBean

        // The generated data-class equality would compare the IntArray by reference.
        if (!columnType.contentEquals(other.columnType)) return false
        if (ids != other.ids) return false
        if (listResponse != other.listResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // The same fields feed the hash, with columnType hashed by content to stay consistent with
        // equals.
        var result = columnType.contentHashCode()
        result = 31 * result + ids.hashCode()
        result = 31 * result + listResponse.hashCode()
        return result
    }
}
