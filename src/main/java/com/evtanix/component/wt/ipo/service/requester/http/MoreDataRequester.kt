/*
 * Loads a wider IPO list for the day before the trading clock's current time from one configured
 * URL, on the IO dispatcher. It appends the date as query parameters, parses the body as
 * QSResponse and converts each item to a StockModel, without any token.
 */
package com.evtanix.component.wt.ipo.service.requester.http

import android.text.TextUtils
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.component.wt.ipo.service.data.QSResponse
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoreDataRequester: IPODataRequester {

    /**
     * The return type narrows the interface's List to MutableList; callers through
     * IPODataRequester see only List.
     */
    override suspend fun request(): MutableList<StockModel>? {
        return withContext(Dispatchers.IO) {
            val url =
                HXUIManager.getAppContext().getString(R.string.hx_wt_ipo_url_more_days_stock_list)
            // An empty URL resource skips the request and yields null.
            if (!TextUtils.isEmpty(url)) {

                // Exactly 24 * 3600 * 1000 = 86400000 ms is subtracted, so the date is the
                // previous calendar day, whatever day of the week that is.
                val lastTradeTime =
                    WeituoDateTimeManager.getInstance().getTimeMillis(true) - 24 * 3600 * 1000
                val lastTradeDate = DateUtil.formatMillis(lastTradeTime, "yyyy-MM-dd")
                // Parameters are joined with "&", so the configured URL must already carry a query
                // string.
                val finalUrl = "$url&all=yes&date=$lastTradeDate"

                val response = OkRequest.get(finalUrl).execute()
                // A null response or empty body gives null; parse errors are caught and return
                // whatever items were converted, possibly none.
                if (response != null && !TextUtils.isEmpty(response.body())) {
                    val stockModelList = ArrayList<StockModel>()
                    try {
                        val qsResponse = GsonUtils.fromJsonToClass(
                            response.body(),
                            QSResponse::class.java,
                        )

                        qsResponse.data?.forEach {
                            stockModelList.add(it.toStockModel())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@withContext stockModelList
                }
            }
            return@withContext null
        }
    }
}
