/*
 * Gson model of a disclosure response, holding the stock name and item list. It also carries a
 * date range set by the data manager.
 */
package com.evtanix.android.component.curve.klinedisclosure

import com.google.gson.annotations.SerializedName

/**
 * 披露数据模型
 */
data class KlineDisclosureDataModel constructor(
    @SerializedName("stockName")
    var stockName: String? = null,
    @SerializedName("list")
    var dataList: List<KlineDisclosureItemDataModel>? = null,
) {

    /**
     * The defaults form an empty range, start at Double.MAX_VALUE and end at the smallest positive
     * Double. An unset model therefore covers no positive request.
     */
    var startDate: Double = Double.MAX_VALUE
    var endDate: Double = Double.MIN_VALUE

    fun getItemList(): List<KlineDisclosureItemDataModel>? {
        return dataList
    }

    fun getName(): String? {
        return stockName
    }

    /**
     * A null list counts as empty.
     */
    fun isDataEmpty(): Boolean {
        return dataList.isNullOrEmpty()
    }
}
