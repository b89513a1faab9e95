/*
 * Immutable value holding a control id, sort id and sort order.
 */
package com.evtanix.hq.uicomponent.bankuai.sector

data class SectorGoToFrameActionData(
        val ctrlId: Int,
        val sortId: Int,
        val sortOrder: Int
)
