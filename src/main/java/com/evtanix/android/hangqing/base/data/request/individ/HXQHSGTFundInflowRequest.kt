/*
 * Request with no parameters whose response carries the time, hgt and sgt series.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQHSGTFundInflowRequest : IHXQRequest {
}
