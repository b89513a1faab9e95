/*
 * Gson-mapped full text with a list of its linked fragments, both nullable.
 */
package com.evtanix.component.wt.ipo.pay.data

import com.google.gson.annotations.SerializedName

data class SuperLink(
    @SerializedName("fullText")
    val fullText: String?,
    @SerializedName("linkTexts")
    val linkTexts: List<LinkTexts>?
)
