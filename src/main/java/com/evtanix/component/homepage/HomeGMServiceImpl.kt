/*
 * Connects the home page to the GM service. Both methods take the last fund account for margin or
 * stock business from IWtAuthService and pass its fund_account to IGMService. One runs the
 * certification-expiry check on the current activity; the other reports whether the channel is
 * enhanced.
 */
package com.evtanix.component.homepage

import com.evtanix.component.gm.IGMService
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.service.IHomeGMService
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.Business
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.router.Router

class HomeGMServiceImpl : IHomeGMService {

    override fun checkGMCertificationExpire(
        homeBusiness: HomeBusiness,
        homeLoginResponse: HomeLoginResponse?
    ) {
        // With no current activity the check is skipped entirely.
        val activity = MiddlewareProxy.getCurrentActivity() ?: return
        val wtService = Router.getService(IWtAuthService::class.java)
        // Any HomeBusiness other than MARGIN maps to STOCK; a missing auth service or account
        // passes a null account on.
        val wtFundAccount = if (homeBusiness == HomeBusiness.MARGIN) {
            wtService?.getLastFundAccount(Business.MARGIN)
        } else {
            wtService?.getLastFundAccount(Business.STOCK)
        }
        Router.getService(IGMService::class.java)?.checkGMCertificationExpire(
            activity,
            wtFundAccount?.fund_account
        )
    }

    override fun isEnhancedSecureChannels(homeBusiness: HomeBusiness): Boolean {
        val wtService = Router.getService(IWtAuthService::class.java)
        val wtFundAccount = if (homeBusiness == HomeBusiness.MARGIN) {
            wtService?.getLastFundAccount(Business.MARGIN)
        } else {
            wtService?.getLastFundAccount(Business.STOCK)
        }
        // Only an explicit true from isByPass yields false. A missing GM service gives null, and
        // null != true is true, so the channel counts as enhanced.
        val isSafeChannels = Router.getService(IGMService::class.java)
            ?.isByPass(wtFundAccount?.fund_account) != true
        return isSafeChannels
    }
}
