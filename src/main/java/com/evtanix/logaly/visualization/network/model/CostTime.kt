/*
 * A mutable pair of a step name and its measured duration.
 */
package com.evtanix.logaly.visualization.network.model

data class CostTime(var name: String, var costTime: Long)
