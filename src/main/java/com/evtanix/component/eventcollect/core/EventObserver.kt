/*
 * Base observer that runs each event through all its handlers, and uses a common handler only when
 * none of them handled it.
 */
package com.evtanix.component.eventcollect.core

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.eventenum.ObserverTag
import com.evtanix.lib.log.Logger

abstract class EventObserver {

    abstract val observerTag: ObserverTag
    private val handlers = mutableListOf<EventHandler>()
    /**
     * Built on first use, which happens only once some event goes unhandled.
     */
    private val commonHandler by lazy { createCommonHandler() }

    /**
     * createHandlers runs during base-class construction, before subclass properties are
     * initialised, so overrides must not depend on their own fields.
     */
    init {
        handlers.addAll(createHandlers())
    }

    abstract fun createHandlers(): List<EventHandler>

    abstract fun createCommonHandler(): AbsCommonEventHandler

    /**
     * Every handler sees the event; there is no early stop after the first match.
     */
    fun receiveEvent(baseEvent: BaseEvent) {
        Logger.info(observerTag.name + " receiveEvent " + baseEvent.getFullName())
        var handled = false
        handlers.forEach {
            if (it.handleEvent(baseEvent)) {
                handled = true
            }
        }
        if (!handled) {
            commonHandler.handleEvent(baseEvent)
        }
    }

}
