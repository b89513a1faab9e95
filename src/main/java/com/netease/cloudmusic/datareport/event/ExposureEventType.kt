/*
 * An exposure event that carries only its id, with no target, params or refer; only the "_pv" id
 * advances the action sequence.
 */
package com.netease.cloudmusic.datareport.event

internal class ExposureEventType(private val eventId: String) : IEventType {

    override val eventType: String
        get() = eventId

    override val target: Any?
        get() = null

    override val params: Map<String, Any?>
        get() = emptyMap()

    override val isContainsRefer: Boolean
        get() = false

    override val isActSeqIncrease: Boolean
        get() = "_pv" == eventId
}
