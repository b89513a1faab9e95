/*
 * Gson maps the response's portfolio, favourites and all-data JSON arrays into three nullable
 * lists of the same detail bean. A missing key leaves its list null.
 */
package com.evtanix.android.component.selfstock.hy.combine.bean

import com.google.gson.annotations.SerializedName

data class HYSelfStockCombineBean(
    @SerializedName("my_portfolios") val myPortfolios: List<HYSelfStockCombineDetailBean>? = null,
    @SerializedName("my_favourites") val myFavourites: List<HYSelfStockCombineDetailBean>? = null,
    @SerializedName("allDataList") val allList: List<HYSelfStockCombineDetailBean>? = null
)
