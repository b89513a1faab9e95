/*
 * One operation-position entry: title, icon URL, jump URL, frame id, tjid.
 */
package com.evtanix.hq.uicomponent.hushen.applications

data class OperationPositionData(
    val tittle: String,
    val iconUrl: String,
    val jumpUrl: String,
    val frameId: Int,
    val tjid: String
)
