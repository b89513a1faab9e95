/*
 * Click event whose type is fixed to CLICK_EVENT; copy shares the same EventParam instance and
 * carries over isReported.
 */
package com.evtanix.component.eventcollect.bean

open class ClickEvent(eventName: String, eventParam: EventParam?, eventTag: EventTag) :
    BaseEvent(EventType.CLICK_EVENT, eventName, eventParam, eventTag) {

    override fun copy(): BaseEvent {
        return ClickEvent(eventName, eventParam, eventTag).apply { isReported = this@ClickEvent.isReported }
    }

}
