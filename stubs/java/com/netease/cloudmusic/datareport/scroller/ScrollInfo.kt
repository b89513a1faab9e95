// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.scroller

/** Scroll offsets of one scroll event. */
data class ScrollInfo(val scrollX: Int = 0, val scrollY: Int = 0)
