/*
 * Gson-mapped envelope of a numeric flag and a nullable list of raw stock records; SUCCESS_FLAG is
 * 0.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName

data class QSResponse(
    @SerializedName("flag")
    val flag: Int,
    @SerializedName("data")
    val data: List<QSResponseStockModel>?
) {
    companion object {
        const val SUCCESS_FLAG = 0

    }
}
