package com.evtanix.component.wt.homepage.source

import android.content.Context
import android.view.View
import com.evtanix.component.base.Result
import com.evtanix.component.wt.IWtLegacyService
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wt.homepage.login.OnHomeWtAnnouncementCallListener
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.router.Router

internal class OEMHomePageDataSource : IHomePageDataSource {

    /**
     * Nullable: with no registered service, every check below returns false and every string
     * getter returns "".
     */
    private val wtLegacyService: IWtLegacyService? = Router.getService(IWtLegacyService::class.java)
    override fun getCurrentBusiness(): HomeBusiness {
        return HomeLoginManager.getInstance().business
    }

    override fun isWtEnabled(): Boolean {
        return wtLegacyService?.getLastLoginAccount(
            1
        )?.isLoggedIn ?: false
    }

    override fun isAnnouncementShown(): Boolean {
        return wtLegacyService?.getLastLoginAccount(
            2
        )?.isLoggedIn ?: false
    }

    override fun isLoginRequired(): Boolean {
        return wtLegacyService?.getLastLoginAccount(
            3
        )?.isLoggedIn ?: false
    }

    // False when the account of the current business is not logged in.
    override fun isSecureChannel(): Boolean {
        // Pairs each business with the account type that isBusinessEnabled uses: STOCK with 1,
        // MARGIN with 2, OPTIONS with 3. Any other business counts as true.
        return when {
            getCurrentBusiness() == HomeBusiness.STOCK && !isWtEnabled() -> false
            getCurrentBusiness() == HomeBusiness.OPTIONS && !isLoginRequired() -> false
            getCurrentBusiness() == HomeBusiness.MARGIN && !isAnnouncementShown() -> false
            else -> true
        }
    }

    override fun isBusinessEnabled(business: HomeBusiness): Boolean {
        // Any business other than OPTIONS or MARGIN, STOCK included, reads account type 1. A null
        // service and an empty list both give false.
        val accounts = when (business) {
            HomeBusiness.OPTIONS -> wtLegacyService?.getAccounts(
                3
            )

            HomeBusiness.MARGIN -> wtLegacyService?.getAccounts(
                2
            )

            else -> wtLegacyService?.getAccounts(
                1
            )
        }
        return !accounts.isNullOrEmpty()
    }

    override fun isLoggedIn(): Boolean {
        // True if any of the three account types has a logged-in last account, whatever the
        // current business is.
        return isWtEnabled() || isAnnouncementShown() || isLoginRequired()
    }

    override fun queryBusinessState(business: HomeBusiness, callback: (Boolean) -> Unit) {}
    /**
     * The callback is not kept. If the home page event service exists, this logs the business's
     * accounts out, then fires the logout event, broadcasts LOGOUT_SUCCESS and invokes the
     * callback with 0 and two empty strings. Otherwise nothing happens.
     */
    override fun registerSessionCallback(callBack: (Int, String, String) -> Unit) {
        Module.getHomePageEventService()?.let { service ->
            // The business's accounts log out through the trade auth service first (account type
            // as in isBusinessEnabled); the home hears of it on the main thread once that is done.
            val nature = when (getCurrentBusiness()) { HomeBusiness.OPTIONS -> 3; HomeBusiness.MARGIN -> 2; else -> 1 }
            Router.getService(ITradeAuthService::class.java)?.logOutWt(nature) {
                GlobalHandler.post {
                    service.onLogoutClickEvent(getCurrentBusiness())
                    HomeLoginManager.getInstance()
                        .notifyLoginStatus(HomeLoginStatus.LOGOUT_SUCCESS)
                    callBack.invoke(0, "", "")
                }
            }
        }
    }

    override fun registerErrorCallback(callBack: (Int, String, String) -> Unit) {
        // Same effect as registerSessionCallback.
        registerSessionCallback(callBack)
    }

    override fun registerWtAnnouncementCallbacks(
        business: HomeBusiness,
        callback: OnHomeWtAnnouncementCallListener,
        sticky: Boolean
    ) {
    }

    override fun getTradeUrl(): String {
        return wtLegacyService?.getLastLoginAccount(
            1
        )?.account.orEmpty()
    }

    override fun getJumpUrl(): String {
        return wtLegacyService?.getLastLoginAccount(
            2
        )?.account.orEmpty()
    }

    override fun getTitle(): String {
        return wtLegacyService?.getLastLoginAccount(
            3
        )?.account.orEmpty()
    }

    override fun checkCollateralRoll(
        context: Context,
        jumpUrl: String,
        onSuccess: () -> Unit
    ) {
        // Runs synchronously, without looking at context or jumpUrl.
        onSuccess()
    }

    override fun requestLogin(business: HomeBusiness, callBack: (Result<HomeLoginResponse>) -> Unit) {
        Module.getHomePageEventService()?.onSwitchAccountEvent(business, callBack)
    }

    override fun prepare(context: Context) {}

    override fun showBusinessEntry(business: HomeBusiness, view: View, isMultiAccount: Boolean) {
        Module.getHomePageEventService()?.onGoLoginClickEvent(business, isMultiAccount)
    }

    // Sends the user to login when the current business is not logged in; returns true if so.
    override fun isSupported(isMultiAccount: Boolean): Boolean {
        if (!isSecureChannel()) {
            Module.getHomePageEventService()?.onGoLoginClickEvent(getCurrentBusiness(), isMultiAccount)
            return true
        }
        return false
    }
}
