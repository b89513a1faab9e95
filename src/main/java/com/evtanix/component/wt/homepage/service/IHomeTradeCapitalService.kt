/*
 * Declares the trade capital service, looked up through Router. Capital data reaches callers only
 * through the callback given to registerCapitalInfoObserver together with a LifecycleOwner, while
 * the other three methods return nothing.
 */
package com.evtanix.component.wt.homepage.service

import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.wt.homepage.capital.bean.HomeCapitalInfo
import com.evtanix.router.Router

interface IHomeTradeCapitalService {
    companion object {
        @JvmStatic
        val service: IHomeTradeCapitalService?
            get() = Router.getService(IHomeTradeCapitalService::class.java)
    }

    // 注册资金变化监听
    fun registerCapitalInfoObserver(
        lifecycleOwner: LifecycleOwner,
        callback: (HomeCapitalInfo) -> Unit
    )

    // 开始请求资产
    fun startRequest(autoRefresh: Boolean)

    // 结束请求资产
    fun stopRequest()

    // 交易帐号退出登录时回调
    fun onWtAccountLogout(
        accountStr: String
    )

}
