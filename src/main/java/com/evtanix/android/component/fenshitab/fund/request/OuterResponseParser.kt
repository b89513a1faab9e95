/*
 * Decodes a JSON string into a typed outer fund response for one business type.
 */
package com.evtanix.android.component.fenshitab.fund.request

import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean

interface OuterResponseParser<T: AbsFundTabFundBean> {
    fun parse(jsonStr: String): BaseOuterFundResponse<T>
}
