/*
 * Fetches IPO stock and debt listings over HTTP, authorised by a bearer token, and merges them
 * into one StockModel list. request first gets a token from getToken, which keeps the token and
 * its request time in shared preferences and reuses it while it is younger than timeoutMs. It then
 * runs both list fetches at once on the IO dispatcher and returns their concatenation only when
 * both return non-null lists. Each fetch maps the parsed JSON items to StockModel.
 */
package com.evtanix.component.wt.ipo.service.requester.http

import android.text.TextUtils
import com.evtanix.component.wt.ipo.service.data.ResponseDebtListModel
import com.evtanix.component.wt.ipo.service.data.ResponseDebtModel
import com.evtanix.component.wt.ipo.service.data.ResponseStockListModel
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HXRequester : IPODataRequester {

    companion object {
        /**
         * Token cache lifetime in milliseconds: 4 * 60 * 1000 = 240000, so a cached token is
         * reused for less than four minutes after it was requested.
         */
        const val timeoutMs = 4 * 60 * 1000
    }

    override suspend fun request(): List<StockModel>? {
        return withContext(Dispatchers.IO) {
            // Neither list can be requested without a token, so the whole call returns null before
            // any fetch starts.
            val token = getToken() ?: return@withContext null
            // Both async blocks start before either await, so the two blocking HTTP calls run at
            // the same time and share the same token.
            val stockListDeferred = async { fetchStockList(token) }
            val debtListDeferred = async { fetchDebtList(token) }
            val stockList = stockListDeferred.await()
            val debtList = debtListDeferred.await()
            // A null from either fetch fails the whole result, but an empty list still counts as
            // success; stocks come first, then debts.
            if (stockList != null && debtList != null) {
                ArrayList<StockModel>().apply {
                    addAll(stockList)
                    addAll(debtList)
                }
            } else {
                null
            }
        }
    }

    /**
     * 请求新股 ipo 列表
     */
    private fun fetchStockList(token: String): List<StockModel>? {
        val url = HXUIManager.getAppContext().getString(R.string.hx_wt_ipo_url_stock_list)
        val response = OkRequest.get(url).headers("open-authorization", "Bearer " + token).execute()
        // A null response or empty body gives null; a body that fails to parse is caught and still
        // returns the list filled so far, possibly empty.
        if (response != null && !TextUtils.isEmpty(response.body())) {
            val stockModelList = ArrayList<StockModel>()
            try {
                val responseStockListModel = GsonUtils.fromJsonToClass(
                    response.body(),
                    ResponseStockListModel::class.java,
                )
                // A null data field leaves the list empty rather than failing.
                responseStockListModel.data?.forEach {
                    stockModelList.add(it.toStockModel())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return stockModelList
        }
        return null
    }

    /**
     * 请求新债 ipo 列表
     */
    private fun fetchDebtList(token: String): List<StockModel>? {
        val url = HXUIManager.getAppContext().getString(R.string.hx_wt_ipo_url_debt_list)
        val response = OkRequest.get(url).headers("open-authorization", "Bearer " + token).execute()
        if (!TextUtils.isEmpty(response.body())) {
            val stockModelList = ArrayList<StockModel>()
            try {
                val debtListModel = GsonUtils.fromJsonToClass(
                    response.body(),
                    ResponseDebtListModel::class.java,
                )
                // Only entries that pass filterDebtList are converted; a null list gives an empty
                // result.
                debtListModel.list?.let { filterDebtList(it) }?.forEach {
                    stockModelList.add(it.toStockModel())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return stockModelList
        }
        return null
    }

    /**
     * Keeps, in order, only entries whose today equals purchaseDate by ==, so both fields must use
     * the same format; an empty input gives an empty list.
     */
    private fun filterDebtList(list: List<ResponseDebtModel>) : List<ResponseDebtModel> {
        val filteredList = ArrayList<ResponseDebtModel>()
        list.forEach {
            if (it.today == it.purchaseDate) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * 获取 token，带缓存有效期，在有效期内取缓存，过期后重新请求
     */
    private fun getToken(): String? {
        // The time is read before the network call and stored as the token time, so the lifetime
        // counts from the start of the request.
        val time = System.currentTimeMillis()
        val token = SPUtils.getInstance("sp_name_hx_wt_ipo").getString("request_token")
        val requestTime = SPUtils.getInstance("sp_name_hx_wt_ipo").getLong("token_request_time")
        // Example: a token stored at 1000 is still used at 240999 (difference 239999) but
        // refreshed at 241000 (difference 240000 is not below timeoutMs).
        if (token.isNotBlank() && time - requestTime < timeoutMs) {
            return token
        }

        val context = HXUIManager.getAppContext()
        // The token URL is a format template filled with the key and then the secret string
        // resources.
        val url = context.getString(R.string.hx_wt_ipo_url_api_token).format(
            context.getString(R.string.hx_wt_ipo_hx_api_key),
            context.getString(R.string.hx_wt_ipo_hx_api_secret))
        val response = OkRequest.get(url).execute()
        if (!TextUtils.isEmpty(response.body())) {
            try {
                val jsonObj = JSONObject(response.body())
                // Only flag 0 counts as success; a missing flag reads as -1 and is rejected.
                if (jsonObj.optInt("flag", -1) == 0) {
                    val obj = jsonObj.optJSONObject("data")
                    val token = obj.optString("access_token")
                    if (token.isNotBlank()) {
                        // Token and time are saved together so calls within timeoutMs skip the
                        // network.
                        SPUtils.getInstance("sp_name_hx_wt_ipo").putString("request_token", token)
                        SPUtils.getInstance("sp_name_hx_wt_ipo").putLong("token_request_time", time, true)
                        return token
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // An empty body, a non-zero flag, a blank token or a caught exception all end here with
        // null and leave the cached values as they were.
        return null
    }
}
