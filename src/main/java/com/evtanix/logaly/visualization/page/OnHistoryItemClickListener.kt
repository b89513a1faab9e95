/*
 * Lets the page-jump and protocol-jump history lists report a tapped row to one handler.
 */
package com.evtanix.logaly.visualization.page

interface OnHistoryItemClickListener {

    fun onProtocolJump(model: ProtocolJumpModel)

    fun onPageJump(model: PageJumpModel)

}
