/*
 * On application create, sets up the after-hours properties and picks the RPC or OEM function
 * implementation from the environment, storing it in IFunction.funcImpl. It then keeps the
 * Application and the routed service in companion fields for static access. Those fields are
 * filled only once onCreate has run.
 */
package com.evtanix.component.wt.afterhours

import android.app.Application
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction
import com.evtanix.component.wt.afterhours.oem.base.component.util.OEMFunctionImpl
import com.evtanix.component.wt.afterhours.rpc.base.component.util.RPCFunctionImpl
import com.evtanix.plat.android.IAppLike
import com.evtanix.router.Router

/**
 * 盘后业务组件的初始化入口
 */
class AppLikeAfterHours : IAppLike {

    override fun getPriority(): Int = 0

    override fun onCreate(application: Application) {
        // 初始化属性数据
        AfterHoursPropertyUtils.setupInstance(application)
        // 初始化使用的函数能力
        val instance: IFunction =
            if (Environment.isRpc()) RPCFunctionImpl() else OEMFunctionImpl()
        IFunction.funcImpl = instance
        // 初始化组件的服务
        ahApplication = application
        service = Router.getService(IAfterHoursTransactionService::class.java)
    }

    override fun onTerminate() {

    }

    companion object {

        /**
         * Reading this before onCreate throws UninitializedPropertyAccessException, since lateinit
         * has no default.
         */
        lateinit var ahApplication: Application

        var service: IAfterHoursTransactionService? = null
    }

}
