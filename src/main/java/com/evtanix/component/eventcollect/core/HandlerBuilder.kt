/*
 * Chainable collector of event handlers, kept in call order in a public list.
 */
package com.evtanix.component.eventcollect.core

class HandlerBuilder {

    val handlers = mutableListOf<EventHandler>()

    fun addHandlers(vararg eventHandlers: EventHandler) =
        apply {
            handlers.addAll(eventHandlers)
        }

}
