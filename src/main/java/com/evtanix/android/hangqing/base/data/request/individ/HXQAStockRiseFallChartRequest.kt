/*
 * Request type with no parameters, told apart only by its class.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQAStockRiseFallChartRequest : IHXQRequest
