/*
 * Configures a HangQingGGTTable subclass with its own request and frame ids, and offers a way to
 * clear and reload its list.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import com.evtanix.net.RequestUtils
import com.evtanix.util.HqCoreUtils

class HangQingGGTETFTable(context: Context?, attrs:AttributeSet?): HangQingGGTTable(context,attrs){
    /**
     * The two ids are set only when there is a current UI manager and it has a current page;
     * otherwise they keep the values they already hold.
     */
    override fun initManagerInfo() {
        val manager = HqCoreUtils.getCurUiManager2()
        manager?.let {
            val currentPage = it.getCurrentPage()
            currentPage?.let {
                nReqCtrlId = 1208
                nFrameId = 2394
            }
        }
    }

    /**
     * Clears the adapter and resets the list position, then sends a new request in the background.
     */
    fun dataChangeRequest() {
        simpleListAdapter.clearModel()
        reductionListPosition()
        request()
        RequestUtils.sendBackgroundRequest(false)
    }
}
