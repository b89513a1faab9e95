package com.evtanix.component.wt.bondtransaction.common

import com.evtanix.component.eventcollect.bean.ClickEvent
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag

/**
 * 事件采集助手
 *
 */
fun String.createClickEvent(
    eventParam: EventParam = EventParam()
) = ClickEvent(this, eventParam = eventParam, tag = EventTag.COMPONENT_BONDTRANSACTION)
