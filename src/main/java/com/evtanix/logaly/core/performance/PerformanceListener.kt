package com.evtanix.logaly.core.performance

/**
 * Told of each new CPU / memory sample.
 */
interface PerformanceListener {
    fun onPerformanceChange(performance: PerformanceModel) {}
}
