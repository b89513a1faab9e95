package com.evtanix.component.eventcollect.bean

/**
 * The SDK component an event comes from; [componentName] starts the event's full name and is
 * what event mappings list as their sources.
 */
enum class EventTag(val componentName: String) {
    COMPONENT_HQ("hq"),
    COMPONENT_SEARCH("search"),
    COMPONENT_TRANSACTION("transaction"),
    COMPONENT_BONDTRANSACTION("bondtransaction"),
    COMPONENT_BLOCK_TRADE("blocktrade"),
    COMPONENT_NATIONDEBTREVERSEREPURCHASE("nationdebtreverserepurchase"),
    COMPONENT_ONLINEVOTING("onlinevoting"),
}
