/*
 * ViewModel that adds options-specific behaviour to the shared trade home ViewModel. It builds an
 * OptionTradeHomeRepository from the given sources, attaches an OEM or RPC login handler in onInit
 * and detaches it in onCleared. On foreground and on refresh it requests option account data and
 * binds the result to every item provider, and while active it keeps HomeLoginManager's business
 * and the package-level repository set to options.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import android.app.Application
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter.BaseHomePageItemProvider
import com.evtanix.component.wt.homepage.base.BaseTradeHomeViewModel
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.service.IHomeOptionCapitalService
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.source.ITradeHomeSource
import dagger.Lazy

open class OptionTradeHomePageViewModel(
    application: Application,
    optionsHomeRemoteSource: ITradeHomeSource? = null,
    optionsHomeLocalSource: ITradeHomeSource,
    val repository: HomePageRepository,
    private val oemHandler: Lazy<IOptionTradeHomeHandler>,
    private val rpcHandler: Lazy<IOptionTradeHomeHandler>,
    private val provider: List<BaseHomePageItemProvider>,
    private val isElder: Boolean = false
) : BaseTradeHomeViewModel(application,repository) {

    //期权账户信息 Service
    private val optionCapitalInfoService: IHomeOptionCapitalService?

    init {
        // Assigns the inherited tradeHomeRepository; a null remote source makes every remote load
        // fall back to the local source.
        tradeHomeRepository = OptionTradeHomeRepository(optionsHomeRemoteSource, optionsHomeLocalSource)
        optionCapitalInfoService = IHomeOptionCapitalService.service
    }

    override fun isHomeElder(): Boolean {
        return isElder
    }

    override fun emitUiState(force: Boolean, isIgnoreCacheExpired: Boolean) {
        super.emitUiState(force, isIgnoreCacheExpired)
        // Set after the parent emits state, so the login manager's business is OPTIONS once this
        // call returns.
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.OPTIONS
    }

    override fun isNeedRequestCapital(): Boolean {
        // When the shared repository is null the comparison is false, so capital is requested only
        // while logged in and the shared repository reports options as the current business.
        return repository.isLoginRequired() && com.evtanix.component.wt.homepage.repository?.getCurrentBusiness() == HomeBusiness.OPTIONS
    }

    override fun getCurrentBusiness(): HomeBusiness {
        return HomeBusiness.OPTIONS
    }

    override fun getPageProvider(): List<@JvmSuppressWildcards BaseHomePageItemProvider> {
        return provider
    }

    override fun getLoginAccount(): String {
        return com.evtanix.component.wt.homepage.repository?.getTitle() ?: ""
    }

    override fun isLogin(): Boolean {
        return repository.isLoginRequired()
    }

    override fun onCleared() {
        super.onCleared()
        com.evtanix.component.wt.homepage.repository = null
        // This repeats the isRpc() check from onInit, so the handler detached matches the one
        // attached only while that value stays the same; the Lazy wrappers mean only the chosen
        // handler is created.
        if (Environment.instance.isRpc()) {
            rpcHandler.get().onCleared()
        } else {
            oemHandler.get().onCleared()
        }
    }

    override fun onInit() {
        super.onInit()
        if (Environment.instance.isRpc()) {
            rpcHandler.get().attach(this)
        } else {
            oemHandler.get().attach(this)
        }
    }

    override fun onForeground() {
        HomeLoginManager.getInstanceLazy().business = HomeBusiness.OPTIONS
        // Publishes this page's repository to the package-level property that isNeedRequestCapital
        // and getLoginAccount read.
        com.evtanix.component.wt.homepage.repository = repository
        getPageProvider().forEach { it.onInvisible() }
        //onForeground时请求期权账户信息
        optionCapitalInfoService?.requestCapitalInfo(
            success = {
                getPageProvider().forEach { p ->
                    p.bindOptionCapital(it)
                }
            }
        )
        super.onForeground()
    }

    override fun refresh() {
        //期权账户信息
        optionCapitalInfoService?.requestCapitalInfo(
            success = {
                getPageProvider().forEach { p ->
                    p.bindOptionCapital(it)
                }
            }
        )
        super.refresh()
    }
}
