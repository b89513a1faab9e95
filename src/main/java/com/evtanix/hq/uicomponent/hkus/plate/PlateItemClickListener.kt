/*
 * Callback that reports which position in a plate list was clicked.
 */
package com.evtanix.hq.uicomponent.hkus.plate

interface PlateItemClickListener {
    /**
     * 点击某个元素
     */
    fun onItemClick(position: Int)
}
