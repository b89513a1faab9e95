/*
 * Fetches the new-stock list on the IO dispatcher. It reads the list URL from a string resource,
 * makes a blocking GET, parses the body into QSResponse with Gson, and maps each data entry to a
 * StockModel. The result is null if the URL is empty, the response or body is missing, parsing
 * throws, or the flag check rejects the response.
 */
package com.evtanix.component.wt.ipo.service.requester.http

import android.text.TextUtils
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.service.data.QSResponse
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求新股列表
 */
class QSRequester : IPODataRequester {
    override suspend fun request(): List<StockModel>? {
        // Stays null unless a response passes the flag check; the lambda inside withContext
        // assigns it.
        var stockList: MutableList<StockModel>? = null
        withContext(Dispatchers.IO) {
            val url = HXUIManager.getAppContext().getString(R.string.hx_wt_ipo_url_stock_list_qs)
            if (!TextUtils.isEmpty(url)) {
                val response = OkRequest.get(url).execute()
                if (response != null && !response.body().isNullOrEmpty()) {
                    try {
                        val qsResponse = GsonUtils.fromJsonToClass(response.body(), QSResponse::class.java)
                        // 开关关闭时直接返回结果，开启时仅当 flagValue 为 0 才返回
                        if (!IPOPropertyUtils.getInstance().isParseStockByFlag
                            || qsResponse.flag == 0
                        ) {
                            // An accepted response with null data still yields an empty list
                            // rather than null, so callers can tell acceptance apart from failure.
                            stockList = arrayListOf()
                            qsResponse.data?.forEach { stockList?.add(it.toStockModel()) }
                        }
                    } catch (e: Exception) {
                        // Parse errors are printed and swallowed, which leaves stockList null.
                        e.printStackTrace()
                    }
                }
            }
        }
        return stockList
    }
}
