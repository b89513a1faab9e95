package com.evtanix.component.wt.nationaldebtreverserepurchase

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType

/**
 * `eventType` is kept as a public property here as well as being passed on to `BaseEvent`. The
 * other arguments are only passed on.
 */
class NdrrEvent(
    val eventType: EventType,
    eventName: String,
    eventParam: EventParam,
    eventTag: EventTag
) : BaseEvent(
    eventType,
    eventName,
    eventParam,
    eventTag
)
