/*
 * View model for the margin home page. It installs a MarginTradeHomeRepository and routes login
 * events through either the RPC or the OEM handler, chosen by Environment.isRpc(). onInit binds
 * the chosen handler, and onCleared clears the handler picked by the same check and nulls the
 * package-level repository. onForeground republishes this repository and marks MARGIN before
 * requesting capital. Refresh, background and logout cancel or restart the capital request, and
 * capital updates go to every item provider.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import android.app.Application
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.base.BaseTradeHomeViewModel
import com.evtanix.component.wt.homepage.capital.OnMarginCapitalListener
import com.evtanix.component.wt.homepage.capital.bean.HomeMarginCapitalInfo
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wt.homepage.service.IHomeMarginTradeCapitalService
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.ITradeHomeSource
import dagger.Lazy

/**
 * 继承 [BaseTradeHomeViewModel] 实现融资融券个性化
 *
 * @property repository [HomePageRepository]
 * @property rpcHandler [IMarginTradeHomeHandler] RPC登录管理
 * @property oemHandler [IMarginTradeHomeHandler] OEM登录管理
 * @param application Application
 * @param tradeHomeRemoteSource ITradeHomeSource? 远程数据源
 * @param tradeHomeLocalSource ITradeHomeSource 本地数据源
 */
open class MarginTradeHomePageViewModel(
    application: Application,
    tradeHomeRemoteSource: ITradeHomeSource? = null,
    tradeHomeLocalSource: ITradeHomeSource,
    val repository: HomePageRepository,
    private val oemHandler: Lazy<IMarginTradeHomeHandler>,
    private val rpcHandler: Lazy<IMarginTradeHomeHandler>,
    private val provider: List<BaseHomePageItemProvider>,
    private val isElder: Boolean = false
) : BaseTradeHomeViewModel(application, repository) {

    /**
     * Replaces the base repository with one holding both data sources; base-class constructor code
     * runs before this and cannot see it.
     */
    init {
        tradeHomeRepository = MarginTradeHomeRepository(tradeHomeRemoteSource, tradeHomeLocalSource)
    }

    /**
     * Read once at construction; if null, every cancel and request below is skipped.
     */
    private val marginCapitalInfoService = IHomeMarginTradeCapitalService.service

    /**
     * Both added and repaid capital push the new info to all providers.
     */
    private val onUpdateListener = object : OnMarginCapitalListener {
        override fun onCapitalAdded(capitalInfo: HomeMarginCapitalInfo) {
            refreshCapitalData(capitalInfo)
        }

        override fun onCapitalRepaid(capitalInfo: HomeMarginCapitalInfo) {
            refreshCapitalData(capitalInfo)
        }
    }

    private fun refreshCapitalData(capitalModel: HomeMarginCapitalInfo) {
        getPageProvider().forEach {
            it.bindMarginCapital(capitalModel)
        }
    }

    override fun emitUiState(force: Boolean, isIgnoreCacheExpired: Boolean) {
        super.emitUiState(force, isIgnoreCacheExpired)
        // Set after the base emission, so the login manager's business is MARGIN once each
        // emission returns.
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.MARGIN
    }

    override fun getCurrentBusiness(): HomeBusiness = HomeBusiness.MARGIN

    override fun getLoginAccount(): String {
        // Reads the package-level repository, not this.repository, and returns an empty string
        // when it or its jump URL is null.
        return com.evtanix.component.wt.homepage.repository?.getJumpUrl() ?: ""
    }

    override fun isLogin(): Boolean {
        // Login state here is whatever this repository's isAnnouncementShown reports.
        return repository.isAnnouncementShown()
    }

    override fun isNeedRequestCapital(): Boolean {
        // Both conditions are needed: this repository reports the announcement shown, and the
        // package-level repository's business is MARGIN. A null package-level repository yields
        // false.
        return repository.isAnnouncementShown() && com.evtanix.component.wt.homepage.repository?.getCurrentBusiness() == HomeBusiness.MARGIN
    }

    override fun onBackground() {
        // The capital request is cancelled before the base class handles going to background.
        marginCapitalInfoService?.cancel()
        super.onBackground()
    }

    override fun onCleared() {
        super.onCleared()
        // Unconditionally nulls the package-level repository; onForeground sets it back.
        com.evtanix.component.wt.homepage.repository = null
        // Same isRpc check as onInit picks the handler to clear; Lazy.get creates it here if it
        // was never created.
        if (Environment.isRpc()) {
            rpcHandler.get().onCleared()
        } else {
            oemHandler.get().onCleared()
        }
    }

    override fun onForeground() {
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.MARGIN
        // Must be published before requestMarginCapitalInfo, because isNeedRequestCapital reads
        // this package-level value.
        com.evtanix.component.wt.homepage.repository = repository
        getPageProvider().forEach {
            it.onInvisible()
        }
        // Capital is requested before super.onForeground runs.
        requestMarginCapitalInfo()
        super.onForeground()
    }

    override fun onInit() {
        super.onInit()
        if (Environment.isRpc()) {
            rpcHandler.get().bindViewModel(this)
        } else {
            oemHandler.get().bindViewModel(this)
        }
    }

    override fun refresh() {
        requestMarginCapitalInfo()
        super.refresh()
    }

    fun requestMarginCapitalInfo() {
        // Cancels before deciding, so when isNeedRequestCapital is false the old request is still
        // cancelled and none starts.
        marginCapitalInfoService?.cancel()
        if (isNeedRequestCapital()) {
            marginCapitalInfoService?.request(onUpdateListener)
        }
    }

    override fun updateView(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        // Only logout cancels capital; other statuses go straight to the base update.
        if (HomeLoginStatus.LOGOUT_SUCCESS == loginStatus) {
            marginCapitalInfoService?.cancel()
        }
        super.updateView(loginStatus, response)
    }

    /**
     * The injected list; these same instances receive capital data and onInvisible calls.
     */
    override fun getPageProvider(): List<BaseHomePageItemProvider> {
        return provider
    }

    /**
     * Comes from the constructor flag, which defaults to false.
     */
    override fun isHomeElder(): Boolean {
        return isElder
    }
}
