/*
 * Base for reportable events: each subclass fixes the EventType and implements copy, and the name
 * helpers join component name, type name and event name with underscores.
 */
package com.evtanix.component.eventcollect.bean

/**
 * EventBase
 */

abstract class BaseEvent(
    val eventType: EventType,
    val eventName: String,
    var eventParam: EventParam?,
    val eventTag: EventTag
) {
    var isReported = false

    fun getFullNameWithParam(): String {
        // When eventParam is null, the string ends with the separating space, for example "a_b_c
        // ".
        return "${eventTag.componentName}_${eventType.typeName}_$eventName ${eventParam ?: ""}"
    }

    fun getTypeAndName(): String {
        return "${eventType.typeName}_$eventName"
    }

    fun getFullName(): String {
        return "${eventTag.componentName}_${eventType.typeName}_$eventName"
    }


    abstract fun copy(): BaseEvent
}
