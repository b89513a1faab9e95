package com.evtanix.component.eventcollect.eventenum

import com.evtanix.component.eventcollect.bean.BaseEvent
import com.evtanix.component.eventcollect.ext.buildEventMap as buildObserverEventMap

/**
 * Tag of an event observer (an analytics sink). [observerName] is the key of the observer's
 * mapping rows in the event database. No tag is declared: no observer is registered.
 */
enum class ObserverTag(val observerName: String) {
    ;

    /**
     * The parameters this observer wants for [baseEvent], or null when it has no rule for it.
     */
    fun buildEventMap(baseEvent: BaseEvent): HashMap<String, Any>? = buildObserverEventMap(this, baseEvent)
}
