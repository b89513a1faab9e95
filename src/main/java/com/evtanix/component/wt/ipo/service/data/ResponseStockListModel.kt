/*
 * Wraps the stock list response; data stays null when the "data" key is absent.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName

data class ResponseStockListModel(
    @SerializedName("data") val data: List<ResponseStockModel>?
)
