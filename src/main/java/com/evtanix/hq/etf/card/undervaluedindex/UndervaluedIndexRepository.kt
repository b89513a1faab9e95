/*
 * Fetches the undervalued-index list as a suspend HTTP call, then subscribes to pushed quote rows
 * for those indexes and their ETFs through the connection queue. Each push is parsed column by
 * column into ETFInfoModel rows and handed to the caller's callback until the returned Closeable
 * removes the registration.
 */
package com.evtanix.hq.etf.card.undervaluedindex

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.callback.AbsCallback
import com.evtanix.lib.http.request.GetRequest
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.landevex.utils.buildHeaders
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import java.io.Closeable
import kotlin.coroutines.resume

class UndervaluedIndexRepository {

    fun subscribeQuotes(indexList: List<UndervaluedIndexModel>,
                        callBack: ((List<ETFInfoModel>?) -> Unit)): Closeable{
        // Groups codes by market, keeping first-seen market order. An ETF and an index in the same
        // market share one group, and duplicate codes are kept.
        val paramMap = linkedMapOf<String,ArrayList<String>>()
        indexList.filter {
            it.etfCode.isNotBlank() && it.indexCode.isNotBlank()
                    && it.indexMarket.isNotBlank()
                    && it.etfMarket.isNotBlank()
        }.forEach {
            paramMap.getOrPut(it.etfMarket) { arrayListOf() }.add(it.etfCode)
            paramMap.getOrPut(it.indexMarket) { arrayListOf() }.add(it.indexCode)
        }
        // Builds one "market(code,code,);" segment per market, each ending with a trailing comma.
        // For example, ETF E1 in M1 and index I1 in M2 give "M1(E1,);M2(I1,);". An empty list
        // gives "".
        val codeListStringBuilder = StringBuilder().also {str ->
            paramMap.entries.forEach { item ->
                str.append(item.key).append("(")
                var itemStr = StringBuilder()
                item.value.forEach{itemStr = itemStr.append(it).append(",")}
                str.append(itemStr).append(");")
            }
        }
        val requestStr = ConnectionHelper.newRequestParam()
            .addExtension("codelist",codeListStringBuilder.toString())
            .addExtension(
                "dataitem",
                "4,55,33001,34362,34307,19,"
            )
            .addExtension("push","1")
            .addExtension("scenario","underestimation")
            .serialize()
        // Every push arriving for this registration id is parsed and passed to callBack, so the
        // callback may run many times.
        val instanceId = ConnectionHelper.queueManagement.register{data -> handleResponse(callBack,this,data)}
        HqCoreUtils.sendRequest(2205, 3112,instanceId,requestStr)
        // Sends the same request again with the extra true flag. Both sends share instanceId, so
        // any replies reach the same handler.
        HqCoreUtils.sendRequest(2205, 3112,instanceId,requestStr,true)
        // Closing removes the queue registration, so later pushes no longer reach callBack.
        return Closeable { unsubscribe(instanceId) }
    }

    /**
     * callBack receives null whenever the pushed data is not a table.
     */
    private fun handleResponse(callBack: ((List<ETFInfoModel>?) -> Unit), etfMarketModel: UndervaluedIndexRepository, data: StuffBaseStruct){callBack(etfMarketModel.parseEtfList(data))}

    private fun unsubscribe(instanceId: Int) {ConnectionHelper.queueManagement.remove(instanceId)}

    fun parseEtfList(data: StuffBaseStruct?): List<ETFInfoModel>? {
        // Column ids must match the requested dataitem list.
        if (data is StuffTableStruct) {
            // 字段id与请求的dataitem一一对应
            val idCodeList = data.getData(4)
            // Column 4 fixes the row count. A shorter column yields null at the missing indexes.
            // For example, if four rows exist but column 19 holds only three values, row 3 gets
            // null for it.
            return idCodeList?.mapIndexed { index, idCode ->
                ETFInfoModel(
                    idCode,
                    data.getData(55)?.getOrNull(index),
                    data.getData(33001)?.getOrNull(index),
                    data.getData(34362)?.getOrNull(index),
                    data.getData(34307)?.getOrNull(index),
                    data.getData(19)?.getOrNull(index)
                )
            }
        }
        // Returned for non-table data or when column 4 is absent.
        return null
    }


    // 请求低估值指数列表
    suspend fun requestIndexList() = suspendCancellableCoroutine <List<UndervaluedIndexModel>> { continuation ->
        (OkRequest.get(Utils.getAppContext().getString(R.string.hx_hq_etf_undervalued_index_url)).headers(buildHeaders("IndexValuation")) as GetRequest)
            .execute(object : AbsCallback<List<UndervaluedIndexModel>>() {
                override fun convertResponse(response: Response): List<UndervaluedIndexModel> {
                    // A failed status, an empty body, or a missing data or list all yield an empty
                    // list rather than null.
                    if (response.isSuccessful) {
                        return response.body()?.string()?.let {
                            GsonUtils.fromJsonToClass(
                                it,
                                UndervaluedIndexResponse::class.java
                            )
                        }
                            ?.data?.list ?: listOf()
                    }
                    return listOf()
                }

                override fun onSuccess(response: com.evtanix.lib.http.model.Response<List<UndervaluedIndexModel>>) {
                    if (response.isSuccessful) {
                        // The caller always gets a list. An error path resolves to an empty list
                        // instead of throwing.
                        continuation.resume(response.body() ?: listOf())
                    } else {
                        continuation.resume(listOf())
                    }
                }

                override fun onError(response: com.evtanix.lib.http.model.Response<List<UndervaluedIndexModel>>) {
                    // Resumes only while the coroutine is still waiting, so a cancelled caller is
                    // not resumed.
                    if (continuation.isActive) {
                        continuation.resume(listOf())
                    }
                }
            })
    }

}
