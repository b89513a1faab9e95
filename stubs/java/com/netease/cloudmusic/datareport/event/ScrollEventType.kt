// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.event

import android.view.View
import com.netease.cloudmusic.datareport.scroller.ScrollInfo

/** A scroll event on [view]. */
internal class ScrollEventType(private val view: View, private val scrollInfo: ScrollInfo) : IEventType {
    override val eventType: String get() = "_es"
    override val target: Any? get() = view
    override val params: Map<String, Any?>
        get() = mapOf("scroll_x" to scrollInfo.scrollX, "scroll_y" to scrollInfo.scrollY)
    override val isContainsRefer: Boolean get() = false
    override val isActSeqIncrease: Boolean get() = false
}
