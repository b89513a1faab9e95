/*
 * Template for event handlers. handleEvent filters with shouldHandle, then dispatchByType routes
 * the event to one per-type callback, and each callback does nothing unless a subclass overrides
 * it.
 */
package com.evtanix.component.eventcollect.core

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.bean.EventType
import com.evtanix.lib.log.Logger

abstract class EventHandler {

    abstract fun shouldHandle(baseEvent: BaseEvent): Boolean

    open fun onClickEvent(baseEvent: BaseEvent) {}

    open fun onPageEvent(baseEvent: BaseEvent) {}

    open fun onModuleEvent(baseEvent: BaseEvent) {}

    open fun onOtherEvent(baseEvent: BaseEvent) {}

    /**
     * Returns true only when the event passed the filter and its callback finished without
     * throwing. An exception is logged and turned into false, which EventObserver treats as not
     * handled.
     */
    fun handleEvent(baseEvent: BaseEvent): Boolean {
        if (shouldHandle(baseEvent)) {
            try {
                Logger.debug("%s: handle event: %s", this, baseEvent.getFullNameWithParam())
                dispatchByType(baseEvent)
                return true
            } catch (e: Exception) {
                Logger.debug("event handler error: " + e.message)
            }
        }
        return false
    }

    /**
     * Any eventType other than click, page or module goes to onOtherEvent. Subclasses may override
     * this to route differently.
     */
    open fun dispatchByType(baseEvent: BaseEvent) {
        when (baseEvent.eventType) {
            EventType.CLICK_EVENT -> onClickEvent(baseEvent)
            EventType.PAGE_EVENT -> onPageEvent(baseEvent)
            EventType.MODULE_EVENT -> onModuleEvent(baseEvent)
            else -> onOtherEvent(baseEvent)
        }
    }

}
