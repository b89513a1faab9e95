/*
 * Builds US plate sector URLs, fetches them as strings and parses the JSON into
 * HttpData<UsPlateWrapperBean>, posting the sector list and total to the callback through
 * GlobalHandler. Each request stamps its URL with a time snapshot and stores it, and a response is
 * delivered only when its snapshot still matches the stored one, so a newer request silences older
 * ones. Paging requests map a sort id and order to query fields, while exact requests pass a
 * sector list string. Failed, non-zero-status or unparsed responses deliver a null list and a
 * total of 0.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.landevex.utils.HttpCoreUtil
import okhttp3.Call

class UsPlateHttpClient(val callback: OnPlateSectorReceiveCallback) {
    /**
     * Holds only the snapshot of the latest request; doCallReceive compares each response against
     * it.
     */
    private var requestSnapshot: String = ""
    private var tag: String? = null
    private var sectorList: String? = null
    private var pageStart: String? = null
    private var pageSize: String? = null
    /**
     * Set from convertSortId; it is null for an unknown id, which stops sendPagingRequest before a
     * URL is built.
     */
    private var sortField: String? = null
    private var sortType: String? = null

    /**
     * Joins with "&", so the url must already contain a query string, e.g. "...?tag=x" becomes
     * "...?tag=x&snapshot=<millis>".
     */
    private fun addUrlSnapshot(url: String): String {
        requestSnapshot = System.currentTimeMillis().toString()
        return "$url&snapshot=$requestSnapshot"
    }

    private fun doCallReceive(call: Call, list: ArrayList<UsPlateBean>? = null, total:Int = 0) {
        GlobalHandler.post {
            val requestSnapshot = call.request().url().queryParameter(QUERY_PARAM_SNAPSHOT)
            // For example, if request A is stamped 100 and request B 105, A's late reply reads 100
            // from its own URL, does not match 105 and is dropped, so only B reaches the callback.
            if (requestSnapshot != null && TextUtils.equals(this.requestSnapshot, requestSnapshot)) {
                callback.onPlateSectorReceive(list,total)
            }
        }
    }

    private fun request(url: String) {
        HttpCoreUtil.getString(addUrlSnapshot(url), object : StringCallback() {
            override fun onError(response: Response<String>?) {
                super.onError(response)
                // A null error response produces no callback at all, because no call exists to
                // read a snapshot from.
                response?.let { doCallReceive(it.rawCall) }
            }
            override fun onSuccess(response: Response<String?>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        val httpData: HttpData<UsPlateWrapperBean>? =
                            GsonUtils.fromJsonToType(
                                it, object : TypeToken<HttpData<UsPlateWrapperBean?>?>() {}.type
                            )
                        // Only status code 0 counts as success, and a null total becomes 0; any
                        // other code, an unsuccessful HTTP status, a null body or a null parse
                        // result falls through to the empty delivery below.
                        if (httpData?.statusCode == SUCCESS_CODE) {
                            doCallReceive(response.rawCall, httpData.data.sectorList, httpData.data.total ?: 0)
                            return
                        }
                    }
                }
                doCallReceive(response.rawCall)
            }
        })
    }

    /**
     * 分页请求
     * tag:板块 行业 概念
     * page_start 页码
     * page_size 页面大小
     * sort_field sortId 转 字段
     * sort_type sortOrder 转 字段
     * api_type 固定 0
     *
     * @param sortOrder 0 desc
     * @param sortId 38881：一周，38883：一月，38884：三月
     */
    fun sendPagingRequest(tag: String, pageStart: Int, pageSize: Int, sortId: Int, sortOrder: Int) {
        // Resets first so that fields from an earlier request do not linger.
        resetQueryParam()
        this.tag = tag
        this.pageStart = pageStart.toString()
        this.pageSize = pageSize.toString()
        this.sortField = convertSortId(sortId)
        this.sortType = convertSortOrder(sortOrder)

        // An unknown sortId returns here without a request or a callback, and because the snapshot
        // stays unchanged, a still-pending earlier reply can still be delivered.
        if (TextUtils.isEmpty(sortField)) {
            return
        }

        // For example, tag "industry", start 0, size 20, sortId 38883 and order 0 give
        // tag=industry&page_start=0&page_size=20&sort_field=one_month_sector_rank&sort_type=desc&api_type=0,
        // which is then placed into the us_plate_sector_url resource.
        val url = String.format(
            Utils.getApp().resources.getString(R.string.us_plate_sector_url),
            String.format(
                PAGING_REQUEST_TEXT,
                tag,
                pageStart,
                pageSize,
                sortField,
                sortType
            )
        )
        request(url)
    }


    //股票板块精准请求
    fun sendRequest(tag: String, sectorList: String?) {
        resetQueryParam()
        this.tag = tag
        this.sectorList = sectorList
        val url = String.format(
            Utils.getApp().resources.getString(R.string.us_plate_sector_url),
            String.format(SECTOR_REQUEST_TEXT, tag, sectorList)
        )
        request(url)
    }

    private fun convertSortId(sortId: Int): String? {
        // Only these three ids map to a field; every other id gives null.
        when (sortId) {
            38881 -> return FIVE_DAY_RANK
            38883 -> return ONE_MONTH_RANK
            38884 -> return THREE_MONTH_RANK
        }
        return null
    }

    private fun convertSortOrder(sortOrder: Int): String {
        // Only 0 maps to desc; any other value, such as 1 or -1, gives asc.
        return if (sortOrder == 0) DESC else ASC
    }

    private fun resetQueryParam() {
        tag = null
        sectorList = null
        pageStart = null
        pageSize = null
        sortField = null
        sortType = null
    }

    /**
     * Receives a null list and a total of 0 on every failure path that still has a call to check.
     */
    interface OnPlateSectorReceiveCallback {
        fun onPlateSectorReceive(data: ArrayList<UsPlateBean>?,total:Int)
    }

    companion object {
        private const val TAG = "UsPlateHttpClient"

        private const val SUCCESS_CODE = 0


        //查询参数
        private const val ASC = "asc"
        private const val DESC = "desc"

        private const val FIVE_DAY_RANK = "five_day_sector_rank"
        private const val ONE_MONTH_RANK = "one_month_sector_rank"
        private const val THREE_MONTH_RANK = "three_month_sector_rank"


        private const val QUERY_PARAM_SNAPSHOT = "snapshot"


        /**
         * 精准请求 api_type 为1
         */
        private const val SECTOR_REQUEST_TEXT = "tag=%s&sector_list_str=%s&api_type=1"

        /**
         * 分页查询 api_type = 0
         */
        private const val PAGING_REQUEST_TEXT =
            "tag=%s&page_start=%d&page_size=%d&sort_field=%s&sort_type=%s&api_type=0"

    }

}
