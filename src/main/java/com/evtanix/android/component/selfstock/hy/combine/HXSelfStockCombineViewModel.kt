/*
 * Loads the lists for the self-stock combine page and publishes them through LiveData.
 * queryCombinePage either posts an empty HYSelfStockCombineBean at once for a temporary session,
 * or asks the SDK common interaction and waits for its Bundle callback. The callback parses three
 * JSON array strings through parseArray and fromJsonToList and posts one combined bean. postValue
 * is used, so results can be delivered from whatever thread the callback runs on.
 */
package com.evtanix.android.component.selfstock.hy.combine

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evtanix.android.component.selfstock.hy.combine.bean.HYSelfStockCombineBean
import com.evtanix.android.component.selfstock.hy.combine.bean.HYSelfStockCombineDetailBean
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import javax.inject.Inject

class HXSelfStockCombineViewModel @Inject constructor(
    private val application: Application
) : HXBladeViewModel() {

    /**
     * Only this class writes here, while observers see the read-only contentList.
     */
    private var _contentList: MutableLiveData<HYSelfStockCombineBean> = MutableLiveData()
    val contentList: LiveData<HYSelfStockCombineBean> = _contentList

    /**
     * Reads the JSON as a list of JsonElement first, then converts each element to clazz, so any
     * malformed or non-array input throws and ends as null.
     */
    private fun <T> fromJsonToList(json: String, clazz: Class<T>): MutableList<T>? {
        return try {
            val entities: List<JsonElement> = GsonUtils.fromJsonToType(json, object : TypeToken<List<JsonElement?>?>() {}.type)
            val list = ArrayList<T>()
            for (bean in entities) list.add(GsonUtils.fromJsonElement(bean, clazz))
            list
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A missing key, a blank string or a parse failure each give an empty list, so callers never
     * get null.
     */
    private fun parseArray(data: Bundle, parseKey: String): MutableList<HYSelfStockCombineDetailBean> {
        val arrayString = data.getString(parseKey, "")
        return if (arrayString.isNullOrBlank()) ArrayList() else fromJsonToList(arrayString, HYSelfStockCombineDetailBean::class.java) ?: ArrayList()
    }

    fun queryCombinePage() {
        // A null service or a non-temporary session both fall through to the SDK query, because
        // only an exact true short-circuits.
        if (Router.getService(IMobileAuthService::class.java)?.isTemporary() == true) {
            _contentList.postValue(HYSelfStockCombineBean())
            return
        }

        // When the SDK interaction is null, nothing is posted and observers keep their last value.
        THSSDKManager.getSdkCommonInteraction()?.doAction(0, Bundle(), object : ISdkCommonInteractionResponse {
            override fun onResponse(data: Bundle) {
                // A missing success flag is treated as failure.
                if (data.getBoolean("isSuccess", false)) {
                    val bean1 = parseArray(data, "mine")
                    val bean2 = parseArray(data, "favourite")
                    val bean3 = parseArray(data, "allDataList")

                    _contentList.postValue(HYSelfStockCombineBean(bean1, bean2, bean3))
                } else {
                    _contentList.postValue(HYSelfStockCombineBean())
                }
            }
        })
    }

    companion object {
        const val STATIC_CODE = "{"
    }
}
