/*
 * Keeps the raw JSON through HXQJsonResponse beside the parsed time labels and the hgt and sgt
 * values; toJson re-encodes each of these lists as a JSON array.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

class HXQHSGTFundInflowResponse(
    request: HXQHSGTFundInflowRequest,
    json: String,
    val time: List<String>,
    val hgt: List<Double>,
    val sgt: List<Double>
) : HXQJsonResponse<HXQHSGTFundInflowRequest>(request, json) {
}
