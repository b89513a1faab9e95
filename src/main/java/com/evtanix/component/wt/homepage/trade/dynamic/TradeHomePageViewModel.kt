/*
 * Stock-business ViewModel for the trade home page. It builds a TradeHomeRepository from the
 * remote and local sources and pushes capital info from the capital service to every page
 * provider. It starts or stops capital requests as the page moves between foreground, background,
 * login and logout. Login events come from the RPC or OEM handler, chosen by the environment flag
 * both at init and at clear. Foreground publishes this ViewModel's repository to the package-level
 * repository slot, and onCleared resets that slot to null.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import android.app.Application
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.base.BaseTradeHomeViewModel
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomeTradeCapitalService
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.ITradeHomeSource
import dagger.Lazy

open class TradeHomePageViewModel(
    application: Application,
    tradeHomeRemoteSource: ITradeHomeSource? = null,
    tradeHomeLocalSource: ITradeHomeSource,
    private val repository: HomePageRepository,
    private val oemHandler: Lazy<ITradeHomeHandler>,
    private val rpcHandler: Lazy<ITradeHomeHandler>,
    private val provider: List<BaseHomePageItemProvider>,
    private val isElder: Boolean = false
): BaseTradeHomeViewModel(application, repository) {
    private val tradeCapitalService = IHomeTradeCapitalService.service
    /**
     * Read once at construction, so later changes to the property do not affect requests made by
     * this instance.
     */
    private var isCapitalRealRefresh = HomePagePropertyUtils.getInstance().isRealRefresh

    init {
        tradeHomeRepository = TradeHomeRepository(tradeHomeRemoteSource, tradeHomeLocalSource)
        registerCapitalInfoObserver()
    }

    private fun registerCapitalInfoObserver() {
        // Null capital info is ignored rather than passed to the providers.
        tradeCapitalService?.registerCapitalInfoObserver(this) { capitalInfo ->
            capitalInfo?.let {
                getPageProvider().forEach { provider ->
                    provider.bindCapital(it)
                }
            }
        }
    }

    override fun emitUiState(force: Boolean, isIgnoreCacheExpired: Boolean) {
        super.emitUiState(force, isIgnoreCacheExpired)
        //在此处再设定一次当前业务
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.STOCK
    }

    override fun getCurrentBusiness(): HomeBusiness = HomeBusiness.STOCK

    override fun getLoginAccount(): String {
        // Reads the package-level repository, not the injected one, so it returns an empty string
        // whenever that slot is null, such as after onCleared.
        return com.evtanix.component.wt.homepage.repository?.getTradeUrl().orEmpty()
    }

    override fun isLogin(): Boolean {
        return repository.isWtEnabled()
    }

    override fun isNeedRequestCapital(): Boolean {
        // Requires the injected repository to be enabled and the shared repository's current
        // business to be STOCK; a null shared repository makes this false.
        return repository.isWtEnabled() && com.evtanix.component.wt.homepage.repository?.getCurrentBusiness() == HomeBusiness.STOCK
    }

    override fun onBackground() {
        tradeCapitalService?.stopRequest()
        super.onBackground()
    }

    override fun onCleared() {
        super.onCleared()
        com.evtanix.component.wt.homepage.repository = null
        tradeCapitalService?.stopRequest()
        if(Environment.instance.isRpc()) rpcHandler.get().onCleared() else oemHandler.get().onCleared()
    }

    override fun onForeground() {
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.STOCK
        com.evtanix.component.wt.homepage.repository = repository
        getPageProvider().forEach {
            it.onInvisible()
        }
        //需要请求资金时，启动资金信息请求
        if(isNeedRequestCapital()){
            tradeCapitalService?.startRequest(isCapitalRealRefresh)
        }
        super.onForeground()
    }

    override fun onInit() {
        super.onInit()
        if (Environment.instance.isRpc()) rpcHandler.get().bindViewModel(this) else oemHandler.get().bindViewModel(this)
    }

    override fun refresh() {
        startRequestCapitalInfo()
        super.refresh()
    }

    fun startRequestCapitalInfo() {
        if (!isNeedRequestCapital())return
        // Stops before starting so that each call begins a fresh request cycle.
        tradeCapitalService?.stopRequest()
        tradeCapitalService?.startRequest(isCapitalRealRefresh)
    }

    override fun updateView(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        // Logout stops capital requests and login re-registers the capital observer, both before
        // the base class handles the status.
        if (HomeLoginStatus.LOGOUT_SUCCESS == loginStatus) {
            tradeCapitalService?.stopRequest()
        }
        if (HomeLoginStatus.LOGIN_SUCCESS == loginStatus) {
            registerCapitalInfoObserver()
        }
        super.updateView(loginStatus, response)
    }

    override fun getPageProvider() = provider

    override fun isHomeElder(): Boolean = isElder
}
