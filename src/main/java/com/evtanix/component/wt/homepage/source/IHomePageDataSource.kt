/*
 * Contract for a home-page backend, met by both channel sources that HomePageRepository forwards
 * to: login state and requests, business entries and state, announcement, error and session
 * callbacks, URLs and setup.
 */
package com.evtanix.component.wt.homepage.source

import android.content.Context
import android.view.View
import com.evtanix.component.base.Result
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.OnHomeWtAnnouncementCallListener

interface IHomePageDataSource {

    fun isLoggedIn(): Boolean
    fun getTitle(): String
    fun isWtEnabled(): Boolean
    /**
     * The multi-account flag comes in as a parameter; HomePageRepository reads it from
     * HomePagePropertyUtils and passes it in, as it does for showBusinessEntry.
     */
    fun isSupported(isMultiAccount: Boolean): Boolean
    fun isLoginRequired(): Boolean
    fun getTradeUrl(): String
    fun getJumpUrl(): String
    fun isAnnouncementShown(): Boolean
    fun isSecureChannel(): Boolean
    fun getCurrentBusiness(): HomeBusiness
    fun requestLogin(business: HomeBusiness, callBack: (Result<HomeLoginResponse>) -> Unit)
    fun showBusinessEntry(business: HomeBusiness, view: View, isMultiAccount: Boolean)
    fun isBusinessEnabled(business: HomeBusiness): Boolean
    fun registerWtAnnouncementCallbacks(business: HomeBusiness, callback: OnHomeWtAnnouncementCallListener, sticky: Boolean = false)
    fun registerErrorCallback(callBack: (Int, String, String) -> Unit)
    fun registerSessionCallback(callBack: (Int, String, String) -> Unit)
    fun queryBusinessState(business: HomeBusiness, callback: (Boolean) -> Unit)
    /**
     * HomePageRepository calls this only on the source active at that moment.
     */
    fun prepare(context: Context)
    fun checkCollateralRoll(context: Context, jumpUrl: String, onSuccess: () -> Unit)
}
