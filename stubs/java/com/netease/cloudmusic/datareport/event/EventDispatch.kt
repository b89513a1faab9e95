// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.event

import com.netease.cloudmusic.datareport.IVTreeNode
import com.netease.cloudmusic.datareport.eventtracing.DataReporter

/** Sends an event for a tree node: the node's oid, spm and params plus the event's params. */
internal object EventDispatch {
    fun onEventNotifier(event: IEventType, node: IVTreeNode) {
        val reporter = DataReporter(event.eventType)
        reporter.setParam("_oid", node.oid).setParam("_spm", node.spm).setParam("_scm", node.scm)
        node.params.forEach { (k, v) -> reporter.setParam(k, v) }
        event.params.forEach { (k, v) -> reporter.setParam(k, v) }
        reporter.report()
    }
}
