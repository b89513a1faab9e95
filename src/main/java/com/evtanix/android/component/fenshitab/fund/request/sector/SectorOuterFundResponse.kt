/*
 * Decodes a sector outer fund JSON string with Gson. Construction installs the parser as this
 * response's outerResponseParser, and parse returns a new response object.
 */
package com.evtanix.android.component.fenshitab.fund.request.sector

import com.google.gson.reflect.TypeToken
import com.evtanix.android.component.fenshitab.fund.request.BaseOuterFundResponse
import com.evtanix.android.component.fenshitab.fund.request.OuterResponseParser
import com.evtanix.lib.utils.GsonUtils

/**
 * 行业、概念、地域板块外部资金返回
 */
class SectorOuterFundResponse : BaseOuterFundResponse<SectorOuterFundBean>() {

    init {
        outerResponseParser = object : OuterResponseParser<SectorOuterFundBean> {
                    override fun parse(jsonStr: String): BaseOuterFundResponse<SectorOuterFundBean> {
                        // The anonymous TypeToken subclass keeps the generic SectorOuterFundBean
                        // argument at runtime, so Gson can build typed elements.
                        val type = object : TypeToken<BaseOuterFundResponse<SectorOuterFundBean>>() {
                        }
                        return GsonUtils.fromJsonToType(jsonStr, type.type)
                    }
                }
    }
}
