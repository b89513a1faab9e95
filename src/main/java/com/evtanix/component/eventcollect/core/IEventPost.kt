/*
 * Contract for posting events into collection; EventManager implements it.
 */
package com.evtanix.component.eventcollect.core

import com.evtanix.component.eventcollect.bean.BaseEvent

/**
 * 事件的发出口
 */
interface IEventPost {
    fun onEvent(baseEvent: BaseEvent)
}
