/*
 * Pairs a convertible-bonds request with its parsed model; toString prints only the model, so the
 * request is left out of printed output.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQResponse

class HXQConvertibleBondsRequestResponse(
    request: HXQConvertibleBondsRequest,
    val model: HXQConvertibleBondsModel
) : HXQResponse<HXQConvertibleBondsRequest>(request) {
    override fun toString(): String {
        return model.toString()
    }
}
