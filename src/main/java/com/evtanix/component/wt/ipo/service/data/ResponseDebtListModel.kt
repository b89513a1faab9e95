/*
 * Gson mapping of a bond-list response: an integer status_code and a nullable ResponseDebtModel
 * list.
 */
package com.evtanix.component.wt.ipo.service.data

import com.google.gson.annotations.SerializedName

data class ResponseDebtListModel(@SerializedName("status_code")
                                 val statusCode: Int, @SerializedName("list")
                                 val list: List<ResponseDebtModel>?)
