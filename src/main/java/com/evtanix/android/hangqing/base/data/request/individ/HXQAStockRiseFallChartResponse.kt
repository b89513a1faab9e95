/*
 * Response that pairs an HXQAStockRiseFallChartRequest with its raw JSON string, handing both
 * unchanged to HXQJsonResponse.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.HXQJsonResponse

class HXQAStockRiseFallChartResponse(request: HXQAStockRiseFallChartRequest, json: String) : HXQJsonResponse<HXQAStockRiseFallChartRequest>(request, json)
