/*
 * Fetches a set of convertible bond strings as JSON and delivers them as a list inside a model.
 * performRequest sends an empty parameter string under page 4031. receive decodes the resource
 * buffer as UTF-8, parses it with Gson as a set of strings and wraps that set, turned into a list,
 * in the response. Empty text, a JSON null and malformed JSON each produce an error response
 * instead.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evtanix.android.hangqing.base.data.request.individ.HXQConvertibleBondsModel
import com.evtanix.android.hangqing.base.data.request.individ.HXQConvertibleBondsRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQConvertibleBondsRequestResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.middleware.data.StuffBaseStruct
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 可转债数据请求处理类
 */
class HXQConvertibleBondsRequestHandler(request: HXQConvertibleBondsRequest) : BaseHQRequestHandler<HXQConvertibleBondsRequest>(request) {

    override val pageId: Int get() = FRAME_ID

    private fun buildActionParams(): String {//获取数据请求参数是一个空字符串
        return ""
    }

    override fun performRequest(directRequest: Boolean) {
        val requestParams = buildActionParams()
        sendRequestText(directRequest, requestParams)
    }

    override fun receive(struct: StuffBaseStruct) {
        handleResourceStruct(struct) {
            val jsonString = try {
                String(it.buffer, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                null
            }
            // Empty decoded text stops here with an error response, before Gson is called.
            if (TextUtils.isEmpty(jsonString)) {
                return@handleResourceStruct createErrorResponse("new String UTF-8 failed")
            }//判断是否为空
            // Parsing into a Set drops duplicate strings before they reach the model.
            val modelListType = object : TypeToken<Set<String>>() {}.type
            val modelList = try {
                // A JSON null or a syntax error gives an error response.
                Gson().fromJson<Set<String>>(jsonString, modelListType) ?: return@handleResourceStruct createErrorResponse("Gson fromJson failed")
            } catch (e: JsonSyntaxException) {
                return@handleResourceStruct createErrorResponse("Gson fromJson failed")
            }
            // An empty JSON array gives an empty model list, not an error.
            HXQConvertibleBondsRequestResponse(request, HXQConvertibleBondsModel(modelList?.toList() ?: emptyList()))
        }//获取JSON字符串之后解析
    }

    companion object {
        private const val FRAME_ID = 4031
    }
}
