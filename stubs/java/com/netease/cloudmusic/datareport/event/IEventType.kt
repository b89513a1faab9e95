// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.event

/** One kind of tracked event. */
internal interface IEventType {
    val eventType: String
    val target: Any?
    val params: Map<String, Any?>
    val isContainsRefer: Boolean
    val isActSeqIncrease: Boolean
}
