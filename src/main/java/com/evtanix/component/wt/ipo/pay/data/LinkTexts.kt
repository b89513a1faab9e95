/*
 * Gson-mapped pair of a text fragment and its url, both nullable.
 */
package com.evtanix.component.wt.ipo.pay.data

import com.google.gson.annotations.SerializedName

data class LinkTexts(
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?
)
