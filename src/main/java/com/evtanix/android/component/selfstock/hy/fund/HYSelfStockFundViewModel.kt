/*
 * Loads a list of self-selected funds through an SDK interaction, fetches net asset values and
 * percent changes for them over HTTP, and publishes the merged list through LiveData.
 * querySelfFund starts this chain: it parses the SDK response into common beans and hands them to
 * querySelfFundDetail. That method sends all fund codes in one request and writes the matching
 * values onto the same bean objects before posting them. sortList steps through a sort order for
 * one column over the current LiveData value and returns a sorted copy, which updateCommonBeanList
 * can then publish.
 */
package com.evtanix.android.component.selfstock.hy.fund

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockCommonBean
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockFundBean
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import org.json.JSONObject
import java.net.URLEncoder
import javax.inject.Inject

class HYSelfStockFundViewModel @Inject constructor(
    private val application: Application
) : HXBladeViewModel() {
    /**
     * sortList moves through these values in the cycle SORT_NORMAL, DESCENDING, ASCENDING, then
     * back to SORT_NORMAL.
     */
    companion object {
        const val DESCENDING = 0
        const val ASCENDING = 1
        const val SORT_NORMAL = 2
    }

    var sortOrder: Int = SORT_NORMAL
        private set
    /**
     * The value -1 matches no column id, so the first sortList call with any other id resets the
     * order before moving it on.
     */
    private var currentSortId = -1

    private val _stockCommonBeanList = MutableLiveData<List<HYSelfStockCommonBean>>()
    val stockCommonBeanList: LiveData<List<HYSelfStockCommonBean>>
        get() = _stockCommonBeanList

    /**
     * querySelfFund overwrites this with the "fundUrl" entry of each successful SDK response.
     */
    private var defaultFundUrl = "http://fundapi.example/fund/api/fund/percent-nav"
    private var defaultFundUrlParam = "?fundCodes="

    /**
     * Parses in two steps: first into raw JsonElements, then each element into clazz. A failure in
     * either step returns null rather than a partial list.
     */
    private fun <T> fromJsonToList(json: String, clazz: Class<T>): List<T>? = try {
        val type = object :
            TypeToken<List<JsonElement>>() {}.type
        //json为字符串类型的数据
        val elementList = GsonUtils.fromJsonToType(json, type) as List<JsonElement>
        val list: MutableList<T> = arrayListOf()
        elementList.forEach {
            list.add(GsonUtils.fromJsonElement(it, clazz))
        }
        list
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * A null or empty list posts an empty list, which clears observers. Otherwise the codes are
     * joined with "|" (A, B and C give "A|B|C") and URL-encoded as one parameter.
     */
    private fun querySelfFundDetail(compBean: List<HYSelfStockCommonBean>?) {
        if (null == compBean || compBean.isEmpty()) {
            _stockCommonBeanList.postValue(arrayListOf())
            return
        }
        var fundCodes = ""
        compBean.forEachIndexed { i, bean ->
            fundCodes += bean.stockCode
            if (i != compBean.size - 1) {
                fundCodes += "|"
            }
        }
        OkRequest.get("${defaultFundUrl}${defaultFundUrlParam}${URLEncoder.encode(fundCodes, "UTF-8")}")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val body = response?.body()
                    // A blank body posts nothing, so observers keep the list they already have.
                    if (!body.isNullOrBlank()) {
                        val jsonObject = try {
                            JSONObject(body)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val detailBeans = jsonObject?.let {
                            fromJsonToList(
                                it.optString("data"),
                                HYSelfStockFundBean::class.java
                            )
                        }
                        // Every bean is compared with every detail bean. On a match, now and
                        // changeRatio are overwritten, and a value that can't be parsed becomes
                        // 0.0. Unmatched beans keep their old values, and if parsing failed the
                        // list is posted unchanged.
                        compBean.forEach { bean ->
                            detailBeans?.forEach { dBean ->
                                if (bean.stockCode == dBean.fundCode) {
                                    bean.now = dBean.lastNav?.toDoubleOrNull() ?: 0.0
                                    bean.changeRatio = dBean.percent?.toDoubleOrNull() ?: 0.0
                                }
                            }
                        }
                        _stockCommonBeanList.postValue(compBean.toMutableList())
                    }
                }

                // On an HTTP error the SDK list is still posted, just without fund values.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    _stockCommonBeanList.postValue(compBean.toMutableList())
                }
            })
    }

    fun querySelfFund() {
        // If the SDK interaction is null, nothing is posted.
        THSSDKManager.getSdkCommonInteraction()?.doAction(
            1,
            Bundle.EMPTY,
            object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                    // A missing "isSuccess" entry counts as failure, and the list is cleared.
                    if (data.getBoolean("isSuccess", false)) {
                        val body = data.getString("response", "")
                        defaultFundUrl = data.getString("fundUrl", "http://fundapi.example/fund/api/fund/percent-nav")
                        if (!body.isNullOrBlank()) {
                            val selfBeans =
                                fromJsonToList(body, HYSelfStockCommonBean::class.java)
                            querySelfFundDetail(selfBeans)
                        }
                    } else {
                        _stockCommonBeanList.postValue(arrayListOf())
                    }
                }
            })
    }

    fun updateCommonBeanList(list: List<HYSelfStockCommonBean>) {
        _stockCommonBeanList.postValue(list)
    }

    /**
     * A new sortId starts from SORT_NORMAL, so its first call gives DESCENDING.
     */
    fun sortList(sortId: Int): List<HYSelfStockCommonBean> {
        if (currentSortId != sortId) {
            sortOrder = SORT_NORMAL
            currentSortId = sortId
        }
        sortOrder = when (sortOrder) {
            DESCENDING -> ASCENDING
            ASCENDING -> SORT_NORMAL
            SORT_NORMAL -> DESCENDING
            else -> SORT_NORMAL
        }
        // Sorts a copy and posts nothing. The caller must pass the result to updateCommonBeanList
        // to publish it. SORT_NORMAL compares every pair as equal, so the copy keeps list order.
        val listToSort = _stockCommonBeanList.value?.toMutableList() ?: arrayListOf()
        // Null beans count as 0.0. For example, 3.0, 1.0 and 2.0 become 3.0, 2.0, 1.0 when
        // descending and 1.0, 2.0, 3.0 when ascending.
        val newList = listToSort.sortedWith(Comparator { o1, o2 ->
            val value1 = o1?.getValueBySortId(sortId) ?: 0.0
            val value2 = o2?.getValueBySortId(sortId) ?: 0.0
            if (sortOrder == SORT_NORMAL || value1 == value2) {
                0
            } else if (value1 > value2) {
                if (sortOrder == ASCENDING) 1 else -1
            } else {
                if (sortOrder == ASCENDING) -1 else 1
            }
        })
        return newList
    }

    /**
     * currentSortId is kept, so the next sortList call on the same id goes back to DESCENDING.
     */
    fun resetSortOrder() {
        sortOrder = SORT_NORMAL
    }
}
