/*
 * Marks functions, fields, property getters or classes with an EventTag and an EventType; binary
 * retention keeps it in bytecode but hides it from runtime reflection.
 */
package com.evtanix.component.eventcollect.annotation

import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType

/**
 * Hexin event tag
 */
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.CLASS
)
@Retention(AnnotationRetention.BINARY)
annotation class HxEventTag(val eventTag: EventTag, val eventType: EventType)
