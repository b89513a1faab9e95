/*
 * Routes home-page queries and actions to one of two injected IHomePageDataSource instances: the
 * RPC-channel one when Environment.instance.isRpc() is true, otherwise the OEM-channel one. The
 * flag is read again on every call, so no choice is cached and a change of environment takes
 * effect on the next call. Each source sits behind dagger Lazy, so it is created on its first
 * get() and reused after that. isSupported and showBusinessEntry also pass the current
 * multi-account flag from HomePagePropertyUtils, while isGmSecureChannel skips both sources.
 */
package com.evtanix.component.wt.homepage.source

import android.content.Context
import android.view.View
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.OnHomeWtAnnouncementCallListener
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomeGMService
import dagger.Lazy
import javax.inject.Inject

/**
 * The two qualifiers decide which binding each Lazy receives; a source whose branch is never taken
 * is never built.
 */
class HomePageRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IHomePageDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IHomePageDataSource>
) : IDataRepository {

    fun getTitle(): String {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().getTitle()
    }

    fun getTradeUrl(): String {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().getTradeUrl()
    }

    /**
     * Forwards to checkCollateralRoll on the chosen source; whether onSuccess runs, and on which
     * thread, is left to that source.
     */
    fun checkCollateralRoll2(context: Context, jumpUrl: String, onSuccess: () -> Unit) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().checkCollateralRoll(context, jumpUrl, onSuccess)
    }

    fun getJumpUrl(): String {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().getJumpUrl()
    }

    fun isSecureChannel(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isSecureChannel()
    }

    fun isAnnouncementShown(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isAnnouncementShown()
    }

    fun isLoggedIn(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isLoggedIn()
    }

    fun isLoginRequired(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isLoginRequired()
    }

    fun isWtEnabled(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isWtEnabled()
    }

    /**
     * The multi-account flag is read at call time, not stored, so each call sees its current
     * value.
     */
    fun isSupported(): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isSupported(
            HomePagePropertyUtils.getInstance().isMultiAccount
        )
    }

    fun showBusinessEntry(business: HomeBusiness, view: View) {
        (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().showBusinessEntry(business, view, HomePagePropertyUtils.getInstance().isMultiAccount)
    }

    fun isBusinessEnabled(business: HomeBusiness): Boolean {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().isBusinessEnabled(business)
    }

    /**
     * The callback receives the source's Result as it is, with no wrapping or retry here.
     */
    fun requestLogin(business: HomeBusiness, callBack: (Result<HomeLoginResponse>) -> Unit) {
        (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().requestLogin(business, callBack)
    }

    /**
     * Registration goes to the source active now; if isRpc() later changes, the callback stays
     * with the earlier source and the other source never gets it.
     */
    fun registerErrorCallback(callBack: (Int, String, String) -> Unit) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().registerErrorCallback(callBack)
    }

    fun registerSessionCallback(callBack: (Int, String, String) -> Unit) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().registerSessionCallback(callBack)
    }

    /**
     * Reports the business of whichever source is active, so the answer may differ after the
     * environment flag changes.
     */
    fun getCurrentBusiness(): HomeBusiness {
        return (if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }).get().getCurrentBusiness()
    }

    /**
     * sticky defaults to false here and is passed through unchanged; its meaning lies with the
     * source.
     */
    fun registerWtAnnouncementCallbacks(
        business: HomeBusiness,
        callback: OnHomeWtAnnouncementCallListener,
        sticky: Boolean = false
    ) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().registerWtAnnouncementCallbacks(business, callback, sticky)
    }

    fun queryBusinessState(business: HomeBusiness, callback: (Boolean) -> Unit) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().queryBusinessState(business, callback)

    }

    /**
     * Prepares only the source the flag picks now, so the other one stays unprepared and, through
     * Lazy, possibly unbuilt.
     */
    fun prepare(context: Context) {
        if (Environment.instance.isRpc()) {
            rpcDataSource
        } else {
            oemDataSource
        }.get().prepare(context)
    }

    /**
     * Bypasses both data sources. It returns false when IHomeGMService.service is null.
     */
    fun isGmSecureChannel(loginBusiness: HomeBusiness) = IHomeGMService.service?.isEnhancedSecureChannels(loginBusiness) == true
}
