/*
 * Declares one callback reporting an item's move between two positions.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

interface IDragCallback {
    fun onMove(fromPosition:Int, toPosition:Int)
}
