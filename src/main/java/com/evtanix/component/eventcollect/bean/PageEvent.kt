/*
 * Page event typed PAGE_EVENT; copy shares the same EventParam instance and carries over
 * isReported.
 */
package com.evtanix.component.eventcollect.bean

open class PageEvent(eventName: String, eventParam: EventParam?, eventTag: EventTag) :
    BaseEvent(EventType.PAGE_EVENT, eventName, eventParam, eventTag) {

    override fun copy(): BaseEvent {
        return PageEvent(eventName, eventParam, eventTag).apply { isReported = this@PageEvent.isReported }
    }
}
