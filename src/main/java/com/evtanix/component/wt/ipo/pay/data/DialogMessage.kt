/*
 * Gson-mapped dialog payload: message text, optional top content and linked text, all nullable.
 */
package com.evtanix.component.wt.ipo.pay.data

import com.google.gson.annotations.SerializedName

data class DialogMessage(
    @SerializedName("message")
    val message: String?,
    @SerializedName("topContent")
    val topContent: TopContent?,
    @SerializedName("superLink")
    val superLink: SuperLink?
)
