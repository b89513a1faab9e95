/*
 * Declares a service that builds the option section's HXUIController from an HXUIManager and
 * releases it through destroy.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.router.Router

interface IHomeOptionComponentService {
    companion object {
        val service: IHomeOptionComponentService?
            get() = Router.getService(IHomeOptionComponentService::class.java)
    }

    /**
     * 创建主页期权UiController
     */
    fun createUiController(uiManager: HXUIManager): HXUIController

    /**
     * 销毁
     */
    fun destroy()
}
