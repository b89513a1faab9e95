/*
 * A do-nothing IOutDataService: sendEvent drops every event, and queryEventData never invokes the
 * callback, so a caller waiting for data gets none.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.app.event.param.EQParam

class MockOutDataService: IOutDataService {
    override fun sendEvent(eventType: Int, param: EQParam) {
    }

    override fun queryEventData(
        eventType: Int,
        param: Array<String>,
        callBack: IOutDataService.CallBack
    ) {
    }
}
