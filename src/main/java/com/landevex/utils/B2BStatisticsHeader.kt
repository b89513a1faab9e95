/*
 * Builds the fixed headers for B2B statistics requests: the common headers plus HXHead-QsId, taken
 * from the function property, and HXHead-ComName, set to the given module key; a set of string
 * constants is declared beside it.
 */
package com.landevex.utils

import com.evtanix.component.base.property.HxPropertyUtils
import com.evtanix.lib.http.compat.HexinHeaderCompat
import com.evtanix.lib.http.model.HttpHeaders

const val ztAnalysis = "ZTAnalysis"
const val ldAnalysis = "LDAnalysis"
const val marketComment = "MarketComment"
const val longHuList = "LongHuList"
const val goodsLinkage = "GoodsLinkage"
const val geGuBillboard = "GeGuBillboard"
const val hot = "hot"
const val newEtf = "NewEtf"
const val indexValuation = "IndexValuation"
const val etfHot = "ETFHot"

/**
 * B2B 埋点固定Header参数
 */
fun buildHeaders(moduleKey: String): HttpHeaders {
    return HexinHeaderCompat.getCommonHeaders().apply {
        // qsId is sent in its toString form, whatever its type.
        put("HXHead-QsId", HxPropertyUtils.getFunctionProperty().qsId.toString())
        put("HXHead-ComName", moduleKey)
    }
}
