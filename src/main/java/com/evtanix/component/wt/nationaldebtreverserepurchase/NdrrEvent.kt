package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType

/**
 * All arguments are passed on to `BaseEvent`.
 */
class NdrrEvent(
    eventType: EventType,
    eventName: String,
    eventParam: EventParam,
    eventTag: EventTag
) : BaseEvent(
    eventType,
    eventName,
    eventParam,
    eventTag
) {
    /**
     * Shallow copy like the other events: the EventParam instance is shared and isReported carries
     * over.
     */
    override fun copy(): BaseEvent {
        return NdrrEvent(eventType, eventName, eventParam ?: EventParam(), eventTag)
            .apply { isReported = this@NdrrEvent.isReported }
    }
}
