/*
 * Module event typed MODULE_EVENT; copy keeps the isReported flag and shares the same EventParam
 * object with the original.
 */
package com.evtanix.component.eventcollect.bean

/**
 * 展示模块事件
 */
open class ModuleEvent(eventName: String, eventParam: EventParam?, eventTag: EventTag) :
    BaseEvent(EventType.MODULE_EVENT, eventName, eventParam, eventTag) {

    override fun copy(): BaseEvent {
        return ModuleEvent(eventName, eventParam, eventTag).apply { isReported = this@ModuleEvent.isReported }
    }
}
