package com.evtanix.logaly.core.performance

/**
 * One CPU / memory sample of the app: cpu in percent, memory as PSS in KB (-1 when unknown).
 */
class PerformanceModel(var cpu: Float = 0f, var memory: MemoryModel? = null) {

    class PssInfo(var totalPssK: Int = -1)

    class MemoryModel(var pssInfo: PssInfo = PssInfo())
}
