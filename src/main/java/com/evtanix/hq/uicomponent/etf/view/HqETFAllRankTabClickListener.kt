/*
 * Receives clicks on the type and sort tabs and the track-index check state.
 */
package com.evtanix.hq.uicomponent.etf.view

interface HqETFAllRankTabClickListener {

    fun onEtfTypeTabClick(index: Int)

    fun onSortTypeTabClick(sortId: Int)

    fun onTrackIndexChecked(checked: Boolean)
}
