/*
 * Names the six page lifecycle events that a PageNode can carry.
 */
package com.evtanix.logaly.core.lifecycle

enum class PageEvent {
    OnCreated, OnForeground, OnBackground, OnRemove,
    OnActivity, DispatchParam
}
