/*
 * Per-stage timing record in milliseconds, where isFinish marks that end and cost were set.
 */
package com.evtanix.logaly.launch

class CostStageData(val name: String) {
    var start = 0L
    var end = 0L
    var cost = 0L
    var isFinish = false

    override fun toString(): String {
        return "$name [start:$start end:$end cost:$cost]"
    }
}
