/*
 * Outer index response whose parser, installed at construction, decodes a JSON string into a new
 * BaseOuterFundResponse of IndexOuterFundBean through GsonUtils.
 */
package com.evtanix.android.component.fenshitab.fund.request.index

import com.google.gson.reflect.TypeToken
import com.evtanix.android.component.fenshitab.fund.request.BaseOuterFundResponse
import com.evtanix.android.component.fenshitab.fund.request.OuterResponseParser
import com.evtanix.lib.utils.GsonUtils

class IndexOuterFundResponse : BaseOuterFundResponse<IndexOuterFundBean>() {

    init {
        outerResponseParser = object : OuterResponseParser<IndexOuterFundBean> {
            override fun parse(jsonStr: String): BaseOuterFundResponse<IndexOuterFundBean> {
                // An anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // IndexOuterFundBean elements despite erasure.
                val responseType = object : TypeToken<BaseOuterFundResponse<IndexOuterFundBean>>() {}
                return GsonUtils.fromJsonToType(jsonStr, responseType.type)
            }
        }
    }
}
