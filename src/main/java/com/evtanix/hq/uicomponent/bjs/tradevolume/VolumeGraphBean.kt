/*
 * Holds two chart series with their maxima, per-point flags and time labels.
 */
package com.evtanix.hq.uicomponent.bjs.tradevolume

data class VolumeGraphBean(
    val volumData: List<Double>,
    val volumFlag: List<Int>,
    val volumDataMax: Double,
    val shareData: List<Double>,
    val shareDataMax: Double,
    val times: List<String>,
    val axisTime: List<String>,
)
