package com.evtanix.app.frame.tasks

import com.evtanix.app.frame.AppFrame
import com.evtanix.app.frame.AppTask
import com.evtanix.android.framework.router.handler.HXGoBackHandler
import com.evtanix.android.framework.router.handler.HXGotoFrameHandler
import com.evtanix.android.router.handler.HXExitAppHandlerSingleton
import com.evtanix.android.router.handler.HXGotoFramePreCheckHandler
import com.evtanix.android.router.handler.HXGotoSDKHandler
import com.evtanix.android.router.interceptor.HXGotoFramePreCheckBeforeUriInterceptor
import com.evtanix.android.router.interceptor.HXGotoFramePreCheckUriInterceptor
import com.evtanix.android.router.interceptor.HXGotoFrameSingleActivityUriInterceptor
import com.evtanix.android.router.interceptor.HXSDKUriInterceptor
import com.evtanix.android.router.interceptor.HXUnknownUriInterceptor
import com.evtanix.android.router.interceptor.login.HXLoginGoToUriInterceptor
import com.evtanix.android.router.interceptor.login.HXLoginTradeUriInterceptor
import com.evtanix.android.router.interceptor.login.HXLoginTypeUriInterceptor
import com.evtanix.android.router.interceptor.login.HXLoginUriInterceptor
import com.evtanix.android.router.interceptor.redirect.HXLoginTradeTransitUriInterceptor
import com.evtanix.android.router.interceptor.redirect.HXMarketStockDetailUriInterceptor
import com.evtanix.android.router.interceptor.redirect.HXProtocolInterceptor
import com.evtanix.android.router.interceptor.redirect.HXTradeSwitchUriInterceptor
import com.evtanix.hardware.Hardware
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.net.ConnectionServiceHelper
import com.evtanix.plat.android.AppLikeManager
import com.evtanix.router.Router
import com.evtanix.router.common.DefaultRootUriHandler
import com.evtanix.securitylib.HXSecurityManager
import com.evtanix.util.HXUIManagerHelper

/**
 * Registered for Type.APPLICATION by AppFrame.init: hands the application to the SDK's shared
 * helpers (context holder, activity stack), starts the router, the page framework, the connection service (its links
 * chosen by ConnectionServiceHelper for the environment), the security manager (its context for the encrypted
 * account store, the activity check) and the modules' IAppLike entries.
 */
class CommonAppTask : AppTask {

    override fun run() {
        val application = AppFrame.getApplication()
        Utils.init(application)
        ActivityUtils.init(application)
        Hardware.init(application)
        // The SDK's own links (client://hxsecurity.{frame,back,exit}.router, sdk://goto): each handler takes its scheme and host.
        Router.init(DefaultRootUriHandler(application).apply {
            // Frame links pass the app's interceptors first: the pre-checks, the redirects (stock detail before the
            // real-id lookup; the trade-login transit before the trade login, both take trade_login), the login type
            // before the logins that read it, then the virtual paths, and *_sdk pages last, once logged in.
            addChildHandler(HXGotoFramePreCheckHandler().addInterceptors(HXGotoFramePreCheckBeforeUriInterceptor(),
                HXGotoFramePreCheckUriInterceptor(), HXGotoFrameSingleActivityUriInterceptor(),
                HXMarketStockDetailUriInterceptor(), HXUnknownUriInterceptor(), HXLoginTradeTransitUriInterceptor(),
                HXLoginTypeUriInterceptor(), HXLoginUriInterceptor(), HXLoginTradeUriInterceptor(),
                HXLoginGoToUriInterceptor(), HXTradeSwitchUriInterceptor(), HXProtocolInterceptor(), HXSDKUriInterceptor()))
            addChildHandler(HXGotoFrameHandler())
            addChildHandler(HXGoBackHandler())
            addChildHandler(HXExitAppHandlerSingleton.exitAppHandler)
            // sdk://goto requests carry the loginType field (SdkRouterHelper) that the login interceptors read.
            addChildHandler(HXGotoSDKHandler().addInterceptors(HXLoginTypeUriInterceptor(), HXLoginUriInterceptor(),
                HXLoginTradeUriInterceptor()))
        })
        // The page framework loads its frame-id tables (assets uiframework/res) off the main thread.
        HXUIManagerHelper.getUiManagerService()?.init(application)
        ConnectionServiceHelper.initialize(application)
        HXSecurityManager.getInstance().initWithCallback(application, null)
        AppLikeManager.loadServices()
        AppLikeManager.initAll(application)
    }
}
