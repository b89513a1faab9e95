/*
 * Custom event typed CUSTOM_EVENT; copy reuses the same EventParam object, so changes to it show
 * through both events, and keeps isReported.
 */
package com.evtanix.component.eventcollect.bean

open class CustomEvent(eventName: String, eventParam: EventParam?, eventTag: EventTag) :
    BaseEvent(EventType.CUSTOM_EVENT, eventName, eventParam, eventTag) {

    override fun copy(): BaseEvent {
        return CustomEvent(eventName, eventParam, eventTag).apply { isReported = this@CustomEvent.isReported }
    }
}
