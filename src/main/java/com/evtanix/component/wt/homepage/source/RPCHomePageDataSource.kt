/*
 * Adapts the trading-account auth service and the announcement service to the home page data
 * source interface. Most answers come from the currently online fund account, which is fetched
 * anew from authService on every call. Whether that account is STOCK or MARGIN decides which of
 * the trade URL and the jump URL is non-empty. Announcement updates reach a single stored listener
 * as a boolean that is computed on GlobalHandler. Login and logout go through authService, and a
 * result code of 1 counts as success.
 */
package com.evtanix.component.wt.homepage.source

import android.content.Context
import android.view.View
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.Result
import com.evtanix.component.operation.announcement.AnnouncementData
import com.evtanix.component.operation.announcement.IWtAnnouncementService
import com.evtanix.component.operation.announcement.OnWtAnnouncementCallListener
import com.evtanix.component.wt.homepage.capital.toHomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.OnHomeWtAnnouncementCallListener
import com.evtanix.component.wt.homepage.service.IHomeMarginTradeCapitalService
import com.evtanix.component.wt.homepage.service.IHomeTradeCapitalService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.router.Router

class RPCHomePageDataSource(private val authService: IWtAuthService) : IHomePageDataSource {

    /**
     * Router may return null. Every use goes through a safe call, so announcement features then do
     * nothing, and queryBusinessState reports false.
     */
    private val announcementService = Router.getService(IWtAnnouncementService::class.java)

    /**
     * Only one listener is held, so a later registerWtAnnouncementCallbacks replaces the earlier
     * one.
     */
    private var announcementCallListener: OnHomeWtAnnouncementCallListener? = null

    /**
     * The business the registered listener asked about. It stays STOCK until registration and is
     * compared with getCurrentBusiness on each announcement change.
     */
    private var business = HomeBusiness.STOCK


    override fun getTitle(): String {
        return ""
    }

    override fun isSecureChannel(): Boolean = true

    override fun isLoginRequired(): Boolean = false

    override fun isSupported(isMultiAccount: Boolean): Boolean = false


    override fun isWtEnabled(): Boolean {
        // A null account gives false, because null is not equal to STOCK. The account is queried
        // twice, so two separate authService lookups happen.
        return getOnlineFundAccount()?.business == Business.STOCK && getOnlineFundAccount()?.isOnline == true
    }

    private fun getOnlineFundAccount(): WtFundAccount? {
        return authService.queryOnlineFundAccount()
    }

    override fun getTradeUrl(): String {
        return if (isWtEnabled()) {
            // Gives an empty string when trading is not enabled or when investorId is null.
            getOnlineFundAccount()?.investorId ?: ""
        } else ""
    }


    override fun isAnnouncementShown(): Boolean {
        // The MARGIN counterpart of isWtEnabled; both can never be true for the same account.
        return getOnlineFundAccount()?.business == Business.MARGIN && getOnlineFundAccount()?.isOnline == true
    }

    override fun getJumpUrl(): String {
        return if (isAnnouncementShown()) {
            getOnlineFundAccount()?.investorId ?: ""
        } else ""
    }

    /**
     * Every non-MARGIN business maps to STOCK, and so does a missing online account.
     */
    override fun getCurrentBusiness(): HomeBusiness {
        return getOnlineFundAccount()?.business?.let { business ->
            when (business) {
                Business.MARGIN -> HomeBusiness.MARGIN
                else -> HomeBusiness.STOCK
            }
        } ?: HomeBusiness.STOCK
    }

    private fun getFundAccounts(business: Business? = null): List<WtFundAccount> {
        return authService.queryFundAccounts(business)
    }

    override fun isBusinessEnabled(business: HomeBusiness): Boolean {
        val accounts = when (business) {
            // OPTIONS is always reported as disabled without querying accounts.
            HomeBusiness.OPTIONS -> emptyList()
            HomeBusiness.MARGIN -> {
                getFundAccounts(Business.MARGIN)
            }
            else -> {
                getFundAccounts(Business.STOCK)
            }
        }
        return !accounts.isNullOrEmpty()
    }

    override fun requestLogin(
        business: HomeBusiness,
        callBack: (Result<HomeLoginResponse>) -> Unit
    ) {
        // Every business other than STOCK, including OPTIONS, switches to the margin account.
        val bs = if (business == HomeBusiness.STOCK) Business.STOCK else Business.MARGIN
        authService.switchFundAccount(bs) { res ->
            if (res.code == 1) {
                // If the code is 1 but data is null, callBack is not invoked at all.
                res.data?.let { wtResponse ->
                    callBack.invoke(
                        Result.success(data = wtResponse.toHomeLoginResponse())
                    )
                }
            } else {
                callBack.invoke(
                    Result.error()
                )
            }
        }
    }


    override fun prepare(context: Context) {
        announcementService?.prepare(context)
    }

    override fun registerErrorCallback(callBack: (code: Int, msg: String, data: String) -> Unit) {
        // callBack receives the result of logging out the online fund account, with null data
        // passed on as an empty string.
        authService.logOutWtOnlineFundAccount { res ->
            callBack.invoke(res.code, res.msg, res.data.orEmpty())
        }
    }

    override fun showBusinessEntry(
        business: HomeBusiness,
        view: View,
        isMultiAccount: Boolean
    ) {
        // MARGIN uses type=1; every other business uses type=0.
        val url = if (business == HomeBusiness.MARGIN) {
            "client://hxsecurity.frame.router/trade_switch?type=1"
        } else {
            "client://hxsecurity.frame.router/trade_switch?type=0"
        }
        HXRouterHelper.newBaseRequest(
            ActivityUtils.getActivityByView(view) as Context,
            url
        ).navigation()
    }

    override fun registerSessionCallback(callBack: (code: Int, msg: String, data: String) -> Unit) {
        // When no account is online, nothing is called and callBack never fires.
        getOnlineFundAccount()?.let { account ->
            authService.logOutWt(
                account.investorId,
                account.fund_account,
                account.type,
                account.business
            ) { res ->
                if (res.code == 1) {
                    // The capital service hears about the logout only on success, and before
                    // callBack runs, so capital state is cleared before the caller reacts.
                    val cap = IHomeTradeCapitalService.service
                    cap?.onWtAccountLogout(account.fund_account)
                }
                callBack.invoke(res.code, res.msg, res.data.orEmpty())
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        return getOnlineFundAccount()?.isOnline == true
    }

    private val wtAnnouncementCallListener =
        object : OnWtAnnouncementCallListener {
            // The checks and the listener call are posted to GlobalHandler, so they read the
            // account state at run time, not at notification time.
            override fun onAnnouncementChanged(announcementData: AnnouncementData) {
                GlobalHandler.post {
                    // Example: tips show only when the announcement targets the online account,
                    // the current business equals the registered one, that account is online and
                    // the prompt list is non-empty; any failure gives false.
                    announcementCallListener?.onAnnouncementTipsChanged(getOnlineFundAccount() == announcementData.targetFundAccount && getCurrentBusiness() == business && isLoggedIn() && announcementData.queryPromptRspList.isNotEmpty())
                }
            }
        }

    override fun registerWtAnnouncementCallbacks(
        business: HomeBusiness,
        callback: OnHomeWtAnnouncementCallListener,
        sticky: Boolean
    ) {
        // Both fields are set before registering, so any notification caused by registration
        // already sees the new listener and business.
        announcementCallListener = callback
        this.business = business
        announcementService?.registerWtAnnouncementCallbacks(
            wtAnnouncementCallListener,
            sticky
        )
    }

    override fun queryBusinessState(business: HomeBusiness, callback: (Boolean) -> Unit) {
        // Tips are read once here, and the posted block uses this snapshot.
        val tips = announcementService?.announcementTips
        if (announcementService == null || tips == null) {
            // This path answers synchronously, while the other path answers later through
            // GlobalHandler.
            callback.invoke(false)
        } else {
            GlobalHandler.post {
                // Compares with the business argument, not the stored business field.
                callback.invoke(getOnlineFundAccount() == tips.targetFundAccount && getCurrentBusiness() == business && isLoggedIn() && tips.queryPromptRspList.isNotEmpty())
            }
        }
    }

    override fun checkCollateralRoll(context: Context, jumpUrl: String, onSuccess: () -> Unit) {
        // When no margin capital service is available, the elvis runs onSuccess directly.
        IHomeMarginTradeCapitalService.service?.checkCollateralRoll(
            context, jumpUrl, onSuccess
        ) ?: onSuccess()
    }
}
