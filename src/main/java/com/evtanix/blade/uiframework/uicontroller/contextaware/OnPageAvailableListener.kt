/*
 * Callback for code that needs a page's HXUIController once it is ready.
 */
package com.evtanix.blade.uiframework.uicontroller.contextaware

import com.evtanix.lib.uiframework.uicontroller.HXUIController

interface OnPageAvailableListener {
    /**
     * 页面准备完成
     */
    fun onPageAvailable(uiController: HXUIController)
}
