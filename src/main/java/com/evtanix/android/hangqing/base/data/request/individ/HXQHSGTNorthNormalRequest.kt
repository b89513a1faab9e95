/*
 * Request with no parameters, implementing IHXQRequest without fields or overrides.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

class HXQHSGTNorthNormalRequest : IHXQRequest {
}
