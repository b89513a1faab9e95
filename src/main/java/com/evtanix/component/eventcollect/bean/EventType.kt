package com.evtanix.component.eventcollect.bean

/**
 * Kind of a collected event; [typeName] is the middle part of an event's full name.
 */
enum class EventType(val typeName: String) {
    CLICK_EVENT("click"),
    PAGE_EVENT("page"),
    MODULE_EVENT("module"),
    CUSTOM_EVENT("custom"),
}
