/*
 * Gson-mapped title and tip id; note the JSON key for tipId is "TipId".
 */
package com.evtanix.component.wt.ipo.pay.data

import com.google.gson.annotations.SerializedName

data class TopContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("TipId")
    val tipId: Int?
)
