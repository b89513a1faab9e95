/*
 * Declares the margin capital service, looked up through Router. request takes a listener that may
 * be null, and cancel takes no arguments, so a cancel does not name any listener or request.
 */
package com.evtanix.component.wt.homepage.service

import android.content.Context
import com.evtanix.component.wt.homepage.capital.OnMarginCapitalListener
import com.evtanix.router.Router

interface IHomeMarginTradeCapitalService {
    companion object {
        @JvmStatic
        val service: IHomeMarginTradeCapitalService?
            get() = Router.getService(IHomeMarginTradeCapitalService::class.java)
    }

    fun request(listener: OnMarginCapitalListener?)

    fun cancel()

    /**
     * @param   context 上下文
     * @param   jumpUrl 跳转地址
     * @param   onSuccess 成功时回调
     */
    fun checkCollateralRoll(context: Context, jumpUrl: String, onSuccess: () -> Unit)

}
